// Stand-in for vivo's ad SDK log switch (not the real SDK): the setting is only logged.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {

    public static void setEnableLog(boolean enable) {
        Log.i("VivoAd", "setEnableLog " + enable);
    }
}
