// Stand-in for vivo's self-rendered native ad (an ad service, not rebuilt): a load answers with one
// placeholder NativeResponse, or with no ad for an empty position id.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Collections;

public class VivoNativeAd extends StandInAd {

    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(activity, params.posId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onADLoaded(Collections.singletonList(new NativeResponse(activity, listener)));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onNoAD(new AdError(error.getCode(), error.getMsg()));
    }
}
