package app.dao;

import com.britetro.spidertv.data.model.Series;

import io.reactivex.u_2;

import java.util.List;

/**
 * isFavorite is the only query in this interface that returns its value directly rather than
 * through u_2.
 */
public interface SeriesDao {

    void insertAll(List<Series> seriesList);

    u_2<List<Series>> getSeriesByCategory(String categoryId);

    u_2<List<Series>> getFavorites();

    void updateFavorite(int fav, String id);

    void deleteNonFavorites();

    Boolean isFavorite(String id);

    u_2<Boolean> exceedsCategoryCount(String categoryId, int maxCount);
}
