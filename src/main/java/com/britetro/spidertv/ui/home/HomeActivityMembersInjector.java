/*
 * Writes the factory into HomeActivity's package-private field; it has to run before
 * createViewModel uses that factory.
 */
package com.britetro.spidertv.ui.home;

import factory.ViewModelFactory;

public final class HomeActivityMembersInjector {
    public static void injectViewModelFactory(HomeActivity instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
