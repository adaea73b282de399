package com.britetro.spidertv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.britetro.spidertv.remote.AppApiHelper;

import org.robolectric.RuntimeEnvironment;

import app.repository.RepositoryContract;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/** Shared by the tests: the server stand-in on loopback, the app's repository, and waiting for Rx results. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM and points the app's API address at it. */
    public static String startServer() {
        String url = ContentServer.startLocal();
        AppApiHelper.setBaseUrl(url);
        return url;
    }

    public static RepositoryContract repository() {
        return ((SpiderTvApp) RuntimeEnvironment.getApplication()).getRepository();
    }

    /** Runs the main looper until the condition holds (network and database work runs on io threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
