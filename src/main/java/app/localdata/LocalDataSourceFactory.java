/*
 * Dagger Factory that hands out LocalDataSourceImpl instances backed by an AppDatabase taken from
 * an injected Provider. get() delegates to the static provideInstance, and create() is a static
 * alternative to the constructor.
 */
package app.localdata;

import com.britetro.spidertv.data.local.db.AppDatabase;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocalDataSourceFactory
        implements
            Factory<LocalDataSourceImpl> {

    private final Provider<AppDatabase> databaseProvider;

    public LocalDataSourceFactory(Provider<AppDatabase> databaseProvider) {

        this.databaseProvider = databaseProvider;
    }

    @Override
    public LocalDataSourceImpl get() {
        return provideInstance(databaseProvider);
    }

    public static LocalDataSourceFactory create(Provider<AppDatabase> databaseProvider) {
        return new LocalDataSourceFactory(databaseProvider);
    }

    public static LocalDataSourceImpl provideInstance(Provider<AppDatabase> databaseProvider) {
        // The database is pulled from the provider at each call, and every call builds a new
        // LocalDataSourceImpl.
        return new LocalDataSourceImpl(databaseProvider.get());
    }

}
