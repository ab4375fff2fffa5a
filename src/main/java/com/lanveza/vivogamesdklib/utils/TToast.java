package com.lanveza.vivogamesdklib.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanveza.vivogamesdklib.AdConfig;

/**
 * Short debug toasts, shown only while AdConfig.DEBUG is set.
 */
public class TToast {

    public static void show(Context context, String msg) {
        // AdConfig.DEBUG is read on each call, so changing it affects the next toast.
        if (AdConfig.DEBUG) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
