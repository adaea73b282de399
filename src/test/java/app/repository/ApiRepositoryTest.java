/*
 * Robolectric tests of the repository's API calls and preferences, run against the ContentServer
 * that TestSupport starts on loopback. Each API call is checked against the data the server
 * returns for its request. Stored preferences are read back and followed into the request
 * parameters built from them. An HTTP error from the server must reach the caller as an error.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.britetro.spidertv.TestSupport;
import com.britetro.spidertv.data.model.LiveCategory;
import com.britetro.spidertv.data.model.Movie;
import com.britetro.spidertv.data.model.MovieCategory;
import com.britetro.spidertv.data.model.MovieInfoResponse;
import com.britetro.spidertv.data.model.series.SeriesInfoResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import utils.Base64Util;

@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {

    private String server;
    private RepositoryContract repo;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        repo = TestSupport.repository();
    }

    @Test
    public void eachApiCallReturnsTheServersDataForItsRequest() {
        // Movie categories arrive in server order: 12 with a stream count of 2, then 13.
        List<MovieCategory> categories = repo.getMoviesCategoriesApiCall(repo.buildModeParams("movies_cat")).blockingGet();
        assertEquals("12 2 13", categories.get(0).getCatId() + " " + categories.get(0).getStreamCount() + " " + categories.get(1).getCatId());
        assertEquals("Crime", repo.getSeriesCategoriesApiCall(repo.buildModeParams("series_cat")).blockingGet().get(0).getCatName());
        List<Movie> movies = repo.getMoviesStreamsApiCall(repo.buildCategoryParams("movies_list", "12")).blockingGet();
        assertEquals("103 104", movies.get(0).getId() + " " + movies.get(1).getId());
        assertEquals("202", repo.getSeriesStreamsApiCall(repo.buildCategoryParams("series_list", "21")).blockingGet().get(0).getId());
        // A search term is sent as "base64:" followed by the single-line Base64 of its UTF-8
        // bytes, as Base64Util produces it.
        String search = "base64:" + Base64Util.encode("harbor 2");
        List<Movie> found = repo.getMoviesStreamsApiCall(repo.buildParams("search_movies", "search", search)).blockingGet();
        // Exactly one movie matches harbor 2, the one titled Iron Harbor 2.
        assertEquals(1, found.size());
        assertEquals("Iron Harbor 2", found.get(0).getStreamDisplayName());
        assertEquals("Flatmates", repo.getSeriesStreamsApiCall(repo.buildParams("search_series", "search",
                "base64:" + Base64Util.encode("flat"))).blockingGet().get(0).getTitle());
        MovieInfoResponse info = repo.getMovieInfoApiCall(repo.buildMovieInfoParams("movies_info", "101")).blockingGet().get(0);
        assertEquals("The Long Road", info.getTitle());
        // Stream URLs include the server's own address, so the expected value is built from the
        // URL that startServer returned.
        assertEquals(server + "/movie/101-1080.mp4", info.getStreamUrl().get_1080p());
        SeriesInfoResponse series = repo.getSeriesInfoApiCall(repo.buildSeriesInfoParams("series_info", "201")).blockingGet();
        assertEquals("Harbor Police", series.getInfo().getTitle());
        assertEquals(2, series.getSeasons().get(0).getEpisodes().size());
        LiveCategory news = repo.getLiveCategoriesApiCall(repo.buildModeParams("packages")).blockingGet().get(0);
        // chCount is read as a field; the News package reports 2.
        assertEquals("News 2", news.getCategoryName() + " " + news.chCount);
        assertEquals(5, repo.getLiveStreamsApiCall(repo.buildModeParams("channels")).blockingGet().size());
        assertEquals("series", repo.getTrendStreamsApiCall(repo.buildModeParams("trends")).blockingGet().get(1).getStreamType());
        // The short EPG call takes the portal URL as its address, so the portal is pointed at the
        // server before the call.
        repo.setPortalUrl(server);
        assertEquals("Morning Headlines", repo.getLiveShortEpg(repo.buildEpgParams("1001"), repo.getPortalUrl())
                .blockingGet().getEpgListings().get(0).getTitle());
        // The activation call completes, and its status is 0.
        assertEquals(0, repo.getActivationApiCall(repo.buildModeParams("activation")).blockingGet().getStatus());
    }

    @Test
    public void preferencesRoundTripAndTheRequestParametersBuiltFromThem() throws Exception {
        // saveSettings takes ten strings; the read-back below shows which getter returns each of
        // them, while sn1 appears only in the request parameters as sn.
        repo.saveSettings("aa:bb", "sn1", "agent", "dev1", "user", "http://tv.test", "http://portal.test",
                "Europe/Paris", "pass", "box");
        repo.setLockPassword("1234");
        repo.setVodPlayer(2);
        assertEquals("aa:bb agent dev1 user pass http://tv.test http://portal.test Europe/Paris box 1234 2",
                String.join(" ", repo.getMacAddress(), repo.getUserAgent(), repo.getDeviceSerial(), repo.getUsername(),
                        repo.getPassword(), repo.getServerUrl(), repo.getPortalUrl(), repo.getServerTimeZone(),
                        repo.getDeviceModel(), repo.getLockPassword(), String.valueOf(repo.getVodPlayer())));

        // The cast to ApiRepository is what gives the test access to buildBaseParams.
        JSONObject guest = ((ApiRepository) repo).buildBaseParams();
        // With no activation stored, the parameters carry code 00000000, the username and
        // password, the MAC, the serial and group 1, and no token.
        assertEquals("00000000 user pass aa:bb sn1 1", guest.getString("code") + " " + guest.getString("user") + " "
                + guest.getString("pass") + " " + guest.getString("mac") + " " + guest.getString("sn") + " " + guest.getInt("group"));
        assertFalse(guest.has("token"));
        // The path after the server URL is timeshift, username and password, then the third
        // argument, the second, and the first with the extension appended.
        assertEquals("http://tv.test/timeshift/user/pass/60/2/42.ts", repo.buildTimeshiftUrl("42", "2", "60", "ts"));
        Map<String, String> epg = repo.buildEpgParams("1001");
        assertEquals("user pass get_short_epg 1001", epg.get("username") + " " + epg.get("password") + " "
                + epg.get("action") + " " + epg.get("stream_id"));

        // Nothing in the app writes an activation (the server refuses it): set the stored flag as a granted one would.
        RuntimeEnvironment.getApplication().getSharedPreferences("spidertv_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("activated", true).putString("code", "12345678").putString("token", "t1").commit();
        // Once the activated flag, code and token are in the prefs, the parameters carry that code
        // and token, and the username and password are dropped.
        JSONObject activated = ((ApiRepository) repo).buildBaseParams();
        assertEquals("12345678 t1", activated.getString("code") + " " + activated.getString("token"));
        assertFalse(activated.has("user") || activated.has("pass"));
    }

    @Test
    public void aServerErrorReachesTheCallerAsAnError() {
        // Series 999 makes the server answer with 404; blockingGet wraps the failure in a
        // RuntimeException, whose cause message must start with HTTP 404.
        Exception error = assertThrows(RuntimeException.class,
                () -> repo.getSeriesInfoApiCall(repo.buildSeriesInfoParams("series_info", "999")).blockingGet());
        // The cause's text serves as the failure message, so a different error is shown if the
        // check fails.
        assertTrue(String.valueOf(error.getCause()), error.getCause().getMessage().startsWith("HTTP 404"));
    }
}
