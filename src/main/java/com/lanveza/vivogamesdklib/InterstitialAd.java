/*
 * Wraps one unified interstitial ad of the kind set by materialType: 1 loads and shows an image
 * ad, 2 a full-screen video ad. The constructor builds AdParams once from that type's position ID
 * in AdConfig. Each load() then destroys the previous ad object, creates a new one wired to the
 * two listener fields below, and starts the matching load call. When the SDK reports ready,
 * onAdReady sends the bidding result and calls show(), so a single load() ends in display without
 * a separate show() call. illegal() guards both init and load, so a null or empty position ID
 * stops both.
 */
package com.lanveza.vivogamesdklib;

import com.lanveza.vivogamesdklib.utils.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAd {
    private final static String PREV = "[InterstitialAd] - ";
    /**
     * Any value other than 1 takes the video branches in init, load and show, but illegal() only
     * checks the IDs for 1 and 2.
     */
    private int materialType; //1:插屏   2:全屏
    /**
     * Reserve price, used both in the AdParams builder and as the win threshold in handlerBidding.
     */
    private static final int floorPrice = -1;
    /**
     * Null before the first load and after destroy(); show() and handlerBidding() both check it
     * before use.
     */
    private UnifiedVivoInterstitialAd ad;
    /**
     * Built once in init() and reused by every load(); it stays null if illegal() was true when
     * the object was constructed.
     */
    private AdParams adParams;

    public InterstitialAd(int materialType) {
        this.materialType = materialType;
        init();
    }

    /**
     * The && terms bind tighter than ||, so the check is (image type with bad image ID) or (video
     * type with bad video ID). For example, materialType 2 with an empty FULL_SCREEN_ID gives true
     * and logs the empty position.
     */
    private boolean illegal() {
        boolean isIllegal = materialType == 1 && (AdConfig.INTERSTITIAL_ID == null || AdConfig.INTERSTITIAL_ID.equals("")) ||
                materialType == 2 && (AdConfig.FULL_SCREEN_ID == null || AdConfig.FULL_SCREEN_ID.equals(""));
        if (isIllegal) {
            Log.e(PREV,(materialType == 1 ? "Image" : "Video") + " illegal !!!    " + "materialType="+materialType + " , pos=" +(materialType == 1 ? AdConfig.INTERSTITIAL_ID : AdConfig.FULL_SCREEN_ID));
        }
        return isIllegal;
    }
    private void init() {
        if (illegal()) {
            return;
        }
        AdParams.Builder builder = new AdParams.Builder(materialType == 1 ? AdConfig.INTERSTITIAL_ID : AdConfig.FULL_SCREEN_ID);
        if (materialType == 1) {
            builder.setWxAppid("开发者自己的微信appid");
        }
        builder.setFloorPrice(floorPrice);
        adParams = builder.build();
    }

    public void load() {
        if (illegal()) {
            return;
        }
        // A new ad object is created on every load and the previous one is destroyed, so only the
        // latest reports ready and receives show().
        destroy();
        // MainActivity.mContext must already be set by MainActivity.onCreate, or this constructor
        // gets a null context.
        ad = new UnifiedVivoInterstitialAd(MainActivity.mContext, adParams, interstitialAdListener);
        ad.setMediaListener(mediaListener);
        if (materialType == 1) {
            ad.loadAd();
        } else {
            ad.loadVideoAd();
        }
    }

    /**
     * Posts to the UI thread and checks only that an ad object exists, so it does nothing before
     * the first load or after destroy().
     */
    public void show() {
        MainActivity.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad != null) {
                    if (materialType == 1) {
                        ad.showAd();
                    } else {
                        ad.showVideoAd(MainActivity.mContext);
                    }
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
     * Runs from onAdReady. For example, a price of 150 is at least -1, so it sends a win at 150; a
     * price of -5 is below the floor and sends a loss. Either way it then calls show().
     */
    private void handlerBidding() {
        if (ad == null) {
            return;
        }
        Log.d(PREV, "vivo ad price: " + ad.getPrice());
        //获取返回的 ecpm 价格，ecpm >= 竞价底价，代表竞价成功
        if (ad.getPrice() >= floorPrice) {
            // A win is reported at its price; with the floor at -1 a price of exactly -1 gets
            // here too, and it is reported as 0.
            int winPrice = ad.getPrice();
            if(ad.getPrice() < 0){
                winPrice = 0; //低于0取0，其他取实际值
            }
            ad.sendWinNotification(winPrice);
        } else {
            // 竞价失败上报
            ad.sendLossNotification(1, -1);
        }
        show();
    }

    /**
     * Every callback logs with the type label; only onAdReady does more, going through bidding and
     * show.
     */
    private final UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            ad.getPrice(); //拿到 ecpm 价格
            handlerBidding();
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(PREV, (materialType == 1 ? " Image " : " Video ") + "onAdFailed");
        }

        @Override
        public void onAdClick() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onAdClose");
        }
    };
    /**
     * Video playback callbacks are only logged.
     */
    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoError : " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(PREV, (materialType == 1 ? " Image " : " Video ") + "onVideoCached");
        }
    };


}
