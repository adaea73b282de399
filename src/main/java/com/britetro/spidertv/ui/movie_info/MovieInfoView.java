/*
 * Actions the movie details view model hands back to its screen.
 */
package com.britetro.spidertv.ui.movie_info;

interface MovieInfoView {

    void playMovie();

    void toggleFavorite();

    void playTrailer();
}
