/*
 * Static setters that fill SettingsActivity's package-private view model factory and fragment
 * navigator; the factory must be in place before createViewModel reads it.
 */
package com.britetro.spidertv.ui.settings;

import androidx.fragment.app.Fragment;

import factory.ViewModelFactory;
import navigator.FragmentNavigator;

public final class SettingsActivityInjector {
    public static void injectViewModelFactory(SettingsActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    public static void injectFragmentNavigator(SettingsActivity activity, FragmentNavigator<Fragment> fragmentNavigator) {
        activity.fragmentNavigator = fragmentNavigator;
    }
}
