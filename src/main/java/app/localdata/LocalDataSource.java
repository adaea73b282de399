package app.localdata;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Local store for live categories, live streams, movies, series and per-item settings. Save, clear
 * and update methods return nothing, so callers get no row count or result back.
 */
public interface LocalDataSource {

    // ===================== Live Categories =====================
    Single<List<LiveCategory>> getLiveCategories();

    void saveLiveCategories(List<LiveCategory> categories);

    void clearLiveCategories();

    // ===================== Live Streams =====================
    Single<List<LiveStream>> getLiveStreamsByCategory(String categoryId);

    Single<List<LiveStream>> searchLiveStreams(String searchTerm);

    Single<List<LiveStream>> getLiveStreams();

    void saveLiveStreams(List<LiveStream> streams);

    void clearLiveStreams();

    // ===================== Movies =====================
    Single<List<Movie>> getMoviesByCategory(String categoryId);

    Single<List<Movie>> getAllMovies();

    void saveMovies(List<Movie> movies);

    // ===================== Series =====================
    Single<List<Series>> getSeriesByCategory(String categoryId);

    Single<List<Series>> getAllSeries();

    void saveSeries(List<Series> series);

    // ===================== Settings =====================
    void saveSettings(ItemSettings settings);

    void updateSettings(ItemSettings settings);

    /**
     * Returns a wrapped Boolean, while the exists and setting checks below return a plain Boolean
     * directly.
     */
    Observable<Boolean> isLiveStreamsEmpty();
    Boolean isSettingSet(String id, int isSetting);
    Boolean hasSettingValue(String userId, int isSetting);

    Single<ItemSettings> getSettings(String userId, int isSetting);
    
    Boolean isSettingExists(String userId, int isSetting);
    void updateMovieStatus(int status, String id);
    void updateSeriesStatus(int saved, String id);
    Observable<Boolean> checkSeriesFlag(String seriesId, int flag);
    Boolean isSeriesExists(String id);



    void clearSeries();
    /**
     * Follows the same id-plus-int pattern as checkSeriesFlag, keyed by movie id.
     */
    Observable<Boolean> checkMovieFlag(String id, int saved);
    Boolean isMovieExists(String id);

}
