/*
 * Declares the local storage contract for cached live categories, live streams, movies, series and
 * per-item settings. Reads return RxJava Single or Observable, so callers subscribe to get
 * results. Saves, clears and favorite updates are plain void calls, and several settings and
 * favorite checks hand back a Boolean directly instead of through a reactive type. Settings are
 * addressed by an entity id paired with an int origin, while the movie and series favorite calls
 * take only the item id.
 */
package app.localdata;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface LocalDataSource {

    // ===================== Live Categories =====================
    Single<List<LiveCategory>> getLiveCategories();

    /**
     * Takes the whole list in one call; the implementation forwards it to a single DAO insert.
     */
    void saveLiveCategories(List<LiveCategory> categories);

    /**
     * Removes every cached live category, with no filter such as favorites.
     */
    void clearLiveCategories();

    // ===================== Live Streams =====================
    Single<List<LiveStream>> getLiveStreamsByCategory(String categoryId);

    Single<List<LiveStream>> searchLiveStreams(String searchTerm);

    Single<List<LiveStream>> getFavoriteLiveStreams();

    void saveLiveStreams(List<LiveStream> streams);

    void clearLiveStreams();

    // ===================== Movies =====================
    Single<List<Movie>> getMoviesByCategory(String categoryId);

    Single<List<Movie>> getFavoriteMovies();

    void saveMovies(List<Movie> movies);

    // ===================== Series =====================
    Single<List<Series>> getSeriesByCategory(String categoryId);

    Single<List<Series>> getFavoriteSeries();

    void saveSeries(List<Series> series);

    // ===================== Settings =====================
    void saveSettings(ItemSettings settings);

    void updateSettings(ItemSettings settings);

    Observable<Boolean> isLiveStreamsEmpty();
    /**
     * Answers synchronously with a boxed Boolean, keyed by the same id and origin pair as
     * getSettings.
     */
    Boolean isItemLocked(String entityId, int origin);
    Boolean isItemFavorite(String entityId, int origin);

    Single<ItemSettings> getSettings(String entityId, int origin);
    
    /**
     * Reports whether a settings record exists for this id and origin, which a caller can check
     * before choosing saveSettings or updateSettings.
     */
    Boolean hasItemSettings(String entityId, int origin);
    /**
     * The favorite flag is an int rather than a boolean, and it comes before the id.
     */
    void setMovieFavorite(int favorite, String movieId);
    void setSeriesFavorite(int favorite, String seriesId);
    Observable<Boolean> shouldRefreshSeriesCategory(String categoryId, int count);
    Boolean isSeriesFavorite(String id);



    /**
     * Unlike clearLiveCategories and clearLiveStreams, this keeps series marked as favorites.
     */
    void clearNonFavoriteSeries();
    /**
     * Follows the same id-plus-int pattern as shouldRefreshSeriesCategory, keyed by movie id.
     */
    Observable<Boolean> shouldRefreshMovieCategory(String categoryId, int count);
    Boolean isMovieFavorite(String id);

}
