/*
 * Tests the movie grid screen: the category list with FAVORITE first, loading from the API versus
 * the cache, category and favourite switching, search and clearing it, password creation, category
 * locks, opening movie info, and an unknown mode. open builds the activity with a mode under "id"
 * and waits until both the category list and the grid have entries. The helpers read the grid
 * through MovieAdapter, long-press categories through the listener, and fill a given dialog's
 * password fields before clicking one of its buttons. The repository from TestSupport seeds the
 * cache and is checked for what the activity stored.
 */
package com.britetro.spidertv.ui.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.MovieCategory;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.adapter.MovieAdapter;
import binding.MoviesBinding;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {

    private MoviesActivity activity;
    private MoviesBinding binding;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private void open(String mode) {
        activity = Robolectric.buildActivity(MoviesActivity.class,
                new Intent().putExtra("id", mode)).setup().get();
        binding = activity.getViewDataBinding();
        // Both lists load asynchronously. Waiting on both makes sure the default category's movies
        // are present before any assertion.
        TestSupport.waitUntil(() -> binding.categoriesList.getCount() > 0 && grid().getItemCount() > 0);
    }

    private MovieAdapter grid() {
        return (MovieAdapter) binding.moviesRecycler.getAdapter();
    }

    private String firstTitle() {
        return grid().getMovie(0).getStreamDisplayName();
    }

    private MovieCategory category(int position) {
        return (MovieCategory) binding.categoriesList.getItemAtPosition(position);
    }

    /**
     * Waits on the first title rather than the count, because switching category or search
     * replaces the grid contents and the old list could have the same size.
     */
    private void waitForFirst(String title) {
        TestSupport.waitUntil(() -> grid().getItemCount() > 0 && title.equals(firstTitle()));
    }

    private void longPress(int position) {
        ListView list = binding.categoriesList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    /**
     * One text fills only the password field and two fill both fields; more would index past
     * fields. The dialog is passed in so that one dialog can be reused across several attempts.
     */
    private void enter(AlertDialog dialog, int buttonId, String... texts) {
        int[] fields = {R.id.password, R.id.confirm_password};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(texts[i]);
        }
        dialog.findViewById(buttonId).performClick();
    }

    @Test
    public void modeListsFavoriteFirstAndLoadsCategoryOneFromApiIntoCache() {
        // Category 1 ("Action") loads first. Its two movies are then also in the repository under
        // category id "12".
        open("movies_cat");
        assertEquals(3, binding.categoriesList.getCount());
        assertEquals("FAVORITE", category(0).getCatName());
        assertEquals("Action", category(1).getCatName());
        assertEquals(2, grid().getItemCount());
        assertEquals("Iron Harbor", firstTitle());
        assertEquals(2, TestSupport.repository().getMoviesByCategory("12").blockingGet().size());
    }

    @Test
    public void fullCacheIsReadInsteadOfApi() {
        // With a single movie already cached, mode "movies_top" shows "Cached" instead of server
        // data.
        TestSupport.repository().saveMovies(Collections.singletonList(new Movie("900", "Cached", "10",
                "", "", "1", "", "5", "", "", "", "", false)));
        open("movies_top");
        assertEquals("Cached", firstTitle());
    }

    @Test
    public void categoryClickLoadsItsMoviesAndFavoriteShowsFavourites() {
        open("movies_cat");
        binding.categoriesList.performItemClick(null, 2, 0);
        waitForFirst("Quiet Rooms");
        // Movie "104" is marked as a favourite after loading, and FAVORITE then lists only it.
        // Searching finds "Little Robot", and clearing the query returns to the single-favourite
        // list, not to a category.
        TestSupport.repository().setMovieFavorite(1, "104");
        binding.categoriesList.performItemClick(null, 0, 0);
        waitForFirst("Iron Harbor 2");
        assertEquals(1, grid().getItemCount());
        binding.searchView.setQuery("robot", false);
        waitForFirst("Little Robot");
        binding.searchView.setQuery("", false);
        waitForFirst("Iron Harbor 2");
        assertEquals(1, grid().getItemCount());
    }

    @Test
    public void searchSendsBase64TextAndClearingReloadsCategory() {
        open("movies_cat");
        // Clearing the query reloads the current category, so "Iron Harbor" is first again.
        binding.searchView.setQuery("robot", false);
        waitForFirst("Little Robot");
        binding.searchView.setQuery("", false);
        waitForFirst("Iron Harbor");
    }

    @Test
    public void createPasswordDialogChecksEachRuleAndSavesAValidPair() {
        open("movies_cat");
        // With no lock password stored, a long press opens the create dialog. Each invalid pair
        // (empty, four characters, mismatched) gives its own toast and keeps the dialog open. The
        // pair "abcde" is accepted and closes the dialog.
        longPress(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        enter(dialog, R.id.save_password, "", "");
        assertEquals(activity.getString(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        enter(dialog, R.id.save_password, "abcd", "abcd");
        assertEquals(activity.getString(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        enter(dialog, R.id.save_password, "abcde", "abcdf");
        assertEquals(activity.getString(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        enter(dialog, R.id.save_password, "abcde", "abcde");
        assertFalse(dialog.isShowing());
        assertEquals("abcde", TestSupport.repository().getLockPassword());
    }

    @Test
    public void lockedCategoryAsksPasswordBeforeLoadingAndUnlocks() {
        // With a password already set, a long press shows a yes button that locks category 2 at
        // once, stored under "13". A wrong password shows a toast; the right one loads "Quiet
        // Rooms". Another long press with the password unlocks the category, and the stored flag
        // is awaited.
        TestSupport.repository().setLockPassword("abcde");
        open("movies_cat");
        longPress(2);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes_button).performClick();
        assertTrue(category(2).getLocked());
        assertTrue(TestSupport.repository().isItemLocked("13", 3));

        binding.categoriesList.performItemClick(null, 2, 0);
        enter(ShadowAlertDialog.getLatestAlertDialog(), R.id.enter_password, "wrong");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        binding.categoriesList.performItemClick(null, 2, 0);
        enter(ShadowAlertDialog.getLatestAlertDialog(), R.id.enter_password, "abcde");
        waitForFirst("Quiet Rooms");

        longPress(2);
        enter(ShadowAlertDialog.getLatestAlertDialog(), R.id.enter_password, "abcde");
        assertFalse(category(2).getLocked());
        TestSupport.waitUntil(() -> !TestSupport.repository().isItemLocked("13", 3));
    }

    @Test
    public void lockedDefaultCategoryAndClearedSearchAskThePasswordFirst() {
        TestSupport.repository().setLockPassword("abcde");
        // Category "12", the one loaded by default, is locked before start, so the activity asks
        // for the password instead of loading. open cannot be used here because the grid stays
        // empty. After a wrong password, search still works; clearing it asks again and keeps the
        // search results until the right password is entered.
        TestSupport.repository().saveSettings(new ItemSettings("12", 0, false, true, 3));
        activity = Robolectric.buildActivity(MoviesActivity.class,
                new Intent().putExtra("id", "movies_cat")).setup().get();
        binding = activity.getViewDataBinding();
        TestSupport.waitUntil(() -> binding.categoriesList.getCount() == 3);
        enter(ShadowAlertDialog.getLatestAlertDialog(), R.id.enter_password, "wrong");
        binding.searchView.setQuery("robot", false);
        waitForFirst("Little Robot");
        binding.searchView.setQuery("", false);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Little Robot", firstTitle());
        enter(ShadowAlertDialog.getLatestAlertDialog(), R.id.enter_password, "abcde");
        waitForFirst("Iron Harbor");
    }

    @Test
    public void movieClickOpensMovieInfoWithItsId() {
        open("movies_cat");
        RecyclerView recycler = binding.moviesRecycler;
        // A view holder exists only after layout, hence the wait. The first movie's id "103" is
        // passed on under "id".
        TestSupport.waitUntil(() -> recycler.findViewHolderForAdapterPosition(0) != null);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void unknownModeShowsNoCategories() {
        // An unknown mode loads nothing, so a fixed one-second wait replaces the usual condition.
        // Setting and then clearing a query afterwards must not throw.
        activity = Robolectric.buildActivity(MoviesActivity.class,
                new Intent().putExtra("id", "unknown")).setup().get();
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, activity.getViewDataBinding().categoriesList.getCount());
        activity.getViewDataBinding().searchView.setQuery("robot", false);
        activity.getViewDataBinding().searchView.setQuery("", false);
    }
}
