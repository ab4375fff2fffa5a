/*
 * Holds the manifest-derived settings as static fields, filled by AdApplication.getMetaData at
 * startup and read by the ad and launch screens. Until that runs, strings are null, ints 0 and
 * booleans false.
 */
package com.lanveza.vivogamesdklib;

public class AdConfig {
    //广告
    public static String APP_ID;
    public static String APP_MEDIA;
    public static String SPLASH_ID;
    public static String INTERSTITIAL_ID;
    public static String FULL_SCREEN_ID;
    public static String BANNER_ID; //banner广告
    public static String REWARD_VIDEO_ID;//激励视频
    public static String NATIVE_ID;//信息流
    public static String NATIVE_ICON_ID;//信息流icon
    //其他
    public static String BLUEPR;//蓝PR
    public static String SERVICE_ID;
    public static String SPLASH_TITLE;
    public static String SPLASH_DES;
    public static String ANALYSIS;
    public static boolean DEBUG;
    public static String APP_NAME;
    //有关vivo的参数
    public static String COMPANY_NAME;//公司名称
    public static String PRIVACY_COMPANY_NAME;//隐私政策中的公司名称
    public static String RUAN_ZHU_NO;
    /**
     * Only 8, 12 and 16 select their own image in GongGaoActivity; other values show the 16 image.
     */
    public static int RIGHT_AGE;
    //启动画面翻转变量
    public static int SPLASH_HOT_ORIENTAION ;
    public static boolean NO_ADS;
    //PACKAGE_NAME
    public static String PACKAGE_NAME;
}
