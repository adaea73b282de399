/*
 * Dagger factory for ApiRepository. It holds one provider per constructor argument, and each get
 * resolves all five and constructs a new ApiRepository, so every call returns a fresh instance
 * built from whatever the providers supply at that moment.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;

import app.localdata.LocalDataSource;

import com.britetro.spidertv.remote.ApiHelper;

import app.preferences.SessionPreferences;

public final class ApiRepositoryFactory implements dagger.internal.Factory<ApiRepository> {

    /**
     * The providers are stored unresolved; none is asked for a value until get or newInstance
     * runs.
     */
    private final javax.inject.Provider<ApiHelper> apiServiceProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<LocalDataSource> storeProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<SessionPreferences> preferencesProvider;

    public ApiRepositoryFactory(javax.inject.Provider<ApiHelper> apiServiceProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalDataSource> storeProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SessionPreferences> preferencesProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.gsonProvider = gsonProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point that only wraps the providers; it creates no ApiRepository.
     */
    public static ApiRepositoryFactory create(javax.inject.Provider<ApiHelper> apiServiceProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalDataSource> storeProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SessionPreferences> preferencesProvider) {
        return new ApiRepositoryFactory(
                apiServiceProvider, contextProvider, storeProvider, gsonProvider, preferencesProvider);
    }

    public static ApiRepository newInstance(javax.inject.Provider<ApiHelper> apiServiceProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<LocalDataSource> storeProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<SessionPreferences> preferencesProvider) {
        // Provider values are passed in constructor order: api service, context, store, Gson and
        // preferences. Any reordering of the ApiRepository constructor must be matched here.
        return new ApiRepository(apiServiceProvider.get(), contextProvider.get(), storeProvider.get(), gsonProvider.get(), preferencesProvider.get());
    }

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
