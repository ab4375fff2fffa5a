/*
 * Manages a vivo floating icon ad on MainActivity.mContext. The constructor creates the ad object
 * without loading it; load destroys the current object, builds a new one from the shared adParams
 * and starts loading. A close event calls load again, so a fresh icon is prepared after each
 * close. show and destroy run on the UI thread, while load runs on whichever thread calls it.
 */
package com.lanveza.vivogamesdklib;

import androidx.annotation.NonNull;

import com.lanveza.vivogamesdklib.utils.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class NativeIconAd {

    private static final String PREV = "[NativeIconAd] - ";

    /**
     * Built once and reused by every ad object this instance creates.
     */
    private AdParams adParams = new AdParams.Builder(AdConfig.NATIVE_ICON_ID).build();
    private UnifiedVivoFloatIconAd vivoFloatIconAd;
    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(PREV, "onAdShow");
        }

        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e(PREV, "onAdFailed:" + vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            Log.d(PREV, "onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(PREV, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(PREV, "onAdClose");
            // Reloading here replaces the closed ad object with a new one that is already loading.
            load();
        }
    };

    public NativeIconAd() {
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(MainActivity.mContext, adParams, floatIconAdListener);
    }

    /**
     * Destroys the previous ad object and replaces it; it runs on the caller's thread.
     */
    public void load() {
      if (vivoFloatIconAd != null) {
          vivoFloatIconAd.destroy();
      }
      vivoFloatIconAd = new UnifiedVivoFloatIconAd(MainActivity.mContext, adParams, floatIconAdListener);
      vivoFloatIconAd.loadAd();
    }

    public void show() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.showAd(MainActivity.mContext);
                } else {
                    load();
                }
            }
        });
    }

    /**
     * Same as show(), but passes offsetX and offsetY through to showAd for placement.
     */
    public void show(final int offsetX, final int offsetY) {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.showAd(MainActivity.mContext, offsetX, offsetY);
                } else {
                    load();
                }
            }
        });
    }

    /**
     * After destroying the current object it calls load, so once this runs on the UI thread a new
     * ad object exists and is loading.
     */
    public void destroy() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vivoFloatIconAd != null) {
                    vivoFloatIconAd.destroy();
                    vivoFloatIconAd = null;
                }
                load();
            }
        });
    }

}
