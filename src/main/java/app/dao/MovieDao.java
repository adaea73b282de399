/*
 * Declares movie data access: favourite and per-category reads as Single, a bulk insert, a
 * favourite update, and a synchronous and an asynchronous check.
 */
package app.dao;

import com.britetro.spidertv.data.model.Movie;

import io.reactivex.Single;

import java.util.List;

public interface MovieDao {

    Single<List<Movie>> getFavorites();

    void insertAll(List<Movie> movies);

    Single<List<Movie>> getByCategory(String categoryId);

    void updateFavorite(int isFavorite, String id);

    Boolean isFavorite(String entityId);

    Single<Boolean> exceedsCategoryCount(String categoryId, int maxCount);
}
