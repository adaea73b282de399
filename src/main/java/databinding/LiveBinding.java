package databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.britetro.spidertv.R;
import com.britetro.spidertv.ui.live.LiveViewModel;

/**
 * Binding of activity_live: the category and channel lists, the player, the short EPG text, the
 * search field and the progress view; the search and refresh buttons call the view model, as the
 * layout's data binding would.
 */
public class LiveBinding extends ViewDataBinding {

    public final ListView categoriesList;
    public final ListView channelsList;
    public final VideoView videoView;
    public final TextView tvEpg;
    public final SearchView searchView;
    public final ProgressBar progressBar;

    public LiveBinding(View root) {
        super(root);
        categoriesList = root.findViewById(R.id.categories_list);
        channelsList = root.findViewById(R.id.channels_list);
        videoView = root.findViewById(R.id.video_view);
        tvEpg = root.findViewById(R.id.tv_epg);
        searchView = root.findViewById(R.id.search_view);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        LiveViewModel viewModel = (LiveViewModel) value;
        getRoot().findViewById(R.id.btn_search).setOnClickListener(v -> viewModel.requestSearch());
        getRoot().findViewById(R.id.btn_refresh).setOnClickListener(v -> viewModel.refreshExpiry());
        return true;
    }
}
