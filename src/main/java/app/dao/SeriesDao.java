package app.dao;

import com.britetro.spidertv.data.model.Series;

import io.reactivex.Single;

import java.util.List;

/**
 * isFavorite is the only query in this interface that returns its value directly rather than
 * through Single.
 */
public interface SeriesDao {

    void insertAll(List<Series> seriesList);

    Single<List<Series>> getSeriesByCategory(String categoryId);

    Single<List<Series>> getFavorites();

    void updateFavorite(int fav, String id);

    void deleteNonFavorites();

    Boolean isFavorite(String id);

    Single<Boolean> exceedsCategoryCount(String categoryId, int maxCount);
}
