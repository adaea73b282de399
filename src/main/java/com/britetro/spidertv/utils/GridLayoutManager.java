package com.britetro.spidertv.utils;

import android.content.Context;

/**
 * The app's grid of posters: a RecyclerView grid layout manager.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
