/*
 * Checks what the application does on its own before any screen opens, and how it tracks which
 * screens are in front. The application already exists when each test begins, so AdConfig already
 * holds the values it read. The SDK answers it asked for wait on the main looper until idle runs
 * them. The last two tests drive activity lifecycles by hand and read the application's foreground
 * and switch flags after each step.
 */
package com.lanveza.vivogamesdklib;

import static com.lanveza.vivogamesdklib.TestSupport.idle;
import static com.lanveza.vivogamesdklib.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void startUpReadsTheManifestAndStartsOnlyTheUnionSdkBeforeConsent() {
        // AdConfig is filled at start-up. getMetaValue returns the same splash text, which ties
        // these fields to the manifest's meta-data.
        assertEquals("105512345", AdConfig.APP_ID);
        assertEquals("media-sample-a1", AdConfig.APP_MEDIA);
        assertEquals("splash-sample-b2", AdConfig.SPLASH_ID);
        assertEquals("inter-sample-c3", AdConfig.INTERSTITIAL_ID);
        assertEquals("fullscreen-sample-d4", AdConfig.FULL_SCREEN_ID);
        assertEquals("reward-sample-e5", AdConfig.REWARD_VIDEO_ID);
        assertEquals("banner-sample-f6", AdConfig.BANNER_ID);
        assertEquals("native-sample-a7", AdConfig.NATIVE_ID);
        assertEquals("icon-sample-b8", AdConfig.NATIVE_ICON_ID);
        assertEquals("com.lanveza.samplegame", AdConfig.PACKAGE_NAME);
        assertEquals("bluepr-sample", AdConfig.BLUEPR);
        assertEquals("service-sample", AdConfig.SERVICE_ID);
        assertEquals("示例互娱", AdConfig.SPLASH_TITLE);
        assertEquals("用心做好每一款游戏", AdConfig.SPLASH_DES);
        assertEquals("analysis-sample", AdConfig.ANALYSIS);
        assertTrue(AdConfig.DEBUG);
        assertEquals("示例网络科技有限公司", AdConfig.COMPANY_NAME);
        assertEquals("示例网络科技有限公司", AdConfig.PRIVACY_COMPANY_NAME);
        assertEquals("2024SR0000001", AdConfig.RUAN_ZHU_NO);
        assertEquals(12, AdConfig.RIGHT_AGE);
        assertEquals("示例游戏", AdConfig.APP_NAME);
        assertEquals(0, AdConfig.SPLASH_HOT_ORIENTAION);
        assertFalse(AdConfig.NO_ADS);
        assertEquals("用心做好每一款游戏", AdApplication.getMetaValue("SPLASH_DES"));

        // idle(0) runs only tasks already due, such as the init answer posted with no delay.
        // Before consent, the SDK is told passPrivacy=false and the ad base library is not
        // started.
        idle(0);
        assertTrue(logged("initSdk appId=105512345 debug=true passPrivacy=false"));
        assertFalse(logged("BaseLib init"));
    }

    @Test
    public void storedConsentStartsTheAdSdkWithTheApplication() {
        AdApplication app = AdApplication.myApp;
        // Consent is stored and onCreate is called a second time, so start-up runs again on the
        // same application and now finds the flag.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putBoolean("PrivacyAgreed", true).commit();
        app.onCreate();
        idle(0);
        assertTrue(logged("passPrivacy=true"));
        assertTrue(logged("AdApplication SDKInit: success"));
        assertTrue(logged("BaseLib init"));
    }

    @Test
    public void theGameGoesToTheBackgroundAndComesBack() {
        AdApplication app = AdApplication.myApp;
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app.isForceground());
        game.pause().stop();
        assertFalse(app.isForceground());
        game.restart().resume();
        assertTrue(app.isForceground());
        // Coming back from the background sets the switch flag, and opening a splash screen clears
        // it again.
        assertTrue(app.isProgressSwitch());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(app.isProgressSwitch());
    }

    @Test
    public void aLaunchScreenCountsOnlyItsFirstStartAndStop() {
        AdApplication app = AdApplication.myApp;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopping the only started screen leaves the app in the background.
        splash.pause().stop();
        assertFalse(app.isForceground());
        // A launch screen's restart is not counted, so the app stays in the background until
        // another screen starts.
        splash.restart();
        assertFalse(app.isForceground());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(app.isForceground());
        // The splash's second stop is not counted either, so the running game keeps the app in the
        // foreground.
        splash.stop();
        assertTrue(app.isForceground());
    }
}
