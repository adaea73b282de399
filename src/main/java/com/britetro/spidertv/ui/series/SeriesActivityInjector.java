package com.britetro.spidertv.ui.series;

import factory.ViewModelFactory;

/**
 * Sets the {@link ViewModelFactory} on the activity.
 */
public final class SeriesActivityInjector {

    /**
     * Must be called before createViewModel, which builds the view model from this factory.
     */
    public static void injectViewModelFactory(SeriesActivity activity, ViewModelFactory factory){
        activity.viewModelFactory = factory;
    }
}
