package com.britetro.spidertv;

import android.app.Activity;
import android.app.Application;

import com.britetro.spidertv.data.local.db.AppDatabase;
import com.britetro.spidertv.remote.ApiHelper;
import com.britetro.spidertv.remote.AppApiHelperProvider;
import com.google.gson.Gson;

import app.localdata.LocalDataSource;
import app.localdata.LocalDataSourceFactory;
import app.preferences.AppSessionPreferences;
import app.preferences.SessionPreferences;
import app.repository.ApiRepositoryFactory;
import app.repository.RepositoryContract;

import factory.ViewModelFactory;

import utils.AppSchedulerProvider;

/**
 * Builds the app's object graph once and injects each screen from it.
 */
public class SpiderTvApp extends Application {

    private RepositoryContract repository;
    private ViewModelFactory viewModelFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        // The API address and request key are read from the native library.
        System.loadLibrary("spidertv");

        AppDatabase database = new AppDatabase(this, "spidertv.db");
        LocalDataSource store = LocalDataSourceFactory.create(() -> database).get();
        SessionPreferences preferences = new AppSessionPreferences(this, "spidertv_prefs");
        ApiHelper apiHelper = AppApiHelperProvider.getInstance().get();
        Gson gson = new Gson();
        repository = ApiRepositoryFactory.create(() -> apiHelper, () -> this, () -> store,
                () -> gson, () -> preferences).get();
        viewModelFactory = new ViewModelFactory(repository, new AppSchedulerProvider());
    }

    public RepositoryContract getRepository() {
        return repository;
    }

    /**
     * Called by BaseActivity before super.onCreate. Each screen's line is switched on when its
     * screen joins the build (pom.xml excludes the activities and their injectors until then).
     */
    public void inject(Activity activity) {
        // if (activity instanceof HomeActivity) HomeActivityMembersInjector.injectViewModelFactory((HomeActivity) activity, viewModelFactory);
        // if (activity instanceof MoviesActivity) MoviesActivityInjector.injectViewModelFactory((MoviesActivity) activity, viewModelFactory);
        // if (activity instanceof MovieInfoActivity) MovieInfoActivityInjector.injectViewModelFactory((MovieInfoActivity) activity, viewModelFactory);
        // if (activity instanceof SeriesActivity) SeriesActivityInjector.injectViewModelFactory((SeriesActivity) activity, viewModelFactory);
        // if (activity instanceof SeriesInfoActivity) SeriesInfoActivityInjector.injectViewModelFactory((SeriesInfoActivity) activity, viewModelFactory);
        // if (activity instanceof TrendsActivity) TrendsActivityInjector.injectViewModelFactory((TrendsActivity) activity, viewModelFactory);
        // if (activity instanceof LiveActivity) LiveActivityInjector.injectViewModelFactory((LiveActivity) activity, viewModelFactory);
        // if (activity instanceof SettingsActivity) SettingsActivityInjector.injectViewModelFactory((SettingsActivity) activity, viewModelFactory);
        // Settings helper: SettingsActivityInjector.injectFragmentNavigator((SettingsActivity) activity, <its FragmentNavigator>);
    }
}
