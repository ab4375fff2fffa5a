// Stand-in for vivo's rewarded video ad (an ad service, not rebuilt): a ready ad, once shown, is
// watched to its end: the reward and the close follow a moment later.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd {

    private static final long VIDEO_MS = 2000;

    private final UnifiedVivoRewardVideoAdListener listener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params.posId);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        later(0, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        later(VIDEO_MS, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
                listener.onAdClose();
            }
        });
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
