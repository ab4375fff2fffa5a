/*
 * Shows a vivo splash ad at launch and then opens MainActivity. doInit adds a full-screen
 * FrameLayout, builds the ad parameters and starts loading; onAdReady stores the ad view, and
 * handlerBidding reports the price and adds the view to the container. Failure, click, skip,
 * time-over or any exception during setup each lead to toNextActivity, which starts MainActivity
 * and finishes this activity. The back key is consumed, so the splash cannot be left that way.
 */
package com.lanveza.vivogamesdklib;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanveza.vivogamesdklib.utils.Log;
import com.lanveza.vivogamesdklib.utils.UIUtils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashActivity extends BaseActivity {

    private static final String PREV = "[Splash] - ";

    protected UnifiedVivoSplashAd ad;
    protected AdParams.Builder builder;
    private AdParams adParams;
    private View adView;
    public boolean canJump = false;
    /**
     * Counts onStart calls; needStatistics reads it to decide whether a start or stop is reported.
     */
    private int mStartedCount = 0;

    private static final int floorPrice = -1;

    public static FrameLayout mContainer;

    @Override
    protected void doInit() {
        try {

            mContainer = new FrameLayout(this);
            ViewGroup.LayoutParams layoutParamsFW = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(mContainer, layoutParamsFW);

            init();
            load();
        } catch (Exception e) {
            e.printStackTrace();
            toNextActivity();
        }
    }

    private final UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            Log.d(PREV, "onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(PREV, "onAdFailed - code:" + vivoAdError.getCode() + " error:" + vivoAdError.getMsg());
            toNextActivity();
        }

        @Override
        public void onAdReady(View v) {
            Log.d(PREV, "onAdReady");
            adView = v;
            ad.getPrice();
            handlerBidding();
        }

        @Override
        public void onAdClick() {
            Log.d(PREV, "onAdClick");
            toNextActivity();
        }

        @Override
        public void onAdSkip() {
            Log.d(PREV, "onAdSkip");
            // The view is hidden and detached, and the container hidden, before leaving; adView is
            // cleared so show will not add it again.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainer.removeView(adView);
                mContainer.setVisibility(View.GONE);
                adView = null;
            }
            toNextActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(PREV, "onAdTimeOver");

            if (adView != null) {
                adView.setVisibility(View.GONE);
                mContainer.removeView(adView);
                mContainer.setVisibility(View.GONE);
                adView = null;
            }
            toNextActivity();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        // From Android P on, short-edges cutout mode lets the window extend into a display cutout
        // on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = this.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        mStartedCount++;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void init() {

        //初始化广告
        builder = new AdParams.Builder(AdConfig.SPLASH_ID);
        builder.setWxAppid("自己媒体申请的微信 appid");

        builder.setFetchTimeout(3000);

        // 2 = landscape, 1 = portrait
        int orientation = UIUtils.isLandscape(this) ? 2 : 1;
        builder.setSplashOrientation(orientation);
        
        builder.setFloorPrice(floorPrice);

        adParams = builder.build();
    }

    /**
     * Calls init again before each request, so the orientation is re-read from the current screen
     * and adParams rebuilt; any earlier ad object is destroyed first.
     */
    protected void load() {
        if (ad != null) {
            ad.destroy();
        }

        init();
        ad = new UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams);
        ad.loadAd();
    }

    private void show() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown if adView was cleared, e.g. after a skip or time-over.
                if (adView != null) {
                    mContainer.setVisibility(View.VISIBLE);
                    mContainer.removeAllViews();
                    mContainer.addView(adView);
                }
            }
        });

    }

    /**
     * Called from onAdReady; after reporting a win or loss it always calls show, so the ad appears
     * as soon as it is ready.
     */
    private void handlerBidding() {

        if (ad != null) {

            Log.d(PREV, "vivo ad price: " + ad.getPrice());
            if (ad.getPrice() >= floorPrice) {

                // Non-negative prices are reported as they are, -1 as 0; with floorPrice -1 the
                // loss branch runs only below -1.
                int price = ad.getPrice() < 0 ? 0 : ad.getPrice();
                ad.sendWinNotification(price);
            } else {

                ad.sendLossNotification(1, -1);
            }

            show();
        }
    }

    /**
     * Called only from onResume with canJump true, so it goes on to MainActivity.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so returning from MainActivity does not
        // come back here.
        finish();
    }

    /**
     * 防止用户返回键退出APP
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Because every pause clears the flag, a resume that follows a pause does not jump;
        // onResume then sets it to true again.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The jump happens only if canJump is still true on entry, e.g. after an earlier resume
        // with no pause in between.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean needStatistics(final boolean isStart) {

        // A start counts only if onStart has not run yet; a stop counts while it has run at most
        // once.
        return isStart ? mStartedCount < 1 : mStartedCount < 2;
    }

}
