/*
 * Base for fragments hosted by a settings screen: each one is injected through its host's
 * navigator on attach, inflates its subclass layout and shares the SettingsViewModel held by the
 * host activity.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import factory.ViewModelFactory;

import navigatorhost.SettingsView;

import settings.SettingsViewModel;

/**
 * A settings fragment: asks its host for its dependencies when attached, shows getLayoutId() and
 * shares the host activity's view model.
 */
public abstract class BaseFragment extends Fragment {

    private ViewModelFactory viewModelFactory;

    public abstract int getLayoutId();

    public void setViewModelFactory(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void onAttach(Context context) {
        // The next line casts the host to SettingsView, so attaching to any other activity throws
        // ClassCastException.
        super.onAttach(context);
        ((SettingsView) context).getFragmentNavigator().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public SettingsViewModel getViewModel() {
        // Scoped to the activity, so every fragment here gets the same instance; viewModelFactory
        // is used only when the activity's store holds no SettingsViewModel yet, and
        // requireActivity throws IllegalStateException while detached.
        return ViewModelProviders.of(requireActivity(), viewModelFactory).get(SettingsViewModel.class);
    }
}
