package playersettings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.britetro.spidertv.R;

import base.BaseFragment;

import settings.SettingsViewModel;

/**
 * The player type (Live TV: 0 VLC, 1 to 3 ExoPlayer; series episodes: 0 VLC, 1 ExoPlayer, 2 MX
 * Player, 3 VLC app) and the VOD player (the same four): each choice's value is its position in its
 * group.
 */
public class PlayerSettingsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsViewModel viewModel = getViewModel();
        RadioGroup livePlayer = view.findViewById(R.id.live_player_group);
        RadioGroup vodPlayer = view.findViewById(R.id.vod_player_group);
        livePlayer.check(livePlayer.getChildAt(viewModel.getRepository().getPlayerType()).getId());
        vodPlayer.check(vodPlayer.getChildAt(viewModel.getRepository().getVodPlayer()).getId());
        view.findViewById(R.id.save_players).setOnClickListener(v -> {
            viewModel.savePlayers(checkedIndex(livePlayer), checkedIndex(vodPlayer));
            Toast.makeText(requireContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show();
        });
    }

    private static int checkedIndex(RadioGroup group) {
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }
}
