/*
 * Navigation actions that HomeViewModel forwards to its navigator; HomeActivity implements each by
 * starting a screen.
 */
package com.britetro.spidertv.ui.home;

interface HomeNavigator {

    void openSettings();
    void openLiveTv();
    void openTopMovies();
    void openTopSeries();
    void openNetflixMovies();
    void openMovieCategories();
    void openSeriesCategories();
    void openShahidMovies();
    void openTrends();
    void openKidsMovies();
}
