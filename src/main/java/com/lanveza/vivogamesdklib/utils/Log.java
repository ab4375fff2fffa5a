package com.lanveza.vivogamesdklib.utils;

import com.lanveza.vivogamesdklib.AdConfig;

/**
 * Log output through android.util.Log; debug lines are written only while AdConfig.DEBUG is set.
 */
public class Log {

    public static void d(String tag, String msg) {
        if (AdConfig.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * Errors are written whatever AdConfig.DEBUG holds.
     */
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
