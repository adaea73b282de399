/*
 * Tests the movie-detail screen against the local test server. It covers the displayed details,
 * favourite toggling, stream and player choice from the repository's VOD player setting, the
 * external player or store fallback, trailer playback, and an unknown id. open builds the activity
 * for a movie id and waits until the favourite label has text, which marks the end of loading.
 * click and play press a button and return the intent of the next started activity, or null when
 * nothing was started.
 */
package com.britetro.spidertv.ui.movie_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.britetro.spidertv.R;
import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.ui.vod_exo.VodActivity;
import com.britetro.spidertv.ui.vod_vlc.VodVlcActivity;
import com.britetro.spidertv.ui.youtube.YouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import bindings.MovieInfoBinding;

@RunWith(RobolectricTestRunner.class)
public class MovieInfoActivityTest {

    private MovieInfoActivity activity;
    private MovieInfoBinding binding;

    @Before
    public void setUp() {
        // The returned address is not kept, because expected links are checked only by their
        // endings.
        TestSupport.startServer();
    }

    private void open(String id) {
        activity = Robolectric.buildActivity(MovieInfoActivity.class, new Intent().putExtra("id", id)).setup().get();
        binding = activity.getViewDataBinding();
        // The favourite label stays empty until the movie has loaded, so non-empty text signals
        // that loading is done. unknownMovieShowsNothing cannot use this wait because its label
        // never fills.
        TestSupport.waitUntil(() -> binding.favoriteText.getText().length() > 0);
    }

    private Intent click(View button) {
        button.performClick();
        // Robolectric removes each started intent as it is read, so consecutive play calls return
        // separate intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Intent play() {
        return click(activity.findViewById(R.id.play_button));
    }

    private String label() {
        return binding.favoriteText.getText().toString();
    }

    @Test
    public void showsDetailsAndFavouriteButtonTogglesStoredState() {
        // The plot text is not part of this cached record, so the plot that is shown must come
        // from the server's movie details.
        TestSupport.repository().saveMovies(Collections.singletonList(new Movie("101", "The Long Road", "10",
                "", "", "1", "", "8.4", "", "", "", "", false)));
        open("101");
        assertEquals("The Long Road", binding.title.getText().toString());
        assertEquals("A journey across a continent.", binding.plot.getText().toString());
        assertEquals("8.4", binding.rating.getText().toString());
        assertEquals(View.VISIBLE, binding.trailerButton.getVisibility());
        assertEquals(activity.getString(R.string.add_fav), label());
        // Each click flips both the label and the stored favourite flag.
        binding.favoriteText.performClick();
        assertEquals(activity.getString(R.string.remove_fav), label());
        assertTrue(TestSupport.repository().isMovieFavorite("101"));
        binding.favoriteText.performClick();
        assertEquals(activity.getString(R.string.add_fav), label());
        assertFalse(TestSupport.repository().isMovieFavorite("101"));
    }

    @Test
    public void playPicksBestQualityAndOpensTheBuiltInPlayerOfTheSetting() {
        open("101");
        // With no player setting stored, the VLC-based activity opens, and the link ends with the
        // 4k file for movie 101.
        Intent vlc = play();
        assertEquals(VodVlcActivity.class.getName(), vlc.getComponent().getClassName());
        assertTrue(vlc.getStringExtra("stream_link").endsWith("/movie/101-4k.mp4"));
        // Setting 1 switches to the ExoPlayer activity. That intent is then fed to VodActivity to
        // check that it plays the same link and shows the title.
        TestSupport.repository().setVodPlayer(1);
        Intent exo = play();
        assertEquals(VodActivity.class.getName(), exo.getComponent().getClassName());

        VodActivity player = Robolectric.buildActivity(VodActivity.class, exo).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(exo.getStringExtra("stream_link"), shadowOf(video).getVideoURIString());
        assertEquals("The Long Road", ((TextView) player.findViewById(R.id.stream_title)).getText().toString());
    }

    @Test
    public void externalPlayerPlaysWhenInstalledElseOpensItsStorePage() {
        open("101");
        // Setting 2, with its app not installed, produces a market link for that package. Setting
        // 3, after the VLC package is installed, produces an intent aimed at that package with the
        // movie link as its data.
        TestSupport.repository().setVodPlayer(2);
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", play().getDataString());
        TestSupport.repository().setVodPlayer(3);
        PackageInfo vlcApp = new PackageInfo();
        vlcApp.packageName = "org.videolan.vlc";
        shadowOf(activity.getPackageManager()).installPackage(vlcApp);
        Intent intent = play();
        assertEquals("org.videolan.vlc", intent.getPackage());
        assertTrue(intent.getDataString().endsWith("/movie/101-4k.mp4"));
    }

    @Test
    public void trailerOpensTheYouTubePlayerWhichLoadsIt() {
        open("101");
        // The trailer link travels under "trailer_link", and the YouTube player activity loads it
        // unchanged in its web view.
        Intent intent = click(binding.trailerButton);
        assertEquals(YouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        String link = intent.getStringExtra("trailer_link");
        assertTrue(link.endsWith("/trailer/101.mp4"));
        YouTubePlayerActivity player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) player.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void noTrailerHidesItsButtonAndEmptyQualitiesAreSkipped() {
        // Movie 102 has no trailer, so its button is gone, and the link falls back to the 1080
        // file.
        open("102");
        assertEquals(View.GONE, binding.trailerButton.getVisibility());
        assertTrue(play().getStringExtra("stream_link").endsWith("/movie/102-1080.mp4"));
    }

    @Test
    public void unknownMovieShowsNothing() {
        // For id "999" the favourite label never fills, so a fixed one-second wait replaces open.
        // Afterwards play starts nothing, and clicking favourite leaves the label empty.
        activity = Robolectric.buildActivity(MovieInfoActivity.class, new Intent().putExtra("id", "999")).setup().get();
        long end = System.currentTimeMillis() + 1000;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("", activity.getViewDataBinding().title.getText().toString());
        assertEquals(null, play());
        activity.getViewDataBinding().favoriteText.performClick();
        assertEquals("", activity.getViewDataBinding().favoriteText.getText().toString());
    }
}
