package app.localdata;

import com.britetro.spidertv.data.local.db.AppDatabase;

import q8.a_2;
import r7.b_2;

/**
 * Each get() builds a new LocalDataSourceImpl from a fresh databaseProvider.get() call. Whether
 * instances share one database is left to the provider.
 */
public final class LocalDataSourceFactory
        implements
            b_2<LocalDataSourceImpl> {

    private final a_2<AppDatabase> databaseProvider;

    public LocalDataSourceFactory(a_2<AppDatabase> databaseProvider) {

        this.databaseProvider = databaseProvider;
    }

    @Override
    public LocalDataSourceImpl get() {
        return provideInstance(databaseProvider);
    }

    public static LocalDataSourceFactory create(a_2<AppDatabase> databaseProvider) {
        return new LocalDataSourceFactory(databaseProvider);
    }

    public static LocalDataSourceImpl provideInstance(a_2<AppDatabase> databaseProvider) {
        return new LocalDataSourceImpl(databaseProvider.get());
    }

}
