package utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class GridSpanCalculator {

    private static final int COLUMN_WIDTH_DP = 140;

    private GridSpanCalculator() {
    }

    /**
     * Columns of about 140 dp that fit across the screen, at least one.
     */
    public static int calculateSpanCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int columns = (int) (metrics.widthPixels / metrics.density / COLUMN_WIDTH_DP);
        return Math.max(1, columns);
    }
}
