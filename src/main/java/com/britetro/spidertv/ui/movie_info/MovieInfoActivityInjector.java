package com.britetro.spidertv.ui.movie_info;

import n6.ViewModelFactory;

/**
 * Writes the factory into the field that getViewModel later reads.
 */
public final class MovieInfoActivityInjector {
  public static void injectViewModelFactory(MovieInfoActivity activity, ViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
