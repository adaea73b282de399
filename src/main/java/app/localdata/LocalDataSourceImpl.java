/*
 * Implements LocalDataSource as a thin pass-through onto the DAOs of one AppDatabase. Each method
 * picks the matching DAO (live category, live stream, movie, series or settings), forwards its
 * arguments unchanged and returns the DAO result as it is. The exceptions are the emptiness and
 * refresh checks, which turn a Single into an Observable. The database passed in at construction
 * is the only state, and every method shares it. No threading, caching or error handling is added
 * here, so scheduling and failures are those of the DAO calls.
 */
package app.localdata;

import com.britetro.spidertv.data.local.db.AppDatabase;
import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.util.List;

public class LocalDataSourceImpl implements LocalDataSource {

    /**
     * Shared by every method; each call asks it for a DAO rather than holding DAO references.
     */
    private final AppDatabase database;

    /**
     * No null check is made, so a null database fails only when the first method runs.
     */
    public LocalDataSourceImpl(AppDatabase database) {
        this.database = database;
    }

    // ===================== Live Categories =====================

    @Override
    public Single<List<LiveCategory>> getLiveCategories() {
        return database.liveCategoryDao().getCategories();
    }

    @Override
    public void saveLiveCategories(List<LiveCategory> categories) {
        // The list goes to the DAO in one call, so how existing rows are handled depends on that
        // DAO insert.
        database.liveCategoryDao().insert(categories);
    }

    @Override
    public void clearLiveCategories() {
        database.liveCategoryDao().deleteAll();
    }

    // ===================== Live Streams =====================

    @Override
    public Single<List<LiveStream>> getLiveStreamsByCategory(String categoryId) {
        return database.liveStreamDao().getByCategoryId(categoryId);
    }

    @Override
    public Single<List<LiveStream>> searchLiveStreams(String searchTerm) {
        // The search term is passed through as given, and any pattern or wildcard handling is left
        // to the DAO query.
        return database.liveStreamDao().searchByName(searchTerm);
    }

    @Override
    public Single<List<LiveStream>> getFavoriteLiveStreams() {
        return database.liveStreamDao().getFavorites();
    }

    @Override
    public void saveLiveStreams(List<LiveStream> streams) {
        database.liveStreamDao().insert(streams);
    }

    @Override
    public void clearLiveStreams() {
        database.liveStreamDao().deleteAll();
    }

    // ===================== Movies =====================

    @Override
    public Single<List<Movie>> getMoviesByCategory(String categoryId) {
        return database.movieDao().getByCategory(categoryId);
    }

    @Override
    public Single<List<Movie>> getFavoriteMovies() {
        return database.movieDao().getFavorites();
    }

    @Override
    public void saveMovies(List<Movie> movies) {
        // Movies and series use the DAO's insertAll, while live categories and live streams use
        // insert.
        database.movieDao().insertAll(movies);
    }

    // ===================== Series =====================

    @Override
    public Single<List<Series>> getSeriesByCategory(String categoryId) {
        return database.seriesDao().getSeriesByCategory(categoryId);
    }

    @Override
    public Single<List<Series>> getFavoriteSeries() {
        return database.seriesDao().getFavorites();
    }

    @Override
    public void saveSeries(List<Series> series) {
        database.seriesDao().insertAll(series);
    }

    // ===================== Settings =====================

    @Override
    public void saveSettings(ItemSettings settings) {
        // Inserts a new record, whereas updateSettings below changes an existing one;
        // hasItemSettings tells the two cases apart.
        database.settingsDao().insert(settings);
    }

    @Override
    public void updateSettings(ItemSettings settings) {
        database.settingsDao().update(settings);
    }

    /**
     * Asks the DAO's getAllStreams query rather than getFavorites, then chains the loaded list through
     * isListEmpty with flatMapObservable, so the answer reflects one load of the stream table.
     */
    @Override
    public Observable<Boolean> isLiveStreamsEmpty() {
        return database.liveStreamDao().getAllStreams()
                .flatMapObservable(LocalDataSourceImpl::isListEmpty);
    }

    // Emits whether the loaded list has no items.
    private static ObservableSource isListEmpty(List<?> items) throws Exception {
        return Observable.just(items.isEmpty());
    }

    @Override
    public Boolean isItemLocked(String entityId, int origin) {
        // Returns the DAO's Boolean directly, so the lookup happens on the calling thread instead
        // of on subscription.
        return database.settingsDao().existsLocked(entityId, origin);
    }

    @Override
    public Boolean isItemFavorite(String entityId, int origin) {
        return database.settingsDao().existsFavorite(entityId, origin);
    }

    @Override
    public Single<ItemSettings> getSettings(String entityId, int origin) {
        // The id and origin together select one settings record, the same pair used by the exists
        // checks.
        return database.settingsDao().getSettings(entityId, origin);
    }

    @Override
    public Boolean hasItemSettings(String entityId, int origin) {
        return database.settingsDao().exists(entityId, origin);
    }
    @Override
    public void setMovieFavorite(int favorite, String movieId) {
        // The int flag is forwarded as given, with no check of its range.
        database.movieDao().updateFavorite(favorite, movieId);
    }

    @Override
    public void setSeriesFavorite(int favorite, String seriesId) {
        database.seriesDao().updateFavorite(favorite, seriesId);
    }

    /**
     * Unlike the plain Boolean checks, the refresh checks return the DAO result passed through
     * toObservable().
     */
    @Override
    public Observable<Boolean> shouldRefreshSeriesCategory(String categoryId, int count) {
        return database.seriesDao().exceedsCategoryCount(categoryId, count).toObservable();
    }

    @Override
    public Boolean isSeriesFavorite(String id) {
        return database.seriesDao().isFavorite(id);
    }


    @Override
    public void clearNonFavoriteSeries() {
        // Favorites survive this delete, so a favorite series stays cached across a clear.
        database.seriesDao().deleteNonFavorites();
    }

    @Override
    public Observable<Boolean> shouldRefreshMovieCategory(String categoryId, int count) {
        // toObservable emits the single Boolean and then completes, or passes on the Single's
        // error.
        return database.movieDao().exceedsCategoryCount(categoryId, count).toObservable();
    }

    @Override
    public Boolean isMovieFavorite(String id) {
        // A synchronous lookup by movie id, mirroring isSeriesFavorite on the series DAO.
        return database.movieDao().isFavorite(id);
    }
}
