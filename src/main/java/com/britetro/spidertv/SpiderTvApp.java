/*
 * Builds one shared set of dependencies when the process starts: the SQLite database, the local
 * store over it, the preferences file, the API helper, a Gson instance and the repository that
 * combines them, then a view model factory and fragment navigator around that repository.
 * Activities pass themselves to inject, which hands the factory to each known screen, and to the
 * settings screen also the navigator. Android runs Application.onCreate before any activity, so
 * the fields are set by the time inject is called.
 */
package com.britetro.spidertv;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import com.britetro.spidertv.data.local.db.AppDatabase;
import com.britetro.spidertv.remote.ApiHelper;
import com.britetro.spidertv.ui.home.HomeActivity;
import com.britetro.spidertv.ui.home.HomeActivityMembersInjector;
import com.britetro.spidertv.ui.live.LiveActivity;
import com.britetro.spidertv.ui.live.LiveActivityInjector;
import com.britetro.spidertv.ui.series.SeriesActivity;
import com.britetro.spidertv.ui.series.SeriesActivityInjector;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivityInjector;
import com.britetro.spidertv.ui.trends.TrendsActivity;
import com.britetro.spidertv.ui.trends.TrendsActivityInjector;
import com.britetro.spidertv.remote.AppApiHelperProvider;
import com.britetro.spidertv.ui.settings.SettingsActivity;
import com.britetro.spidertv.ui.settings.SettingsActivityInjector;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivityInjector;
import com.britetro.spidertv.ui.movies.MoviesActivity;
import com.britetro.spidertv.ui.movies.MoviesActivityInjector;
import com.google.gson.Gson;

import app.localdata.LocalDataSource;
import app.localdata.LocalDataSourceFactory;
import app.preferences.AppSessionPreferences;
import app.preferences.SessionPreferences;
import app.repository.ApiRepositoryFactory;
import app.repository.RepositoryContract;

import factory.ViewModelFactory;

import navigator.FragmentNavigator;

import utils.AppSchedulerProvider;

/**
 * Builds the app's object graph once and injects each screen from it.
 */
public class SpiderTvApp extends Application {

    /**
     * Set once in onCreate and returned by getRepository; null before that.
     */
    private RepositoryContract repository;
    private ViewModelFactory viewModelFactory;
    private FragmentNavigator<Fragment> fragmentNavigator;

    @Override
    public void onCreate() {
        // The native library load that follows throws UnsatisfiedLinkError when libspidertv.so is
        // missing for the device, ending start-up before anything is built.
        super.onCreate();
        // The API address and request key are read from the native library.
        System.loadLibrary("spidertv");

        AppDatabase database = new AppDatabase(this, "spidertv.db");
        // The supplier captures the one database, so every get() sees the same instance.
        LocalDataSource store = LocalDataSourceFactory.create(() -> database).get();
        SessionPreferences preferences = new AppSessionPreferences(this, "spidertv_prefs");
        ApiHelper apiHelper = AppApiHelperProvider.getInstance().get();
        Gson gson = new Gson();
        // Passing the Application as context keeps the repository tied to the process rather than
        // to any activity.
        repository = ApiRepositoryFactory.create(() -> apiHelper, () -> this, () -> store,
                () -> gson, () -> preferences).get();
        viewModelFactory = new ViewModelFactory(repository, new AppSchedulerProvider());
        // The navigator carries the same factory, so fragments it injects build view models from
        // the shared repository.
        fragmentNavigator = new FragmentNavigator<>(viewModelFactory);
    }

    public RepositoryContract getRepository() {
        return repository;
    }

    /**
     * Called by BaseActivity before super.onCreate, so each screen's viewModelFactory is set when
     * its view model is made.
     */
    public void inject(Activity activity) {
        // The checks are independent ifs, not else-if; an activity of none of these types passes
        // through without any injection.
        if (activity instanceof HomeActivity) HomeActivityMembersInjector.injectViewModelFactory((HomeActivity) activity, viewModelFactory);
        if (activity instanceof MoviesActivity) MoviesActivityInjector.injectViewModelFactory((MoviesActivity) activity, viewModelFactory);
        if (activity instanceof MovieInfoActivity) MovieInfoActivityInjector.injectViewModelFactory((MovieInfoActivity) activity, viewModelFactory);
        if (activity instanceof SeriesActivity) SeriesActivityInjector.injectViewModelFactory((SeriesActivity) activity, viewModelFactory);
        if (activity instanceof SeriesInfoActivity) SeriesInfoActivityInjector.injectViewModelFactory((SeriesInfoActivity) activity, viewModelFactory);
        if (activity instanceof TrendsActivity) TrendsActivityInjector.injectViewModelFactory((TrendsActivity) activity, viewModelFactory);
        if (activity instanceof LiveActivity) LiveActivityInjector.injectViewModelFactory((LiveActivity) activity, viewModelFactory);
        if (activity instanceof SettingsActivity) SettingsActivityInjector.injectViewModelFactory((SettingsActivity) activity, viewModelFactory);
        // SettingsActivity is the only screen here that also receives the fragment navigator.
        if (activity instanceof SettingsActivity) SettingsActivityInjector.injectFragmentNavigator((SettingsActivity) activity, fragmentNavigator);
    }
}
