// Stand-in for vivo's interstitial and full-screen video ad (an ad service, not rebuilt): a ready
// ad reports its show when shown; no video plays.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StandInAd {

    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params.posId);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        if (ready) {
            later(0, new Runnable() {
                @Override
                public void run() {
                    listener.onAdShow();
                }
            });
        }
    }

    public void showVideoAd(Activity activity) {
        showAd();
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }
}
