/*
 * Dagger factory for AppApiHelper. The factory itself is one shared instance, but each get() or
 * create() call builds a new AppApiHelper, with no caching.
 */
package com.britetro.spidertv.remote;

public final class AppApiHelperProvider implements dagger.internal.Factory<AppApiHelper> {
    private static final AppApiHelperProvider INSTANCE = new AppApiHelperProvider();

    public static AppApiHelperProvider getInstance() {
        return INSTANCE;
    }

    public static AppApiHelper create() {
        return new AppApiHelper();
    }

    @Override
    public AppApiHelper get() {
        return create();
    }
}
