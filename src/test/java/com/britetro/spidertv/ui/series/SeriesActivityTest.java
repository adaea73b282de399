/*
 * Tests the series grid screen: loading the first category from the API or the cache, favourites,
 * search, category locks and password creation, opening series info, and the cache-clearing update
 * timestamp. start builds the activity in a given mode and waits until the grid holds exactly one
 * series with the given title; showsEventually is how every step checks the grid. enter fills one
 * field of the latest dialog and returns that dialog, so a test can fill two fields and then click
 * a button on the same dialog. The repository is shared with the activity, both for seeding and
 * for checking.
 */
package com.britetro.spidertv.ui.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.adapter.SeriesAdapter;
import app.adapter.SeriesCategoryAdapter;
import app.repository.RepositoryContract;

@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    private RepositoryContract repository;
    private SeriesActivity activity;
    private ListView categories;

    @Before
    public void setUp() {
        TestSupport.startServer();
        repository = TestSupport.repository();
    }

    private void start(String mode, String firstTitle) {
        activity = Robolectric.buildActivity(SeriesActivity.class,
                new Intent().putExtra("id", mode)).setup().get();
        // The click helpers need categories, so it is set here or in the tests that build the
        // activity themselves.
        categories = activity.findViewById(R.id.categories_list);
        showsEventually(firstTitle);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.series_recycler_view);
    }

    /** Waits until the grid shows just this series. */
    private void showsEventually(String title) {
        // The adapter is captured once, so the wait only sees updates made through this adapter
        // instance.
        SeriesAdapter adapter = (SeriesAdapter) grid().getAdapter();
        TestSupport.waitUntil(() -> adapter.getItemCount() == 1 && adapter.getSeries(0).getTitle().equals(title));
    }

    private void clickCategory(int position) {
        categories.performItemClick(null, position, 0);
    }

    private void longClickCategory(int position) {
        categories.getOnItemLongClickListener().onItemLongClick(categories, null, position, 0);
    }

    private Dialog enter(int id, String text) {
        // Reads the latest dialog on each call. When two fields are filled one after another, both
        // calls get the same dialog because no new dialog opened in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id)).setText(text);
        return dialog;
    }

    @Test
    public void showsFirstCategoryFromApiOrCacheAndFavourites() {
        // Category "22" gets one cached series. After start, the first category's single series is
        // also in the repository under "21". Marking "202" as a favourite makes FAVORITE show
        // "Cold Case Files", and clearing a search returns to that favourite list.
        repository.saveSeries(Arrays.asList(new Series("299", "Cached Comedy", "22", "", "5", "1", false)));
        start("series_cat", "Cold Case Files");
        assertEquals(1, repository.getSeriesByCategory("21").blockingGet().size());
        clickCategory(2);
        showsEventually("Cached Comedy");
        repository.setSeriesFavorite(1, "202");
        clickCategory(0);
        showsEventually("Cold Case Files");
        SearchView search = activity.findViewById(R.id.search_view);
        search.setQuery("flat", false);
        showsEventually("Flatmates");
        search.setQuery("", false);
        showsEventually("Cold Case Files");
    }

    @Test
    public void searchFindsSeriesAndClearingReloadsTheCategory() {
        start("series_cat", "Cold Case Files");
        SearchView search = activity.findViewById(R.id.search_view);
        search.setQuery("flat", false);
        showsEventually("Flatmates");
        search.setQuery("", false);
        showsEventually("Cold Case Files");
    }

    @Test
    public void lockedCategoryAsksTheLockPassword() {
        start("series_cat", "Cold Case Files");
        // The account password is read first so the test can confirm that creating a lock password
        // leaves it unchanged.
        String account = repository.getPassword();
        longClickCategory(1);
        enter(R.id.confirm_password, "12345");
        // confirm_password is filled before password; the order does not matter because both are
        // set before the click.
        enter(R.id.password, "12345").findViewById(R.id.save_password).performClick();
        assertEquals("12345", repository.getLockPassword());
        assertEquals(account, repository.getPassword());

        longClickCategory(1);
        // Once a lock password exists, a long press shows the yes dialog, which locks category
        // "21" at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertTrue(repository.isItemLocked("21", 4));
        clickCategory(2);
        showsEventually("Flatmates");
        clickCategory(1);
        // "00000" is refused with a toast. The right password then loads the category.
        enter(R.id.password, "00000").findViewById(R.id.enter_password).performClick();
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        clickCategory(1);
        enter(R.id.password, "12345").findViewById(R.id.enter_password).performClick();
        showsEventually("Cold Case Files");

        longClickCategory(1);
        enter(R.id.password, "12345").findViewById(R.id.enter_password).performClick();
        // The unlock is awaited in the repository, and the adapter's copy of category 1 must also
        // be unlocked.
        TestSupport.waitUntil(() -> !repository.isItemLocked("21", 4));
        assertFalse(((SeriesCategoryAdapter) categories.getAdapter()).getCategory(1).getLocked());
    }

    @Test
    public void lockedFirstCategoryAndClearedSearchAskThePasswordFirst() {
        repository.setLockPassword("12345");
        // Locking "21" before start makes the first load ask for the password. After a wrong
        // password, search still shows "Flatmates"; clearing the query asks again and leaves the
        // search result in place until the right password is entered.
        repository.saveSettings(new ItemSettings("21", 0, false, true, 4));
        activity = Robolectric.buildActivity(SeriesActivity.class,
                new Intent().putExtra("id", "series_cat")).setup().get();
        categories = activity.findViewById(R.id.categories_list);
        TestSupport.waitUntil(() -> categories.getCount() == 3);
        enter(R.id.password, "00000").findViewById(R.id.enter_password).performClick();
        SearchView search = activity.findViewById(R.id.search_view);
        search.setQuery("flat", false);
        showsEventually("Flatmates");
        search.setQuery("", false);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        showsEventually("Flatmates");
        enter(R.id.password, "12345").findViewById(R.id.enter_password).performClick();
        showsEventually("Cold Case Files");
    }

    @Test
    public void clearingTheSearchBeforeAnyCategoryLoadsNothing() {
        // With an unknown mode no category has been chosen, so clearing the search loads nothing
        // and the grid stays empty.
        activity = Robolectric.buildActivity(SeriesActivity.class,
                new Intent().putExtra("id", "unknown")).setup().get();
        SearchView search = activity.findViewById(R.id.search_view);
        search.setQuery("flat", false);
        search.setQuery("", false);
        assertEquals(0, grid().getAdapter().getItemCount());
    }

    @Test
    public void createPasswordRefusesEmptyShortAndDifferentEntries() {
        start("series_top", "Harbor Police");
        longClickCategory(1);
        // Each row pairs a password with its confirmation, and messages gives the toast expected
        // for that row: empty, four digits, mismatch. After all three rows no lock password has
        // been saved.
        String[][] entries = {{"", ""}, {"1234", "1234"}, {"12345", "12346"}};
        int[] messages = {R.string.pass_not_empty, R.string.pass_only_5_digits, R.string.pass_must_be_same};
        for (int i = 0; i < entries.length; i++) {
            enter(R.id.confirm_password, entries[i][1]);
            enter(R.id.password, entries[i][0]).findViewById(R.id.save_password).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        assertEquals("", repository.getLockPassword());
    }

    @Test
    public void clickingASeriesOpensItsInfo() {
        start("series_cat", "Cold Case Files");
        TestSupport.waitUntil(() -> grid().findViewHolderForAdapterPosition(0) != null);
        grid().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", intent.getStringExtra("id"));
    }

    @Test
    public void updateTimestampClearsNonFavouritesAndStoresAQuarterHourAhead() {
        start("series_cat", "Cold Case Files");
        repository.setSeriesFavorite(1, "202");
        repository.saveSeries(Arrays.asList(new Series("203", "Flatmates", "22", "", "5", "1", false)));
        long before = System.currentTimeMillis();
        // viewModel is called directly. The stored time must fall between the time before the call
        // and the time after it, each plus 900000 ms (fifteen minutes). Non-favourite "203" in
        // category "22" is deleted, while favourite "202" is kept.
        activity.viewModel.updateTimestamp();
        long stored = repository.getLastUpdate();
        assertTrue(stored >= before + 900000 && stored <= System.currentTimeMillis() + 900000);
        assertEquals(0, repository.getSeriesByCategory("22").blockingGet().size());
        assertTrue(repository.isSeriesFavorite("202"));
    }
}
