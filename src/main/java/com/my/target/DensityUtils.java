package com.my.target;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to pixels by the display density of the context's resources, rounded.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
