/*
 * Sets TrendsActivity's view model factory, which createViewModel passes to ViewModelProviders.
 */
package com.britetro.spidertv.ui.trends;

import factory.ViewModelFactory;

public final class TrendsActivityInjector {
    public static void injectViewModelFactory(TrendsActivity activity, ViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
