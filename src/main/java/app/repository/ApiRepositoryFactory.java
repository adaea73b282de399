package app.repository;

import android.content.Context;

import com.google.gson.Gson;

import app.localdata.LocalDataSource;

import com.britetro.spidertv.remote.ApiHelper;

import app.preferences.SessionPreferences;

/**
 * Holds providers rather than instances, so dependencies are resolved only when get() is called.
 */
public final class ApiRepositoryFactory implements r7.b_2<ApiRepository> {

    private final q8.a_2<ApiHelper> apiServiceProvider;

    private final q8.a_2<Context> contextProvider;

    private final q8.a_2<LocalDataSource> storeProvider;

    private final q8.a_2<Gson> gsonProvider;

    private final q8.a_2<SessionPreferences> preferencesProvider;

    public ApiRepositoryFactory(q8.a_2<ApiHelper> apiServiceProvider, q8.a_2<Context> contextProvider, q8.a_2<LocalDataSource> storeProvider, q8.a_2<Gson> gsonProvider, q8.a_2<SessionPreferences> preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public static ApiRepositoryFactory create(q8.a_2<ApiHelper> apiServiceProvider, q8.a_2<Context> contextProvider, q8.a_2<LocalDataSource> storeProvider, q8.a_2<Gson> gsonProvider, q8.a_2<SessionPreferences> preferencesProvider) {
        return new ApiRepositoryFactory(
                apiServiceProvider, contextProvider, storeProvider, gsonProvider, preferencesProvider);
    }

    public static ApiRepository newInstance(q8.a_2<ApiHelper> apiServiceProvider, q8.a_2<Context> contextProvider, q8.a_2<LocalDataSource> storeProvider, q8.a_2<Gson> gsonProvider, q8.a_2<SessionPreferences> preferencesProvider) {
        // Resolves each provider once, in constructor argument order.
        return new ApiRepository(apiServiceProvider.get(), contextProvider.get(), storeProvider.get(), gsonProvider.get(), preferencesProvider.get());
    }

    /**
     * Nothing is cached. Every call builds a new ApiRepository and calls get() on all five
     * providers again.
     */
    @Override
    public ApiRepository get() {
        return newInstance(
                apiServiceProvider,
                contextProvider,
                storeProvider,
                gsonProvider,
                preferencesProvider);
    }
}
