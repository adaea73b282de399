/*
 * Robolectric tests drive SeriesInfoActivity against the loopback server from TestSupport, passing
 * the series id in the "id" extra. Each test builds the screen through start(), waits for the list
 * to fill, then clicks views. Launches are checked through the next intent recorded by the
 * activity's shadow. The repository from TestSupport holds the player type and favourite flag that
 * the screen reads, so setUp must run before start().
 */
package com.britetro.spidertv.ui.series_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.Series;
import com.britetro.spidertv.ui.vod_exo.VodActivity;
import com.britetro.spidertv.ui.vod_vlc.VodVlcActivity;
import com.britetro.spidertv.ui.youtube.YouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.repository.RepositoryContract;

@RunWith(RobolectricTestRunner.class)
public class SeriesInfoActivityTest {

    private SeriesInfoActivity activity;
    private ListView episodes;
    private String base;
    private RepositoryContract repository;

    @Before
    public void setUp() {
        base = TestSupport.startServer();
        repository = TestSupport.repository();
    }

    /**
     * setup() takes the activity through create, start and resume, and only then can the episode
     * list be looked up, so every click helper depends on this having run.
     */
    private void start(String id) {
        activity = Robolectric.buildActivity(SeriesInfoActivity.class, new Intent().putExtra("id", id)).setup().get();
        episodes = activity.findViewById(R.id.episodes_list);
    }

    /**
     * The player type is stored before the click so the click handler reads the new value. Taking
     * the next started intent removes it from the shadow's queue, so successive calls each return
     * the intent of their own click.
     */
    private Intent clickEpisode(int playerType) {
        repository.setPlayerType(playerType);
        episodes.performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSeasonsEpisodesTrailerAndTogglesFavourite() {
        repository.saveSeries(Arrays.asList(new Series("201", "Harbor Police", "20", "", "8", "1", false)));
        start("201");
        // The load is asynchronous: the list first holds 2 episodes, and choosing the second
        // season (position 1) swaps in its single episode.
        TestSupport.waitUntil(() -> episodes.getCount() == 2);
        assertEquals("Harbor Police", text(R.id.tv_title));
        ListView seasons = activity.findViewById(R.id.seasons_list);
        assertEquals(2, seasons.getCount());
        seasons.performItemClick(null, 1, 0);
        assertEquals(1, episodes.getCount());

        activity.findViewById(R.id.trailer_button).performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        // The server replaces {base} in its answers with its own address, so the expected link is
        // built from base rather than a fixed host.
        assertEquals(base + "/trailer/201.mp4", trailer.getStringExtra("trailer_link"));

        // Traced: the first pass (remove_fav) expects the series to be a favourite and the button
        // to offer removal; the second pass (add_fav) expects the flag cleared and the button to
        // offer adding again.
        for (int label : new int[] {R.string.remove_fav, R.string.add_fav}) {
            activity.findViewById(R.id.favourite_button).performClick();
            assertEquals(label == R.string.remove_fav, repository.isSeriesFavorite("201"));
            assertEquals(activity.getString(label), text(R.id.favourite_button));
        }
    }

    @Test
    public void episodePlaysByThePlayerSetting() {
        start("202");
        TestSupport.waitUntil(() -> episodes.getCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.trailer_button).getVisibility());
        String url = base + "/series/202/1/1.mp4";
        // Player types traced: 0 opens VodVlcActivity with the episode URL in "stream_link", 1
        // opens VodActivity, and 2 and 3 give market links while their package is not installed.
        Intent vlc = clickEpisode(0);
        assertEquals(VodVlcActivity.class.getName(), vlc.getComponent().getClassName());
        assertEquals(url, vlc.getStringExtra("stream_link"));
        assertEquals(VodActivity.class.getName(), clickEpisode(1).getComponent().getClassName());
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", clickEpisode(2).getDataString());
        assertEquals("market://details?id=org.videolan.vlc", clickEpisode(3).getDataString());
        PackageInfo vlcApp = new PackageInfo();
        vlcApp.packageName = "org.videolan.vlc";
        // Once the package is known to the shadow package manager, type 3 targets that package
        // directly and carries the episode URL as its data.
        shadowOf(activity.getPackageManager()).installPackage(vlcApp);
        Intent external = clickEpisode(3);
        assertEquals("org.videolan.vlc", external.getPackage());
        assertEquals(url, external.getDataString());
    }

    @Test
    public void unknownSeriesShowsNothing() {
        start("999");
        // A missing series gives no event to wait for, so the test waits a fixed second and then
        // checks that nothing was filled in.
        long until = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > until);
        assertNull(episodes.getAdapter());
        assertEquals("", text(R.id.tv_title));
    }
}
