package com.britetro.spidertv.ui.series;

import n6.ViewModelFactory;

/**
 * Sets the {@link ViewModelFactory} on the activity.
 */
public final class SeriesActivityInjector {

    /**
     * Must be called before getViewModel, which builds the view model from this factory.
     */
    public static void injectViewModelFactory(SeriesActivity activity, ViewModelFactory factory){
        activity.viewModelFactory = factory;
    }
}
