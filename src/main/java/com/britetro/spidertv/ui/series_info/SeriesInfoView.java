/*
 * Callbacks the series view model invokes on its activity for button actions.
 */
package com.britetro.spidertv.ui.series_info;

interface SeriesInfoView {
    void toggleFavourite();
    void openTrailer();
}
