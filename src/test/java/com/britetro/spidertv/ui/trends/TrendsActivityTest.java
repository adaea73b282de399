/*
 * One Robolectric test loads the trends grid from the local server and expects 3 items. It clicks
 * the first two and checks that they open MovieInfoActivity with id 101 and SeriesInfoActivity
 * with id 201, passed in the "id" extra.
 */
package com.britetro.spidertv.ui.trends;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.ui.movie_info.MovieInfoActivity;
import com.britetro.spidertv.ui.series_info.SeriesInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendsActivityTest {

    @Test
    public void clickingATrendOpensMovieOrSeriesInfo() {
        TestSupport.startServer();
        TrendsActivity activity = Robolectric.buildActivity(TrendsActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // A holder for position 1 exists only once the adapter has data and both clicked rows are
        // laid out.
        TestSupport.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Each row pairs the expected activity class with its id, in adapter order.
        String[][] expected = {{MovieInfoActivity.class.getName(), "101"}, {SeriesInfoActivity.class.getName(), "201"}};
        for (int i = 0; i < expected.length; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra("id"));
        }
    }
}
