/*
 * Exercises the local cache through the app's repository under Robolectric. It covers movies and
 * series by category, favourites, refresh checks and clearing of series. It also covers live
 * categories and streams with favourite and lock settings applied, and item settings looked up by
 * id and origin, including the error for a missing row.
 */
package app.localdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.Series;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.repository.RepositoryContract;
import q0.i_2;

/** The local cache as the app reaches it: the repository over LocalDataSourceImpl and the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataSourceTest {

    private RepositoryContract repo;

    @Before
    public void setUp() {
        repo = TestSupport.repository();
    }

    /**
     * Builds a movie with only id, name ("Movie " plus the id), category and order set; the other
     * fields are null and the final flag is false.
     */
    private static Movie movie(String id, String cat, String order) {
        return new Movie(id, "Movie " + id, cat, null, null, order, null, null, null, null, null, null, false);
    }

    /**
     * Builds a live stream from id, name, category and order, with one string field set to "u"
     * plus the id and zeros elsewhere.
     */
    private static LiveStream stream(int id, String name, int cat, int order) {
        return new LiveStream(0, id, name, cat, null, order, 0, 0, "u" + id, 0, 0);
    }

    @Test
    public void moviesAndSeriesByCategoryFavouritesAndCountChecks() {
        repo.saveMovies(Arrays.asList(movie("2", "12", "10"), movie("1", "12", "2"), movie("3", "13", "1")));
        List<Movie> movies = repo.getMoviesByCategory("12").blockingGet();
        // Movie 3 belongs to category 13 and is left out; the two movies of category 12 come back
        // as 1 then 2.
        assertEquals("1 2", movies.get(0).getId() + " " + movies.get(1).getId());
        assertTrue(repo.getFavoriteMovies().blockingGet().isEmpty());
        // The favourite flag comes first, as 1, and the movie id second.
        repo.setMovieFavorite(1, "2");
        assertTrue(repo.isMovieFavorite("2"));
        assertFalse(repo.isMovieFavorite("1"));
        assertEquals("2", repo.getFavoriteMovies().blockingGet().get(0).getId());
        // Category 12 now holds two movies: a count of 3 reports that a refresh is needed, while a
        // count of 2, equal to what is stored, reports that it is not.
        assertTrue(repo.shouldRefreshMovieCategory("12", 3).blockingFirst());
        assertFalse(repo.shouldRefreshMovieCategory("12", 2).blockingFirst());

        repo.saveSeries(Arrays.asList(new Series("201", "A", "20", null, null, "1", false),
                new Series("202", "B", "21", null, null, "1", false)));
        assertEquals("A", repo.getSeriesByCategory("20").blockingGet().get(0).getTitle());
        repo.setSeriesFavorite(1, "202");
        assertTrue(repo.isSeriesFavorite("202"));
        // Clearing non-favourite series removes A from category 20, while the favourite 202
        // survives.
        repo.clearNonFavoriteSeries();
        assertTrue(repo.getSeriesByCategory("20").blockingGet().isEmpty());
        assertEquals("202", repo.getFavoriteSeries().blockingGet().get(0).getId());
        // Category 20 is now empty, so a count of 1 asks for a refresh; category 21 still holds
        // 202, so a count of 1 matches and does not.
        assertTrue(repo.shouldRefreshSeriesCategory("20", 1).blockingFirst());
        assertFalse(repo.shouldRefreshSeriesCategory("21", 1).blockingFirst());
    }

    @Test
    public void liveCategoriesAndStreamsByCategoryWithFavouritesAndLocks() {
        assertTrue(repo.isLiveStreamsEmpty().blockingFirst());
        repo.saveLiveCategories(Arrays.asList(new LiveCategory("1", "News", 1, null, "2", 2, false, 0),
                new LiveCategory("2", "Sports", 1, null, "1", 1, false, 0),
                new LiveCategory("3", "Kids", 1, null, "3", 0, false, 0)));
        repo.saveLiveStreams(Arrays.asList(stream(1002, "Business", 1, 2), stream(1001, "World News", 1, 1),
                stream(1003, "Sport One", 2, 1)));
        assertFalse(repo.isLiveStreamsEmpty().blockingFirst());
        // The arguments are id, a zero field, favourite, locked and origin: stream 1001 becomes a
        // favourite under origin 1, and category 2 becomes locked under origin 2.
        repo.saveSettings(new ItemSettings("1001", 0, true, false, 1));
        repo.saveSettings(new ItemSettings("2", 0, false, true, 2));

        List<LiveCategory> categories = repo.getLiveCategories().blockingGet();
        // Three categories were saved but only two are returned, with Sports first and carrying
        // its lock.
        assertEquals(2, categories.size());
        assertEquals("Sports true", categories.get(0).getCategoryName() + " " + categories.get(0).getLocked());
        List<LiveStream> news = repo.getLiveStreamsByCategory("1").blockingGet();
        // World News, with order 1, comes before Business, with order 2, and carries favourite as
        // 1.
        assertEquals("World News 1", news.get(0).getStreamDisplayName() + " " + news.get(0).getIsFavorite());
        // The lower-case query sport finds Sport One.
        assertEquals(1003, (int) repo.searchLiveStreams("sport").blockingGet().get(0).getId());
        assertEquals(1001, (int) repo.getFavoriteLiveStreams().blockingGet().get(0).getId());
        // Only the stream that has favourite settings counts as a favourite.
        assertEquals(1, repo.getFavoriteLiveStreams().blockingGet().size());
    }

    @Test
    public void itemSettingsByOriginAndTheUpdatePath() {
        repo.saveSettings(new ItemSettings("12", 0, false, true, 3));
        // Settings are keyed by both id and origin: the same id under origin 4 has none.
        assertTrue(repo.hasItemSettings("12", 3));
        assertFalse(repo.hasItemSettings("12", 4));
        assertTrue(repo.isItemLocked("12", 3));
        assertFalse(repo.isItemFavorite("12", 3));

        // The update path reads the stored row, changes both flags on it and writes it back; the
        // checks that follow see the new values.
        ItemSettings stored = repo.getSettings("12", 3).blockingGet();
        stored.setFavorite(true);
        stored.setLocked(false);
        repo.updateSettings(stored);
        assertTrue(repo.isItemFavorite("12", 3));
        assertFalse(repo.isItemLocked("12", 3));
    }

    @Test
    public void aSettingsQueryWithNoRowFailsWithTheEmptyResultError() {
        // Blocking on a settings query for an id and origin with no row throws i_2.
        assertThrows(i_2.class, () -> repo.getSettings("404", 4).blockingGet());
    }
}
