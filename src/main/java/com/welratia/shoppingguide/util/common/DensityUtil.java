/*
 * Converts pixels to dp by dividing by the screen density and rounding, so 30 px at density 2
 * gives 15.
 */
package com.welratia.shoppingguide.util.common;

import android.content.Context;

public class DensityUtil {

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
