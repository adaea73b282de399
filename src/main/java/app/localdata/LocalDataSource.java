package app.localdata;

import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import io.reactivex.l_2;
import io.reactivex.u_2;

import java.util.List;

/**
 * Local store for live categories, live streams, movies, series and per-item settings. Save, clear
 * and update methods return nothing, so callers get no row count or result back.
 */
public interface LocalDataSource {

    // ===================== Live Categories =====================
    u_2<List<LiveCategory>> getLiveCategories();

    void saveLiveCategories(List<LiveCategory> categories);

    void clearLiveCategories();

    // ===================== Live Streams =====================
    u_2<List<LiveStream>> getLiveStreamsByCategory(String categoryId);

    u_2<List<LiveStream>> searchLiveStreams(String searchTerm);

    u_2<List<LiveStream>> getLiveStreams();

    void saveLiveStreams(List<LiveStream> streams);

    void clearLiveStreams();

    // ===================== Movies =====================
    u_2<List<Movie>> getMoviesByCategory(String categoryId);

    u_2<List<Movie>> getAllMovies();

    void saveMovies(List<Movie> movies);

    // ===================== Series =====================
    u_2<List<Series>> getSeriesByCategory(String categoryId);

    u_2<List<Series>> getAllSeries();

    void saveSeries(List<Series> series);

    // ===================== Settings =====================
    void saveSettings(ItemSettings settings);

    void updateSettings(ItemSettings settings);

    /**
     * Returns a wrapped Boolean, while the exists and setting checks below return a plain Boolean
     * directly.
     */
    l_2<Boolean> isLiveStreamsEmpty();
    Boolean isSettingSet(String id, int isSetting);
    Boolean hasSettingValue(String userId, int isSetting);

    u_2<ItemSettings> getSettings(String userId, int isSetting);
    
    Boolean isSettingExists(String userId, int isSetting);
    void updateMovieStatus(int status, String id);
    void updateSeriesStatus(int saved, String id);
    l_2<Boolean> checkSeriesFlag(String seriesId, int flag);
    Boolean isSeriesExists(String id);



    void clearSeries();
    /**
     * Follows the same id-plus-int pattern as checkSeriesFlag, keyed by movie id.
     */
    l_2<Boolean> checkMovieFlag(String id, int saved);
    Boolean isMovieExists(String id);

}
