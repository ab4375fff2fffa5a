/*
 * Shows a banner ad in MainActivity's container. The constructor builds the ad parameters from
 * AdConfig.BANNER_ID, so it must be created after the application has read its meta-data. load
 * replaces any previous ad and starts loading. When the listener's onAdReady fires, it stores the
 * view and calls show, which on the UI thread puts it in the container at the bottom or the top.
 * close empties the container but keeps the ad, while destroy releases it.
 */
package com.lanveza.vivogamesdklib;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lanveza.vivogamesdklib.utils.Log;
import com.lanveza.vivogamesdklib.utils.UIUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAd {
    // 横幅广告对象。
    private UnifiedVivoBannerAd ad;
    private static final String PREV = "[BannerAd] - ";
    private AdParams adParams;
    private View adView;//用于展示广告
    /**
     * 1 puts the banner at the bottom; any other value puts it at the top.
     */
    private int pos = 1;//默认底部
    public BannerAd(){
        AdParams.Builder builder = new AdParams.Builder(AdConfig.BANNER_ID);
        builder.setWxAppid("开发者自己的微信appid"); // 微信开放平台上申请的微信appid
        builder.setRefreshIntervalSeconds(30); // 轮播时间，单位s
        adParams = builder.build();
    }
    public void load(int pos) {
        // The old ad is destroyed first, so only the newest instance can deliver onAdReady.
        if (ad != null) {
            ad.destroy();
        }
        this.ad = new UnifiedVivoBannerAd(MainActivity.mContext, adParams, bannerAdListener);
        // Stored before loading starts, so the position is already set when show runs from
        // onAdReady.
        this.pos = pos;
        ad.loadAd();// 广告加载，完成后由bannerAdListener的onAdReady回调
    }

    /**
     * Only the container is emptied; the ad object stays alive until destroy or the next load.
     */
    public void close(){
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mContainer.removeAllViews();
            }
        });
    }
    /**
     * Posted to the UI thread because onAdReady may come from another thread and views must be
     * changed on the UI thread.
     */
    private void show( ) {
            MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView == null) {
                    return;
                }
                // Earlier content is cleared, so the container holds one banner at a time.
                MainActivity.mContainer.removeAllViews();
                // Width from the banner-width helper and height wrapping the ad content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.getBannerWidthInPx(MainActivity.mContext),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                adView.setLayoutParams(layoutParams);
                MainActivity.mContainer.addView(adView);
                if(pos == 1)
                    MainActivity.mContainer.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                else
                    MainActivity.mContainer.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
            }
        });

    }

    public void destroy() {
        // 销毁不需要的实例对象
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    //banner监听
    private final UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        /**
         * 广告展示
         */
        @Override
        public void onAdShow() {
            Log.d(PREV, "onAdShow");
        }

        /**
         * 广告展示失败
         *
         */
        @Override
        public void onAdFailed(VivoAdError adError) {
            Log.e(PREV, "onAdFailed");
        }


        @Override
        public void onAdReady(View adView) {
            // 保存新创建的视图，并展示到容器中
            Log.d(PREV, "onAdReady");
            // The parameter shadows the field, so the outer instance is named explicitly.
            BannerAd.this.adView = adView;
            BannerAd.this.show();
        }

        /**
         * 广告被点击
         */
        @Override
        public void onAdClick() {
            Log.d(PREV, "onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(PREV, "onAdClose");
        }
    };

}
