// Stand-in for vivo's native express ad (an ad service, not rebuilt): a placeholder view inside a
// VivoNativeExpressView, shown when it reaches a window.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd extends StandInAd {

    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params.posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        final VivoNativeExpressView adView = new VivoNativeExpressView(activity);
        adView.addView(placeholder("信息流广告", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(adView);
            }
        }));
        listener.onAdReady(adView);
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }
}
