// Stand-in for vivo's float icon ad (an ad service, not rebuilt): a ready ad shows a small
// placeholder on the activity's content, offset in pixels from its top left corner.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd extends StandInAd {

    private final UnifiedVivoFloatIconAdListener listener;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params.posId);
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showAd(activity, 0, 0);
    }

    public void showAd(Activity activity, int offsetX, int offsetY) {
        if (!ready || iconView != null) {
            return;
        }
        iconView = placeholder("图标", new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = offsetX;
        params.topMargin = offsetY;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(iconView, params);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (iconView != null) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
            iconView = null;
        }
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
