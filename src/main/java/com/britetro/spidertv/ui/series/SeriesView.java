/*
 * Callback the view model uses once categories have loaded.
 */
package com.britetro.spidertv.ui.series;

interface SeriesView{
    void showFirstCategory();
}
