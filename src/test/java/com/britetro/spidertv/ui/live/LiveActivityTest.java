/*
 * Drives the live-TV screen under Robolectric against a local test server, checking category
 * loading and caching, channel rows and badges, playback, EPG, search, catch-up and password
 * locks. setUp points the repository's portal and server addresses at that server and stores
 * account credentials before any activity exists. Most tests then call start or openNews, which
 * build the activity and wait for the asynchronous category load. The row, badge, long-press and
 * dialog helpers all read through binding, so they work only after start has run. Assertions read
 * state back from the repository that the activity shares.
 */
package com.britetro.spidertv.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.ItemSettings;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.LiveStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.repository.RepositoryContract;
import databinding.LiveBinding;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * Category names expected after a load from the server, in display order: "FAVORITE" comes
     * first, so position 1 is "News" and position 2 is "Sports".
     */
    private static final List<String> SERVER = Arrays.asList("FAVORITE", "News", "Sports", "Kids");

    private String server;
    private RepositoryContract repo;
    private LiveBinding binding;

    @Before
    public void setUp() {
        // The returned address serves as both portal and server, and later as the prefix of the
        // expected stream and timeshift addresses.
        server = TestSupport.startServer();
        repo = TestSupport.repository();
        repo.setPortalUrl(server);
        repo.setServerUrl(server);
        // These credentials reappear in the expected catch-up path "/timeshift/user/pass/...".
        repo.setUsername("user");
        repo.setPassword("pass");
    }

    private void start() {
        // Every test starts the activity with the same "EXOPlayer" extra under "id". The binding
        // is kept so the helpers can reach the lists, the video view and the search view.
        binding = Robolectric.buildActivity(LiveActivity.class,
                new Intent().putExtra("id", "EXOPlayer")).setup().get().getViewDataBinding();
    }

    /**
     * Polls until the category list shows exactly these names in this order. Comparing with
     * List.equals means a partial, stale or longer list keeps the wait going instead of passing.
     */
    private void waitForCategories(List<String> names) {
        TestSupport.waitUntil(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < binding.categoriesList.getCount(); i++) {
                shown.add(((LiveCategory) binding.categoriesList.getItemAtPosition(i)).getCategoryName());
            }
            return shown.equals(names);
        });
    }

    /**
     * Position 1 is "News" according to SERVER. Waiting for two channels is how the tests know the
     * server's News category has finished loading its two streams.
     */
    private void openNews() {
        start();
        waitForCategories(SERVER);
        binding.categoriesList.performItemClick(null, 1, 0);
        TestSupport.waitUntil(() -> binding.channelsList.getCount() == 2);
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so the row reflects the adapter's
     * current data even if the ListView has not laid out yet.
     */
    private View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int badge(ListView list, int position, int id) {
        return row(list, position).findViewById(id).getVisibility();
    }

    private void longPress(ListView list, int position) {
        // Calls the long-click listener directly with a null view, so the code under test must not
        // rely on the clicked view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
    }

    /**
     * Long-presses the channel and returns the shadow of the newest dialog, which the tests use as
     * that channel's context menu.
     */
    private ShadowAlertDialog menu(int channel) {
        longPress(binding.channelsList, channel);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Fills password and then confirm_password from texts in order, so one text fills only the
     * password field and two texts fill both. More than two texts would index past fields and
     * throw. The button is then clicked on the same latest dialog.
     */
    private void enter(int buttonId, String... texts) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int[] fields = {R.id.password, R.id.confirm_password};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(texts[i]);
        }
        dialog.findViewById(buttonId).performClick();
    }

    private void cache(String categoryId, String name) {
        // Seeds the cache with one category before the activity starts.
        repo.saveLiveCategories(Collections.singletonList(new LiveCategory(categoryId, name, 1, "", "1", 1, false, 0)));
    }

    private void cacheStream() {
        // Seeds one cached stream named "Old One" whose address is on the test server.
        repo.saveLiveStreams(Collections.singletonList(
                new LiveStream(0, 9001, "Old One", 9, "", 1, 0, 0, server + "/live/9001.ts", 0, 0)));
    }

    @Test
    public void expiredCacheIsClearedAndReloadedFromApi() {
        // No expiry time is stored, so the seeded cache counts as expired. After start, the list
        // matches the server and not "Old", category "1" holds the server's two streams, and an
        // expiry time in the future has been stored.
        cache("9", "Old");
        cacheStream();
        start();
        waitForCategories(SERVER);
        assertEquals(2, repo.getLiveStreamsByCategory("1").blockingGet().size());
        assertTrue(repo.getLiveExpiryTime() > System.currentTimeMillis());
        // The progress bar must be hidden once loading has finished.
        assertEquals(View.GONE, binding.progressBar.getVisibility());
    }

    @Test
    public void filledCacheIsKeptWithoutApiCallUntilRefresh() {
        cache("9", "Old");
        cache("8", "No Channels");
        cacheStream();
        // An expiry one hour ahead (3600000 ms) keeps the cache valid. The expected list is only
        // "Old": "No Channels" is not shown although it was cached, and FAVORITE is absent.
        // Pressing refresh then replaces the list with the server's categories.
        repo.setLiveExpiryTime(System.currentTimeMillis() + 3600000);
        start();
        waitForCategories(Collections.singletonList("Old"));
        binding.getRoot().findViewById(R.id.btn_refresh).performClick();
        waitForCategories(SERVER);
    }

    @Test
    public void categoryListsNumberedChannelsWithBadgesAndFavoriteListsFavourites() {
        // Saving these settings for item "1001" is what makes its favourite and lock badges
        // visible in row 0.
        repo.saveSettings(new ItemSettings("1001", 0, true, true, 1));
        openNews();
        ListView channels = binding.channelsList;
        // Channel numbers appear zero-padded to three digits: row 0 shows "001" and row 1 shows
        // "002".
        assertEquals("001", text(row(channels, 0), R.id.tv_channel_number));
        assertEquals("World News", text(row(channels, 0), R.id.tv_channel_name));
        assertEquals(View.VISIBLE, badge(channels, 0, R.id.iv_channel_fav));
        assertEquals(View.VISIBLE, badge(channels, 0, R.id.iv_channel_lock));
        assertEquals(View.VISIBLE, badge(channels, 0, R.id.iv_channel_archive));
        assertEquals("002", text(row(channels, 1), R.id.tv_channel_number));
        assertEquals(View.GONE, badge(channels, 1, R.id.iv_channel_fav));
        // Position 0 is FAVORITE. Because only "1001" is marked, the list shrinks to a single row.
        binding.categoriesList.performItemClick(null, 0, 0);
        TestSupport.waitUntil(() -> channels.getCount() == 1);
        assertEquals("World News", text(row(channels, 0), R.id.tv_channel_name));
    }

    @Test
    public void channelClickPlaysStreamAndShowsShortEpg() {
        openNews();
        binding.channelsList.performItemClick(null, 0, 0);
        // Playback uses the server address plus "/live/1001.ts", which comes from the stream id.
        assertEquals(server + "/live/1001.ts", shadowOf(binding.videoView).getVideoURIString());
        // The EPG text arrives asynchronously, so the test waits for it.
        TestSupport.waitUntil(() -> binding.tvEpg.getText().toString().contains("Morning Headlines"));
    }

    @Test
    public void favouriteAndLockMarksAreStoredAndShown() {
        // A lock password must exist beforehand; without one, locking opens the create-password
        // dialog instead (see lockingWithoutPasswordAsksToCreateOne).
        repo.setLockPassword("12345");
        openNews();
        ListView channels = binding.channelsList;
        // Menu item 0 toggles the favourite mark and item 1 toggles the lock. Each toggle is
        // awaited in the repository before the badge is read.
        menu(0).clickOnItem(0);
        TestSupport.waitUntil(() -> repo.isItemFavorite("1001", 1));
        assertEquals(View.VISIBLE, badge(channels, 0, R.id.iv_channel_fav));
        menu(0).clickOnItem(0);
        TestSupport.waitUntil(() -> !repo.isItemFavorite("1001", 1));
        assertEquals(View.GONE, badge(channels, 0, R.id.iv_channel_fav));
        menu(0).clickOnItem(1);
        enter(R.id.enter_password, "12345");
        TestSupport.waitUntil(() -> repo.isItemLocked("1001", 1));
        assertEquals(View.VISIBLE, badge(channels, 0, R.id.iv_channel_lock));
        menu(0).clickOnItem(1);
        enter(R.id.enter_password, "12345");
        TestSupport.waitUntil(() -> !repo.isItemLocked("1001", 1));
        // Long-pressing category 2 ("Sports") and entering the password locks it under id "2". The
        // repository is checked right afterwards, with no wait.
        longPress(binding.categoriesList, 2);
        enter(R.id.enter_password, "12345");
        assertTrue(repo.isItemLocked("2", 2));
        assertEquals(View.VISIBLE, badge(binding.categoriesList, 2, R.id.iv_channel_lock));
    }

    @Test
    public void searchListsChannelsWhoseNamesContainTheText() {
        start();
        waitForCategories(SERVER);
        binding.getRoot().findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, binding.searchView.getVisibility());
        // The query "sport" finds "Sport Two", so matching is not case-sensitive for this text.
        binding.searchView.setQuery("sport", false);
        TestSupport.waitUntil(() -> binding.channelsList.getCount() == 2);
        assertEquals("Sport Two", text(row(binding.channelsList, 1), R.id.tv_channel_name));
    }

    @Test
    public void catchUpPlaysTheTimeshiftAddress() {
        openNews();
        // Menu item 2 is catch-up. Only the address prefix (server, credentials, 1200) and the
        // stream file at the end are checked; the part in between is not.
        menu(0).clickOnItem(2);
        String played = shadowOf(binding.videoView).getVideoURIString();
        assertTrue(played, played.startsWith(server + "/timeshift/user/pass/1200/"));
        assertTrue(played, played.endsWith("/1001.ts"));
    }

    @Test
    public void channelWithoutArchiveOffersNoCatchUp() {
        openNews();
        // Row 1 has no archive, so its menu has two items instead of three.
        assertEquals(2, menu(1).getItems().length);
    }

    @Test
    public void lockedCategoryAndChannelOpenOnlyWithThePassword() {
        repo.setLockPassword("12345");
        // Category "2" and channel "1001" are stored as locked before the activity starts.
        repo.saveSettings(new ItemSettings("2", 0, false, true, 2));
        repo.saveSettings(new ItemSettings("1001", 0, false, true, 1));
        start();
        waitForCategories(SERVER);
        assertEquals(View.VISIBLE, badge(binding.categoriesList, 2, R.id.iv_channel_lock));
        binding.categoriesList.performItemClick(null, 2, 0);
        // A wrong category password shows a toast and leaves the category unopened.
        enter(R.id.enter_password, "wrong");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        binding.categoriesList.performItemClick(null, 1, 0);
        TestSupport.waitUntil(() -> binding.channelsList.getCount() == 2);
        binding.channelsList.performItemClick(null, 0, 0);
        enter(R.id.enter_password, "wrong");
        // After a wrong channel password nothing is played. A second click with the right password
        // then plays the stream.
        assertEquals(null, shadowOf(binding.videoView).getVideoURIString());
        binding.channelsList.performItemClick(null, 0, 0);
        enter(R.id.enter_password, "12345");
        assertEquals(server + "/live/1001.ts", shadowOf(binding.videoView).getVideoURIString());
    }

    @Test
    public void lockingWithoutPasswordAsksToCreateOne() {
        start();
        waitForCategories(SERVER);
        // With no lock password stored, a long press opens the create dialog. Mismatched entries
        // are refused with a toast; matching ones save the password, but category "1" does not
        // become locked.
        longPress(binding.categoriesList, 1);
        enter(R.id.save_password, "12345", "54321");
        assertEquals("The passwords must be the same", ShadowToast.getTextOfLatestToast());
        enter(R.id.save_password, "12345", "12345");
        assertEquals("12345", repo.getLockPassword());
        assertEquals(false, repo.isItemLocked("1", 2));
    }
}
