package com.lanveza.vivogamesdklib.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen sizes and orientation read from the context's resources.
 */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Banners span the shorter screen side, so they keep their portrait width in landscape.
     */
    public static int getBannerWidthInPx(Context context) {
        // For example, a 1080x2400 screen gives 1080 in either orientation.
        return Math.min(getScreenWidthInPx(context), getScreenHeightInPx(context));
    }

    /**
     * The banner width in dp, the default width of a native express ad.
     */
    public static int getNativeWidthInDp(Context context) {
        // For example, 1080 px at density 3.0 gives 360 dp. The result is rounded to the nearest
        // dp.
        return Math.round(getBannerWidthInPx(context) / context.getResources().getDisplayMetrics().density);
    }
}
