package com.lanveza.vivogamesdklib;

import static com.lanveza.vivogamesdklib.TestSupport.idle;
import static com.lanveza.vivogamesdklib.TestSupport.logged;
import static com.lanveza.vivogamesdklib.TestSupport.started;
import static com.lanveza.vivogamesdklib.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * setup runs create, start and resume, so the notice's layout has been built and its consent
     * dialog is already shown when this returns.
     */
    private static GongGaoActivity launch() {
        return Robolectric.buildActivity(GongGaoActivity.class).setup().get();
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Returns the drawable resource id that Robolectric's shadow recorded for the age image, so
     * the test compares ids instead of pictures.
     */
    private static int ageImage(Activity notice) {
        ImageView image = notice.findViewById(R.id.gonggao_right_age);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * The cast assumes the latest dialog is the consent dialog; when no dialog has been shown this
     * gives null.
     */
    private static ProtocolDialog consentDialog() {
        return (ProtocolDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theLaunchNoticeShowsTheAgeRatingAndTheCredits() {
        GongGaoActivity notice = launch();
        assertEquals(R.drawable.age12, ageImage(notice));
        assertEquals("示例网络科技有限公司", text(notice, R.id.comp_name));
        assertEquals("软著号: 2024SR0000001", text(notice, R.id.ruanzhu_no));
        assertEquals("游戏名:示例游戏", text(notice, R.id.game_name));
    }

    @Test
    public void eachAgeShowsItsImageAndAnyOtherAgeShowsSixteen() {
        // Pairs of age and expected image: 8 and 16 have their own pictures, while 18 has none and
        // falls back to age16.
        int[][] cases = {{8, R.drawable.age8}, {16, R.drawable.age16}, {18, R.drawable.age16}};
        for (int[] age : cases) {
            // The image is chosen while the screen is set up, so the age has to be set before each
            // launch.
            AdConfig.RIGHT_AGE = age[0];
            assertEquals(age[1], ageImage(launch()));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheNoticeAndTheSplashAdTurn() {
        GongGaoActivity notice = launch();
        ViewGroup content = notice.findViewById(android.R.id.content);
        // In landscape the root LinearLayout is horizontal, and the game name shows the landscape
        // layout carries the same credits.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) content.getChildAt(0)).getOrientation());
        assertEquals("游戏名:示例游戏", text(notice, R.id.game_name));
        splash();
        idle(100);
        assertEquals("开屏广告（横屏）", ((TextView) SplashActivity.mContainer.getChildAt(0)).getText().toString());
    }

    @Test
    public void backAndHomeAreSwallowedOnTheLaunchAndSplashScreens() {
        for (Activity screen : new Activity[] {launch(), splash()}) {
            for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
                // true means the key was consumed, and afterwards the screen must still not be
                // finishing.
                assertTrue(screen.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
            }
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void agreeingStoresConsentStartsTheSdksAndLeadsThroughTheSplashAdToTheGame() {
        GongGaoActivity notice = launch();
        ProtocolDialog dialog = consentDialog();
        assertTrue(dialog.isShowing());
        dialog.getOkBtn().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AdApplication.myApp.isPrivacyAgreed());
        // This is one millisecond short of the 2000 ms wait: the SDK starts and the login cancel
        // are logged, but no screen has started yet. The idle(1) below crosses the mark.
        idle(1999);
        assertTrue(logged("VivoUnion: onPrivacyAgreed"));
        assertTrue(logged("SDKInit: success"));
        assertTrue(logged("BaseLib init"));
        assertTrue(logged("onVivoAccountLoginCancel"));
        assertNull(started(notice));
        idle(1);
        assertEquals(SplashActivity.class.getName(), started(notice));
        assertTrue(notice.isFinishing());

        SplashActivity splash = splash();
        idle(100);
        assertEquals(1, SplashActivity.mContainer.getChildCount());
        assertTrue(logged("[Splash] - : onAdShow"));
        assertTrue(logged("UnifiedVivoSplashAd win notice price=100"));
        assertNull(started(splash));
        // Within the next 5000 ms the ad is taken down, the game is started and the splash
        // finishes.
        idle(5000);
        assertEquals(0, SplashActivity.mContainer.getChildCount());
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The game's ad container is the first child of the Unity player view, which is itself the
        // first child of the content view.
        assertSame(MainActivity.mContainer, ((UnityPlayer) content.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void refusingConsentClosesTheLaunchScreen() {
        GongGaoActivity notice = launch();
        // Refusing stores nothing. After the same 2000 ms the notice finishes without starting a
        // screen, and the ad base library is never started.
        consentDialog().getCancelBtn().performClick();
        idle(2000);
        assertTrue(notice.isFinishing());
        assertNull(started(notice));
        assertFalse(AdApplication.myApp.isPrivacyAgreed());
        assertFalse(logged("BaseLib init"));
    }

    @Test
    public void storedConsentGoesStraightOnWithoutAsking() {
        // commit writes synchronously, so the flag is stored before the notice checks it; mode 0
        // is the private mode.
        AdApplication.myApp.getSharedPreferences(AdApplication.game_package_name, 0)
                .edit().putBoolean("PrivacyAgreed", true).commit();
        GongGaoActivity notice = launch();
        assertNull(ShadowDialog.getLatestDialog());
        idle(2000);
        assertEquals(SplashActivity.class.getName(), started(notice));
    }

    @Test
    public void aSplashAdThatFailsOpensTheGame() {
        AdConfig.SPLASH_ID = "";
        SplashActivity splash = splash();
        idle(100);
        assertTrue(logged("[Splash] - : onAdFailed"));
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
