/*
 * Robolectric tests of HomeActivity against the local ContentServer. Each button starts its screen
 * with its mode in the id extra, and Live TV picks its player from the stored player type. Tapping
 * the first latest movie or series opens its info screen, and back asks through a dialog before
 * the activity closes.
 */
package com.britetro.spidertv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.ui.live.LiveActivity;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.ui.movies.MoviesActivity;
import com.britetro.spidertv.ui.series.SeriesActivity;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;
import com.britetro.spidertv.ui.settings.SettingsActivity;
import com.britetro.spidertv.ui.trends.TrendsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    @Before
    public void setUp() {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Clicks the button and returns the next intent the activity started, or null if it started
     * none.
     */
    private Intent click(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks both the target activity class and the id extra; a null mode expects no id extra.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String mode) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(mode, intent.getStringExtra("id"));
    }

    @Test
    public void eachButtonOpensItsScreenWithItsMode() {
        assertOpens(click(R.id.btn_top_movies), MoviesActivity.class, "movies_top");
        assertOpens(click(R.id.btn_netflix_movies), MoviesActivity.class, "movies_netflix");
        assertOpens(click(R.id.btn_movie_categories), MoviesActivity.class, "movies_cat");
        assertOpens(click(R.id.btn_shahid_movies), MoviesActivity.class, "movies_shahid");
        assertOpens(click(R.id.btn_kids_movies), MoviesActivity.class, "kids");
        assertOpens(click(R.id.btn_top_series), SeriesActivity.class, "series_top");
        assertOpens(click(R.id.btn_series_categories), SeriesActivity.class, "series_cat");
        // Trends and Settings start without an id extra.
        assertOpens(click(R.id.btn_trends), TrendsActivity.class, null);
        assertOpens(click(R.id.btn_settings), SettingsActivity.class, null);
    }

    @Test
    public void liveTvOpensWithThePlayerOfThePlayerType() {
        // With the default player type, the extra is VLC Player. Type 3 gives EXOPlayer. Type 4
        // starts no activity, so click returns null.
        assertOpens(click(R.id.btn_live_tv), LiveActivity.class, "VLC Player");
        TestSupport.repository().setPlayerType(3);
        assertOpens(click(R.id.btn_live_tv), LiveActivity.class, "EXOPlayer");
        TestSupport.repository().setPlayerType(4);
        assertNull(click(R.id.btn_live_tv));
    }

    @Test
    public void clickingALatestMovieOrSeriesOpensItsInfo() {
        RecyclerView movies = activity.findViewById(R.id.rv_movies);
        RecyclerView series = activity.findViewById(R.id.rv_series);
        // The test waits for view holders at position 0, not only for adapter items, because a
        // click needs a bound, laid-out row.
        TestSupport.waitUntil(() -> movies.findViewHolderForAdapterPosition(0) != null
                && series.findViewHolderForAdapterPosition(0) != null);

        movies.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first latest movie is 101 and the first series is 201, and each id travels in the id
        // extra.
        assertOpens(shadowOf(activity).getNextStartedActivity(), MovieInfoActivity.class, "101");
        series.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(shadowOf(activity).getNextStartedActivity(), SeriesInfoActivity.class, "201");
    }

    @Test
    public void backAsksBeforeClosing() {
        // Cancel dismisses the dialog and leaves the activity running.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The second back press shows a new dialog, fetched again as the latest, and its yes
        // button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
