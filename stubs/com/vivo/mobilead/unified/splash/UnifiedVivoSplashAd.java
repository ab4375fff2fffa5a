// Stand-in for vivo's splash ad (an ad service, not rebuilt): a placeholder view for the requested
// orientation, shown when it reaches a window, and time-over a few seconds after it is ready.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd extends StandInAd {

    private static final long SHOW_MS = 5000;

    private final UnifiedVivoSplashAdListener listener;
    private final int orientation;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params.posId);
        this.listener = listener;
        this.orientation = params.splashOrientation;
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady(placeholder(orientation == 2 ? "开屏广告（横屏）" : "开屏广告（竖屏）", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }));
        later(SHOW_MS, new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        });
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }
}
