// Stand-in for vivo's base library (not the real SDK): the call is only logged.
package com.vivo.ic;

import android.content.Context;
import android.util.Log;

public class BaseLib {

    public static void init(Context context, String tag) {
        Log.i("VivoAd", "BaseLib init");
    }
}
