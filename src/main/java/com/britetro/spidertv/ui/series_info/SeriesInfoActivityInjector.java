/*
 * Sets the activity's package-private view model factory from outside, which createViewModel
 * needs.
 */
package com.britetro.spidertv.ui.series_info;

import factory.ViewModelFactory;

public final class SeriesInfoActivityInjector {
    public static void injectViewModelFactory(SeriesInfoActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
