/*
 * Actions the live view model asks its screen to perform.
 */
package com.britetro.spidertv.ui.live;

interface LiveView {

    void showLoading();

    void showCachedCategories();

    void showCategories();

    void hideProgress();

    void showSearch();
}
