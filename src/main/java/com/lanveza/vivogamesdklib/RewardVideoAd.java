/*
 * Loads and shows a vivo rewarded video ad and tells Unity when the reward is earned. load
 * replaces any earlier ad object and starts loading. onAdReady calls handlerBidding, which reports
 * a win or loss price and then calls show, so each successful load is shown right away on the UI
 * thread. onRewardVerify sends WatchVideoSuccess to the Unity object SochoSdk.
 */
package com.lanveza.vivogamesdklib;

import com.lanveza.vivogamesdklib.utils.Log;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class RewardVideoAd {

    private static final String PREV = "[RewardVideoAd] - ";

    private UnifiedVivoRewardVideoAd ad;

    private boolean isLoadAndShow;

    /**
     * Created once in the constructor and reused, so each load builds fresh AdParams from the same
     * settings.
     */
    private AdParams.Builder builder;

    private static final int floorPrice = -1;

    private final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            ad.getPrice();
            handlerBidding();
            Log.d(PREV, "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(PREV, "onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d(PREV, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(PREV, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(PREV, "onAdClose");
        }

        @Override
        public void onRewardVerify() {
            Log.d(PREV, "onRewardVerify");
            // UnitySendMessage takes the target GameObject name, the method name and a string
            // argument, here empty.
            UnityPlayer.UnitySendMessage("SochoSdk", "WatchVideoSuccess", "");
        }
    };

    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(PREV, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(PREV, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(PREV, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(PREV, "onVideoError");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(PREV, "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(PREV, "onVideoCached");
        }
    };

    public RewardVideoAd() {
        builder = new AdParams.Builder(AdConfig.REWARD_VIDEO_ID);
        builder.setWxAppid("开发者自己的微信appid");
    }
    
    private boolean illegal() {

        // A null or empty REWARD_VIDEO_ID blocks loading; load then returns without touching the
        // current ad.
        boolean illegal = (AdConfig.REWARD_VIDEO_ID == null || AdConfig.REWARD_VIDEO_ID.equals(""));

        if (illegal) {
            Log.e(PREV, " illegal !!!    , pos=" + AdConfig.REWARD_VIDEO_ID);
        }

        return illegal;
    }

    public void load() {

        if(illegal()) return;

        isLoadAndShow = true;

        builder.setFloorPrice(floorPrice);
        // Each load destroys the previous ad object before replacing it.
        destroy();
        ad = new UnifiedVivoRewardVideoAd(MainActivity.mContext, builder.build(), rewardVideoAdListener);
        ad.setMediaListener(mediaListener);
        ad.loadAd();
    }

    public void show() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad is held, such as before the first load or after destroy.
                if (ad != null) {
                    ad.showAd(MainActivity.mContext);
                }
            }
        });
    }

    public void destroy() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

    /**
     * Called from onAdReady. Prices of floorPrice (-1) or more win, e.g. 250 is sent as 250 and -1
     * as 0; only prices below -1 send a loss with the arguments 1 and -1. Either way the ad is
     * then shown.
     */
    private void handlerBidding() {

        if (ad != null) {

            Log.d(PREV, "vivo ad price: " + ad.getPrice());
            if (ad.getPrice() >= floorPrice) {

                // A non-negative price is reported as it is; a negative one is reported as 0.
                int price = ad.getPrice() < 0 ? 0 : ad.getPrice();
                ad.sendWinNotification(price);
            } else {

                ad.sendLossNotification(1, -1);
            }

            show();
        }
    }

}
