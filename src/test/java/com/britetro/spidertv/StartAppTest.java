/*
 * Starts the app the way Android would. It brings up the local ContentServer, stores a username
 * and an expiry value, resolves the package's launch intent to its activity class and starts that
 * class through Robolectric. It waits until Home's latest movies and series lists have items, then
 * checks the header texts and that both lists were cached. Finally it prints every visible text
 * and tries to write target/home.png.
 */
package com.britetro.spidertv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.repository.RepositoryContract;

/**
 * The start of the app, as the README's start command runs it: the server stand-in on loopback,
 * then the launcher activity started as Android would; prints what Home shows and writes
 * target/home.png (drawn where Robolectric's native graphics run: -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startingTheAppShowsHomeWithTheLatestMoviesAndSeries() throws Exception {
        TestSupport.startServer();
        RepositoryContract repository = TestSupport.repository();
        repository.setUsername("demo");
        repository.setExpiryDate(1893456000000L);

        // The launcher class is taken from the launch intent rather than named, so the assertion
        // below checks that the launcher entry is HomeActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(HomeActivity.class, launcher);

        RecyclerView movies = activity.findViewById(R.id.rv_movies);
        RecyclerView series = activity.findViewById(R.id.rv_series);
        // Loading runs on io threads, so the lists fill only after waitUntil has run the main
        // looper long enough.
        TestSupport.waitUntil(() -> movies.getAdapter().getItemCount() > 0 && series.getAdapter().getItemCount() > 0);
        assertEquals("demo", ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
        // The expiry text is account_will_expire_in formatted with the raw stored value.
        assertEquals(activity.getString(R.string.account_will_expire_in, 1893456000000L),
                ((TextView) activity.findViewById(R.id.tv_expiry)).getText().toString());
        // the latest lists are cached as they arrive
        assertEquals("The Long Road", repository.getMoviesByCategory("10").blockingGet().get(0).streamDisplayName);
        assertEquals("Harbor Police", repository.getSeriesByCategory("20").blockingGet().get(0).getTitle());

        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        collectTexts(root, screen);
        System.out.println("Home shows:" + screen);
        writeScreenshot(root, new File("target/home.png"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; each remaining text goes on its own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writeScreenshot(View root, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // The bitmap takes the decor view's laid-out size; a zero width or height makes
            // createBitmap throw, and the catch below reports that.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Exception | LinkageError e) {
            System.out.println("No screenshot on this host: " + e);
        }
    }
}
