/*
 * Fills the user info layout from the repository reached through the fragment's view model: the
 * stored username, and the stored expiry value formatted into the account_will_expire_in string.
 */
package userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.britetro.spidertv.R;

import app.repository.RepositoryContract;

import base.BaseFragment;

/**
 * The account's username and expiry date, as stored.
 */
public class UserInfoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The values are read once, when the view is created, so later changes do not refresh
        // them.
        RepositoryContract repository = getViewModel().getRepository();
        ((TextView) view.findViewById(R.id.user_info_username)).setText(repository.getUsername());
        ((TextView) view.findViewById(R.id.user_info_expiry))
                .setText(getString(R.string.account_will_expire_in, repository.getExpiryDate()));
    }
}
