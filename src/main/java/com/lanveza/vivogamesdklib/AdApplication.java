/*
 * Sets up app-wide state when the process starts. onCreate keeps the instance in myApp and copies
 * the manifest meta-data into the static AdConfig fields. It then starts the union SDK with the
 * stored privacy-consent flag, starts the ad SDK only if consent was already given, and registers
 * lifecycle callbacks that count started activities to track foreground state. The order matters:
 * getMetaData must run before initSdk, because APP_ID and DEBUG come from it. isPrivacyAgreed
 * reads the same SharedPreferences entry that GongGaoActivity writes when the user agrees.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.lanveza.vivogamesdklib.utils.Log;
import com.vivo.ic.BaseLib;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class AdApplication extends Application {

    /**
     * Created and registered in onCreate; isForceground and isProgressSwitch read its fields, so
     * calling them before onCreate has run would dereference null.
     */
    private static AppActivityLifecycleCallbacks appActivityLifecycleCallbacks;
    /**
     * Assigned first thing in onCreate; the static getMetaValue and GongGaoActivity reach the
     * application through it.
     */
    public static AdApplication myApp;
    /**
     * Used as the SharedPreferences file name for the privacy flag, and holds the package name
     * once onCreate has run.
     */
    public static String game_package_name = "";
    public static final String PREV = "AdApplication";
    @Override
    public void onCreate() {
        super.onCreate();
        myApp = this;
        game_package_name = getPackageName();
        // Must come before initSdk below, which takes APP_ID and DEBUG from the values read here.
        getMetaData();

        VivoConfigInfo vivoConfigInfo = new VivoConfigInfo();
        vivoConfigInfo.setPassPrivacy(isPrivacyAgreed());
        VivoUnionSDK.initSdk(this,AdConfig.APP_ID,AdConfig.DEBUG, vivoConfigInfo);
        // The ad SDK starts only after consent; a first launch leaves it to GongGaoActivity.
        if (isPrivacyAgreed()) {
            sdkInit();
        }

        appActivityLifecycleCallbacks = new AppActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(appActivityLifecycleCallbacks);
    }

    /**
     * Tells foreground from background by counting started activities; a BaseActivity is left out
     * when its needStatistics returns false, so it must skip its start and its matching stop
     * together or the count drifts.
     */
    private class AppActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        /**
         * Starts true, so the first start after launch is not reported as a return from
         * background.
         */
        private boolean mIsForceground = true;
        private boolean mIsProgressSwitch = false;
        private int mCounter = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity instanceof BaseActivity) {
                BaseActivity ba = (BaseActivity) activity;
                if (!ba.needStatistics(true))
                    return;
            }
            // Example: activity started (count 1, no switch), stopped (0, background), started
            // again (1): only this last start sets mIsProgressSwitch; every other counted start
            // clears it.
            mCounter++;
            if (!mIsForceground && mCounter == 1) {
                mIsForceground = true;
                mIsProgressSwitch = true;
            } else {
                mIsProgressSwitch = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity instanceof BaseActivity) {
                BaseActivity ba = (BaseActivity) activity;
                if (!ba.needStatistics(false))
                    return;
            }
            mCounter--;
            // Background is entered only when the last counted activity stops; when moving between
            // activities the new one starts before the old one stops, so the count stays above
            // zero.
            if (mIsForceground && mCounter == 0) {
                mIsForceground = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Starts the ad SDK with the manifest media ID, then the base library and SDK logging; called
     * from onCreate only when consent is stored.
     */
    private void sdkInit(){
        // With no media ID the ad manager is not initialised, but the two calls after this block
        // still run.
        if(AdConfig.APP_MEDIA != null && !AdConfig.APP_MEDIA.isEmpty()){
            VAdConfig config = new VAdConfig.Builder()
                    .setMediaId(AdConfig.APP_MEDIA)
                    .setDebug(AdConfig.DEBUG)
                    .setCustomController(new VCustomController() {
                        // Allows Wi-Fi state, external writes, location, phone state and
                        // personalised recommendation, while getImei and getLocation return null
                        // so the app itself supplies neither.
                        @Override
                        public boolean isCanUseWifiState() {
                            return true;
                        }
                        @Override
                        public boolean isCanUseWriteExternal() {
                            return true;
                        }

                        @Override
                        public String getImei() {
                            return null;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return true;
                        }

                        @Override
                        public VLocation getLocation() {
                            return null;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return true;
                        }

                        @Override
                        public boolean isCanPersonalRecommend() {
                            return true;
                        }
                    }).build();

            // The result comes back asynchronously through this callback, and both outcomes are
            // only logged.
            VivoAdManager.getInstance().init(this, config, new VInitCallback() {

                @Override
                public void suceess() {
                    Log.d("AdApplication SDKInit", "success");
                }

                /**
                 * 失败
                 * @param vivoAdError Vivo SDK统一错误模型
                 */
                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    Log.e("AdApplication SDKInit", "failed: " + vivoAdError);
                }
            });
        }

        BaseLib.init(this,"");
        VOpenLog.setEnableLog(AdConfig.DEBUG);

    }

    /**
     * Fills every AdConfig field from the application's manifest meta-data, using the defaults
     * given here when a key is absent.
     */
    public void getMetaData() {

        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle metaBundle = appInfo.metaData;
            //SDK 广告
            AdConfig.APP_ID = metaBundle.getInt("APP_ID") + "";
            AdConfig.APP_MEDIA = metaBundle.getString("APP_MEDIA", null);
            AdConfig.SPLASH_ID = metaBundle.getString("SPLASH_ID", null);
            AdConfig.INTERSTITIAL_ID = metaBundle.getString("INTERSTITIAL_ID", null);
            AdConfig.FULL_SCREEN_ID = metaBundle.getString("FULL_SCREEN_ID", null);
            AdConfig.REWARD_VIDEO_ID = metaBundle.getString("REWARD_VIDEO_ID", null);
            AdConfig.BANNER_ID = metaBundle.getString("BANNER_ID", null);
            AdConfig.NATIVE_ID = metaBundle.getString("NATIVE_ID", null);
            AdConfig.NATIVE_ICON_ID = metaBundle.getString("NATIVE_ICON_ID", null);

            //其他
            AdConfig.PACKAGE_NAME = metaBundle.getString("PACKAGE_NAME", null);
            AdConfig.BLUEPR = metaBundle.getString("BLUEPR", null);
            AdConfig.SERVICE_ID= metaBundle.getString("SERVICE_ID", null);
            // Title and description fall back to fixed text, unlike most keys, which fall back to
            // null.
            AdConfig.SPLASH_TITLE= metaBundle.getString("SPLASH_TITLE", "示例工作室");
            AdConfig.SPLASH_DES= metaBundle.getString("SPLASH_DES", "快乐游戏 快乐生活");
            AdConfig.ANALYSIS = metaBundle.getString("ANALYSIS", null);
            AdConfig.DEBUG = metaBundle.getBoolean("DEBUG", false);
            AdConfig.COMPANY_NAME = metaBundle.getString("COMPANY_NAME", null);
            AdConfig.PRIVACY_COMPANY_NAME= metaBundle.getString("PRIVACY_COMPANY_NAME", null);
            AdConfig.RUAN_ZHU_NO= metaBundle.getString("RUAN_ZHU_NO", null);
            // Picks the age-rating image in GongGaoActivity; 16 when unset.
            AdConfig.RIGHT_AGE = metaBundle.getInt("RIGHT_AGE", 16);

            // Taken from the application label, not from meta-data.
            AdConfig.APP_NAME = getAppName();
            /**
             * 启动画面翻转变量
             */
            AdConfig.SPLASH_HOT_ORIENTAION =  metaBundle.getInt("SPLASH_HOT_ORIENTATION", 0);
            AdConfig.NO_ADS = metaBundle.getBoolean("NO_ADS", false);

        } catch (Exception e) {
            // A failure, such as a null meta-data bundle, stops reading at that point and leaves
            // that field and every later one unset.
            e.printStackTrace();
        }
    }
    public String getAppName(){
        return getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
    }
    public boolean isPrivacyAgreed(){
        // Reads the file named by game_package_name, key PrivacyAgreed, defaulting to false;
        // GongGaoActivity sets it to true on agreement.
        SharedPreferences sp = getSharedPreferences(game_package_name, MODE_PRIVATE);
        return sp.getBoolean("PrivacyAgreed", false);
    }

    /**
     * Returns the string meta-data for key, or null when the key is missing or the lookup throws;
     * it depends on myApp, so it works only after onCreate.
     */
    public static String getMetaValue(String key) {

        try {
            ApplicationInfo appInfo = myApp
                    .getPackageManager()
                    .getApplicationInfo(myApp.getPackageName(),
                            PackageManager.GET_META_DATA);

            Bundle metaBundle = appInfo.metaData;

            return metaBundle.getString(key, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True from launch until the last counted activity stops.
     */
    public boolean isForceground() {
        return appActivityLifecycleCallbacks.mIsForceground;
    }

    /**
     * True only right after a start that brought the app back from background.
     */
    public boolean isProgressSwitch() {
        return appActivityLifecycleCallbacks.mIsProgressSwitch;
    }
}
