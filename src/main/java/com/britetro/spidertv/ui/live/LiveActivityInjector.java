/*
 * Copies the given ViewModelFactory into the activity's package-visible field.
 */
package com.britetro.spidertv.ui.live;

import factory.ViewModelFactory;

public final class LiveActivityInjector {
  public static void injectViewModelFactory(LiveActivity activity, ViewModelFactory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }
}
