/*
 * Hosts the settings screens in a single container and switches between them from a navigation
 * view. onCreate first shows the user info screen, then hooks menu selections so that each builds
 * a new fragment for the chosen item and replaces the container's content. The fragment navigator
 * and view model factory are set from outside through SettingsActivityInjector.
 */
package com.britetro.spidertv.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.spidertv.R;

import settings.SettingsViewModel;
import playersettings.PlayerSettingsFragment;
import userinfo.UserInfoFragment;
import usersettings.UserSettingsFragment;
import bindings.SettingsBinding;
import factory.ViewModelFactory;
import navigator.FragmentNavigator;
import navigator.FragmentNavigatorProvider;
import navigatorhost.SettingsView;
import base.BaseActivity;
import base.BaseFragment;

public class SettingsActivity  extends BaseActivity<SettingsBinding, SettingsViewModel> implements SettingsView {

    SettingsBinding binding;
    SettingsViewModel viewModel;
    ViewModelFactory viewModelFactory;
    /**
     * Returned as is by getFragmentNavigator, so it stays null unless the injector has set it.
     */
    FragmentNavigator<Fragment> fragmentNavigator;

    @Override
    public SettingsViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel.class);
        return viewModel;
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public FragmentNavigatorProvider<Fragment> getFragmentNavigator() {
        return fragmentNavigator;
    }

    /**
     * Each selection creates a new fragment instance; an item id not matched here leaves
     * selectedFragment null.
     */
    private boolean onNavItemSelected(MenuItem item) {
        BaseFragment selectedFragment = null;
        switch (item.getItemId()) {
            case R.id.menu_player:
                selectedFragment = new PlayerSettingsFragment();
                break;
            case R.id.menu_user_info:
                selectedFragment = new UserInfoFragment();
                break;
            case R.id.menu_user_settings:
                selectedFragment = new UserSettingsFragment();
                break;
        }
        // The boolean goes back to the navigation view, where false means the tapped item is not
        // shown as selected.
        return showFragment(selectedFragment);
    }

    /**
     * replace takes out whatever fragment is already in the container; a null fragment changes
     * nothing and returns false.
     */
    private boolean showFragment(Fragment fragment){
        if (fragment != null){
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    private void setupNavigation(){
        // Runs on every onCreate, so the user info screen is shown first each time the activity is
        // created.
        showFragment(new UserInfoFragment());

        binding.navigationView
                .setNavigationItemSelectedListener(this::onNavItemSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before setupNavigation, which reads binding.navigationView.
        binding = getViewDataBinding();
        setupNavigation();
    }
}
