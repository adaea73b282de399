package app.dao;

import com.britetro.spidertv.data.model.Movie;

import io.reactivex.u_2;

import java.util.List;

/**
 * Movie data access. Favourite lookups take entityId as a String, not an int.
 */
public interface MovieDao {

    u_2<List<Movie>> getAll();

    void insertAll(List<Movie> movies);

    u_2<List<Movie>> searchByName(String q);

    void updateMovieUrl(int id, String url);

    Boolean isFavorite(String entityId);

    u_2<Boolean> observeFavorite(String entityId, int place);
}
