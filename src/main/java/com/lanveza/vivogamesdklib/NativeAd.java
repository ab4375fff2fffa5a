/*
 * Loads and displays one vivo native express ad inside MainActivity.mContainer. load builds the ad
 * request and starts loading; the express listener stores the returned view and marks it ready.
 * show places that view in the container, or starts a new load instead when no view is held. Both
 * load and show run on the UI thread and first call checkLoadNativeAd, which drops a ready view
 * once too much time has passed since the last load. onAdClose and destroy clear the container,
 * the stored view and the ready flag.
 */
package com.lanveza.vivogamesdklib;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanveza.vivogamesdklib.utils.Log;
import com.lanveza.vivogamesdklib.utils.TToast;
import com.lanveza.vivogamesdklib.utils.UIUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeAd {

    private static final String PREV = "[NativeAd] - ";

    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    /**
     * Milliseconds from System.currentTimeMillis when loadAd was last called, not when the ad
     * became ready; stays 0 until the first load.
     */
    private long last_native_ad_load_time = 0;
    /**
     * True only between onAdReady and the next show, close event, destroy or expiry; a loaded view
     * that was already shown leaves this false but nativeExpressView set.
     */
    private boolean isBigNativeAdReady = false;

    /**
     * Static, so one listener is shared by the views of every NativeAd instance; it only logs and
     * shows toasts on MainActivity.mContext.
     */
    private static MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(PREV, "onVideoStart");
            TToast.show(MainActivity.mContext, "开始播放视频广告");
        }

        @Override
        public void onVideoPause() {
            Log.d(PREV, "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.d(PREV, "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(PREV, "onVideoError:" + vivoAdError.toString());
            TToast.show(MainActivity.mContext, "视频播放错误");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(PREV, "onVideoCompletion");
            TToast.show(MainActivity.mContext, "视频播放完成");
        }

        @Override
        public void onVideoCached() {
            Log.d(PREV, "onVideoCached");
            TToast.show(MainActivity.mContext, "onVideoCached");
        }
    };

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.d(PREV, "onAdReady................");
            TToast.show(MainActivity.mContext, "广告加载成功" );
            // A null view leaves the previous state untouched, so nothing is marked ready.
            if(null != adView) {
                isBigNativeAdReady = true;
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(mediaListener);
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(PREV, "onAdFailed................ error:" + error);
            TToast.show(MainActivity.mContext, "广告加载失败:" + error.toString());
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.d(PREV, "onAdClick................");
            TToast.show(MainActivity.mContext, "广告被点击");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.d(PREV, "onAdShow................");
            TToast.show(MainActivity.mContext, "广告曝光");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.d(PREV, "onAdClose................");
            TToast.show(MainActivity.mContext, "广告被关闭");
            // Clears the whole container, not just this view, then forgets the view so isAdReady
            // returns false and the next show loads again.
            MainActivity.mContainer.removeAllViews();
            nativeExpressView = null;
            isBigNativeAdReady = false;
        }
    };

    public void load(int _width, int _height) {

        MainActivity.mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                checkLoadNativeAd();

                // A ready, unexpired ad is kept rather than replaced, so a repeated load call
                // starts no second request.
                if (isBigNativeAdReady) return;

                Utils.hideSoftInput(MainActivity.mContext);

                AdParams.Builder builder = new AdParams.Builder(AdConfig.NATIVE_ID);
                builder.setVideoPolicy(1);

                // A non-positive width falls back to UIUtils.getNativeWidthInDp; a non-positive
                // height is not set at all, e.g. load(-1, -1) sends only the computed width.
                if (_width > 0) {
                    builder.setNativeExpressWidth(_width);
                } else {
                    builder.setNativeExpressWidth(UIUtils.getNativeWidthInDp(MainActivity.mContext));
                }
                if (_height > 0) {
                    builder.setNativeExpressHegiht(_height);
                }

                nativeExpressAd = new UnifiedVivoNativeExpressAd(MainActivity.mContext, builder.build(), expressListener);
                nativeExpressAd.loadAd();

                last_native_ad_load_time = System.currentTimeMillis();
            }
        });
    }

    public void show(int _pos) {

        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                checkLoadNativeAd();
                // With no view, this call shows nothing: it starts a load, and show must be called
                // again after onAdReady.
                if (nativeExpressView == null) {
                    //没准备好。。。自动重新加载一个。                    
                    load(-1, -1);
                    return;
                }

                if (null != nativeExpressView) {
                    LinearLayout.LayoutParams layoutParamsFW = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    nativeExpressView.setLayoutParams(layoutParamsFW);
                }

                // _pos 1 pins the ad to the bottom, any other value to the top; landscape aligns
                // it right, portrait centers it, e.g. _pos 0 in portrait gives TOP | CENTER.
                MainActivity.mContainer.setGravity(((_pos == 1) ? Gravity.BOTTOM : Gravity.TOP) | (UIUtils.isLandscape(MainActivity.mContext) ? Gravity.RIGHT : Gravity.CENTER));

                // Emptying the container first keeps a single ad in it and lets the same view be
                // added again on a later show.
                MainActivity.mContainer.removeAllViews();
                MainActivity.mContainer.addView(nativeExpressView);

                // Clearing only the flag keeps the view stored, so checkLoadNativeAd no longer
                // expires it and a later show re-adds the same view without loading.
                isBigNativeAdReady = false;
            }
        });

    }

    /**
     * Takes the ad off screen but keeps the stored view, so show can put it back.
     */
    public void close() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mContainer.removeAllViews();
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike the other methods; afterwards isAdReady returns false and
     * the next show loads a new ad.
     */
    public void destroy() {
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            MainActivity.mContainer.removeAllViews();
            nativeExpressView = null;
            isBigNativeAdReady = false;
        }
    }

    public boolean isAdReady() {
        return (nativeExpressView != null);
    }
    
    /**
     * Expires only a view that is ready and not yet shown: once more than 102000 ms have passed
     * since the last load it is dropped, e.g. loaded at T and checked at T + 102001. The
     * last_native_ad_load_time > 10 test skips the initial 0 before any load.
     */
    private void checkLoadNativeAd() {
        if (isBigNativeAdReady) {
            long time = System.currentTimeMillis();
            if (time - last_native_ad_load_time > 102000 && last_native_ad_load_time > 10) {
                isBigNativeAdReady = false;
                nativeExpressView = null;
            }
        }
    }
}
