/*
 * Prefills two fields with the stored username and password. On save, it passes both texts to
 * SettingsViewModel.saveAccount, which stores them only when neither is empty and reports this
 * through its boolean result.
 */
package usersettings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.britetro.spidertv.R;

import base.BaseFragment;

import settings.SettingsViewModel;

/**
 * Edits the account's username and password, which requests carry when the device is not
 * activated. Neither may be empty.
 */
public class UserSettingsFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SettingsViewModel viewModel = getViewModel();
        EditText username = view.findViewById(R.id.user_settings_username);
        EditText password = view.findViewById(R.id.user_settings_password);
        // Both fields start with the stored values, so saving unchanged text writes the same
        // account again.
        username.setText(viewModel.getRepository().getUsername());
        password.setText(viewModel.getRepository().getPassword());
        view.findViewById(R.id.save_account).setOnClickListener(v -> {
            // A false result means nothing was stored, and the user sees account_fields_required
            // instead of settings_saved.
            if (viewModel.saveAccount(username.getText().toString(), password.getText().toString())) {
                Toast.makeText(requireContext(), R.string.settings_saved, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(requireContext(), R.string.account_fields_required, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
