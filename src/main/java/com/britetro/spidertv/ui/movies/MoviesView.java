package com.britetro.spidertv.ui.movies;

/**
 * The MoviesView interface declares the callbacks from the view model to the MoviesActivity.
 */
interface MoviesView {

    /**
     * Method is called to select the default category in the list of categories.
     * This is called when the list of categories has been loaded,
     * so that one of the categories is selected by default.
     */
    void selectDefaultCategory();
}
