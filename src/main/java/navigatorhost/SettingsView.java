package navigatorhost;

import androidx.fragment.app.Fragment;

import navigator.FragmentNavigatorProvider;

/**
 * The activity that hosts the settings fragments; they ask it for their dependencies.
 */
public interface SettingsView {
    FragmentNavigatorProvider<Fragment> getFragmentNavigator();
}
