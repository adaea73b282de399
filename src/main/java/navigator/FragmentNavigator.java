package navigator;

import androidx.fragment.app.Fragment;

import base.BaseFragment;

import factory.ViewModelFactory;

/**
 * Built once by the Application: hands each settings fragment the view model factory.
 */
public class FragmentNavigator<T extends Fragment> implements FragmentNavigatorProvider<T> {

    private final ViewModelFactory viewModelFactory;

    public FragmentNavigator(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void inject(T fragment) {
        ((BaseFragment) fragment).setViewModelFactory(viewModelFactory);
    }
}
