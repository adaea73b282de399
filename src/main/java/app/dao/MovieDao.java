package app.dao;

import com.britetro.spidertv.data.model.Movie;

import io.reactivex.Single;

import java.util.List;

/**
 * Movie data access. Favourite lookups take entityId as a String, not an int.
 */
public interface MovieDao {

    Single<List<Movie>> getAll();

    void insertAll(List<Movie> movies);

    Single<List<Movie>> searchByName(String q);

    void updateMovieUrl(int id, String url);

    Boolean isFavorite(String entityId);

    Single<Boolean> observeFavorite(String entityId, int place);
}
