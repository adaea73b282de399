package com.britetro.spidertv.ui.movie_info;

import factory.ViewModelFactory;

/**
 * Writes the factory into the field that createViewModel later reads.
 */
public final class MovieInfoActivityInjector {
  public static void injectViewModelFactory(MovieInfoActivity activity, ViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
