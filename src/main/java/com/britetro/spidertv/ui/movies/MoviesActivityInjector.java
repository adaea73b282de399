/*
 * Sets the activity's view model factory field, which createViewModel needs beforehand.
 */
package com.britetro.spidertv.ui.movies;

import factory.ViewModelFactory;

public final class MoviesActivityInjector {
    public static void injectViewModelFactory(MoviesActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
