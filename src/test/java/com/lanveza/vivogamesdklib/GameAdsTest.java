/*
 * Robolectric tests that call MainActivity's static ad methods the way the game does, then check
 * the static mContainer's child count and gravity, the ready flags, and log lines through
 * TestSupport's logged. The tests move time forward with idle before results appear, so they show
 * which calls act at once and which only after loading. Stream ad tests change the loaded
 * NativeResponse's fields and show again, which shows that each show reads the response as it is
 * at that moment. AdConfig ids are static and are changed by one test.
 */
package com.lanveza.vivogamesdklib;

import static com.lanveza.vivogamesdklib.TestSupport.idle;
import static com.lanveza.vivogamesdklib.TestSupport.logged;
import static com.lanveza.vivogamesdklib.TestSupport.picture;
import static com.lanveza.vivogamesdklib.TestSupport.response;
import static com.lanveza.vivogamesdklib.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

    private ActivityController<MainActivity> game;

    @Before
    public void startGame() {
        // setup takes the activity through create, start and resume, so its start-up work runs
        // before each test.
        game = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static int shown() {
        // mContainer is a static shared by every MainActivity, so these helpers read it without
        // the activity.
        return MainActivity.mContainer.getChildCount();
    }

    private static int gravity() {
        return MainActivity.mContainer.getGravity();
    }

    /**
     * Returns the response that was loaded; tests change its fields so the next
     * showStreamBigNativeAd draws from them.
     */
    private static NativeResponse loadStreamAd() throws ReflectiveOperationException {
        MainActivity.loadStreamBigNativeAd();
        idle(100);
        return response();
    }

    @Test
    public void theGameScreenPreloadsTheIconAd() {
        // No load call is made; the icon ad becomes ready from the screen's own start-up.
        idle(100);
        assertTrue(logged("[NativeIconAd] - : onAdReady"));
    }

    @Test
    public void aBannerSitsAtTheBottomForOneAndAtTheTopOtherwise() {
        // 1 puts the banner at the bottom, 2 at the top. The count stays 1 after the second show,
        // so showing replaces the banner instead of adding one, and closeBanner empties the
        // container at once, with no idle.
        MainActivity.showBanner(1);
        idle(100);
        assertEquals(1, shown());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, gravity());
        MainActivity.showBanner(2);
        idle(100);
        assertEquals(1, shown());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, gravity());
        MainActivity.closeBanner();
        assertEquals(0, shown());
    }

    @Test
    public void aNativeExpressAdLoadsThenShowsAtTheChosenEdge() {
        MainActivity.loadBigNativeAd(0, 0);
        // Not ready until time passes after the load; showing needs no idle once it is ready.
        assertEquals(0, MainActivity.isBigNativeAdReady());
        idle(100);
        assertEquals(1, MainActivity.isBigNativeAdReady());
        MainActivity.showBigNativeAd(1);
        assertTrue(MainActivity.mContainer.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, gravity());
        // Showing again at the other edge keeps one view and moves it from bottom to top.
        MainActivity.showBigNativeAd(0);
        assertEquals(1, shown());
        assertEquals(Gravity.TOP | Gravity.CENTER, gravity());
        MainActivity.closeBigNativeAd();
        assertEquals(0, shown());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeANativeExpressAdKeepsToTheRight() {
        MainActivity.loadBigNativeAd(0, 0);
        idle(100);
        MainActivity.showBigNativeAd(1);
        // In landscape the same call gives BOTTOM|RIGHT instead of BOTTOM|CENTER.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, gravity());
    }

    @Test
    public void showingBeforeReadyLoadsOneAndAReadyAdExpiresAfter102Seconds() {
        // Showing with nothing loaded adds no view but starts a load, which is ready 100 ms later.
        MainActivity.showBigNativeAd(1);
        assertEquals(0, shown());
        idle(100);
        assertEquals(1, MainActivity.isBigNativeAdReady());
        // 102,001 ms is one millisecond past 102 seconds. The expired ad is not shown, and that
        // show starts a fresh load which can be shown after another 100 ms.
        idle(102_001);
        MainActivity.showBigNativeAd(1);
        assertEquals(0, shown());
        idle(100);
        MainActivity.showBigNativeAd(1);
        assertEquals(1, shown());
    }

    @Test
    public void aStreamAdIsDrawnByItsMaterialMode() throws Exception {
        NativeResponse response = loadStreamAd();
        // material mode, a view of its own layout, whether it shows the description
        int[][] modes = {{-1, R.id.iv_icon, 1}, {3, R.id.iv_image, 0}, {2, R.id.btn_install, 1},
                {1, R.id.iv_image3, 1}, {4, R.id.nvv_video, 1}};
        for (int[] mode : modes) {
            response.materialMode = mode[0];
            // A title unique to each mode makes a view left over from the last row fail the title
            // check.
            response.title = "标题" + mode[0];
            MainActivity.showStreamBigNativeAd(1, 0);
            // Each row is shown over the last one, and a count of 1 shows the old ad view is
            // replaced.
            assertEquals(1, shown());
            View ad = MainActivity.mContainer.getChildAt(0);
            assertEquals("标题" + mode[0], text(ad, R.id.tv_title));
            assertEquals(mode[2] == 1, ad.findViewById(R.id.tv_desc) != null);
            if (mode[2] == 1) {
                assertEquals(response.desc, text(ad, R.id.tv_desc));
            }
            View own = ad.findViewById(mode[1]);
            if (own instanceof ImageView) {
                assertNotNull(picture((ImageView) own));
            }
        }
        // After closing, showing again adds nothing, so close also drops the loaded ad.
        MainActivity.closeStreamBigNativeAd();
        assertEquals(0, shown());
        MainActivity.showStreamBigNativeAd(1, 0);
        assertEquals(0, shown());
    }

    @Test
    public void theLargeImageButtonIsStyledByTheAppStatus() throws Exception {
        NativeResponse response = loadStreamAd();
        response.materialMode = 2;
        // Pairs of appStatus and the background drawable expected on the install button.
        int[][] styles = {{0, R.drawable.bg_install_btn}, {1, R.drawable.bg_open_btn}, {5, R.drawable.bg_detail_btn}};
        for (int[] style : styles) {
            response.appStatus = style[0];
            MainActivity.showStreamBigNativeAd(1, 0);
            View button = MainActivity.mContainer.findViewById(R.id.btn_install);
            assertEquals(style[1], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void theStreamAdCornerFollowsTheOffsetAndOtherOffsetsKeepIt() throws Exception {
        // Offsets 0 to 3 pick the corners in the order of this array.
        loadStreamAd().materialMode = -1;
        int[] corners = {Gravity.RIGHT | Gravity.TOP, Gravity.LEFT | Gravity.TOP,
                Gravity.RIGHT | Gravity.BOTTOM, Gravity.LEFT | Gravity.BOTTOM};
        for (int corner = 0; corner < corners.length; corner++) {
            MainActivity.showStreamBigNativeAd(1, corner);
            assertEquals(corners[corner], gravity());
        }
        // 7 is outside 0 to 3 and leaves the gravity from offset 3, LEFT|BOTTOM, unchanged.
        MainActivity.showStreamBigNativeAd(1, 7);
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, gravity());
    }

    @Test
    public void theAdMarkIsTheLogoThenTheMarkUrlThenTheMarkTextThenTheTagThenAWord() throws Exception {
        // All four marks are set and then removed one by one from the top, so each check shows the
        // next source taking over.
        NativeResponse response = loadStreamAd();
        response.materialMode = -1;
        response.adLogo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        response.adMarkUrl = response.iconUrl;
        response.adMarkText = "推广";
        response.adTag = "赞助";
        MainActivity.showStreamBigNativeAd(1, 0);
        ImageView logo = MainActivity.mContainer.findViewById(R.id.iv_ad_mark_logo);
        // assertSame proves the ad's own bitmap object is used.
        assertSame(response.adLogo, ((BitmapDrawable) logo.getDrawable()).getBitmap());
        assertEquals(View.GONE, MainActivity.mContainer.findViewById(R.id.tv_ad_mark_text).getVisibility());

        // With no bitmap, the mark URL is loaded as a picture into the same logo view.
        response.adLogo = null;
        MainActivity.showStreamBigNativeAd(1, 0);
        logo = MainActivity.mContainer.findViewById(R.id.iv_ad_mark_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertNotNull(picture(logo));

        // With no URL the logo view is hidden and text takes its place, first the mark text, then
        // the tag, then a fixed word.
        response.adMarkUrl = null;
        assertEquals("推广", markText());
        response.adMarkText = null;
        assertEquals("赞助", markText());
        response.adTag = null;
        assertEquals("广告", markText());
    }

    /** Shows the stream ad and gives its text mark, which stands in place of the logo. */
    private static String markText() {
        MainActivity.showStreamBigNativeAd(1, 0);
        assertEquals(View.GONE, MainActivity.mContainer.findViewById(R.id.iv_ad_mark_logo).getVisibility());
        return text(MainActivity.mContainer, R.id.tv_ad_mark_text);
    }

    @Test
    public void anInterstitialLoadsAndShowsWhenReady() {
        // Ready right after start-up with no load call.
        assertEquals(1, MainActivity.isInterReady());
        MainActivity.showInterstitialAd();
        idle(100);
        assertTrue(logged("[InterstitialAd] - :  Image onAdShow"));
        assertTrue(logged("UnifiedVivoInterstitialAd win notice price=100"));
    }

    @Test
    public void aFullScreenVideoLoadsTheManifestIdAndShows() {
        MainActivity.playFullVideo();
        idle(100);
        // The log line names the position id the full-screen load used.
        assertTrue(logged("UnifiedVivoInterstitialAd loadAd pos=fullscreen-sample-d4"));
        assertTrue(logged("[InterstitialAd] - :  Video onAdShow"));
    }

    @Test
    public void aRewardedVideoPlaysAndRewardsTheGame() {
        assertEquals(1, MainActivity.isVideoReady());
        MainActivity.playVideo();
        idle(100);
        // The reward message to Unity is not logged when the video shows, only after a further
        // 2000 ms.
        assertTrue(logged("[RewardVideoAd] - : onAdShow"));
        assertTrue(logged("UnifiedVivoRewardVideoAd win notice price=100"));
        assertFalse(logged("WatchVideoSuccess"));
        idle(2000);
        assertTrue(logged("Unity: SochoSdk.WatchVideoSuccess()"));
    }

    @Test
    public void emptyOrMissingIdsLoadNothingAndAFailedLoadShowsNothing() {
        // Empty and null ids get the same treatment: the interstitial and reward loaders log a
        // refusal and never log loadAd.
        AdConfig.INTERSTITIAL_ID = "";
        AdConfig.FULL_SCREEN_ID = null;
        AdConfig.REWARD_VIDEO_ID = "";
        AdConfig.NATIVE_ID = "";
        MainActivity.showInterstitialAd();
        MainActivity.playFullVideo();
        MainActivity.playVideo();
        MainActivity.loadBigNativeAd(0, 0);
        idle(2100);
        assertTrue(logged("Image illegal"));
        assertTrue(logged("Video illegal"));
        assertTrue(logged("[RewardVideoAd] - :  illegal"));
        assertFalse(logged("UnifiedVivoInterstitialAd loadAd"));
        assertFalse(logged("UnifiedVivoRewardVideoAd loadAd"));
        // The native load with an empty id still fails through its callback, and readiness stays
        // 0.
        assertTrue(logged("[NativeAd] - : onAdFailed"));
        assertEquals(0, MainActivity.isBigNativeAdReady());
    }

    @Test
    public void theFloatIconShowsAtScreenFractionsAndClosingReloadsIt() {
        MainActivity activity = game.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        idle(100);
        // Margins are fractions of the screen in pixels; a 320-pixel-wide screen gives leftMargin
        // 160. The icon is a second child of the content frame.
        activity.showNativeIcon(0.5f, 0.25f);
        assertEquals(2, content.getChildCount());
        FrameLayout.LayoutParams at = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertEquals(Math.round(screen.widthPixels * 0.5f), at.leftMargin);
        assertEquals(Math.round(screen.heightPixels * 0.25f), at.topMargin);
        activity.closeNativeIcon();
        assertEquals(1, content.getChildCount());
        // Closing removes the icon and starts a reload; after 100 ms the no-argument show has an
        // icon to add.
        idle(100);
        activity.showNativeIcon();
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void closingTheGameDestroysItsAds() {
        MainActivity.loadBigNativeAd(0, 0);
        idle(100);
        MainActivity.showBigNativeAd(1);
        MainActivity.showBanner(1);
        // Destroying the screen empties the container, and the banner load started before no
        // longer reports ready.
        game.pause().stop().destroy();
        assertEquals(0, shown());
        idle(200);
        assertFalse(logged("[BannerAd] - : onAdReady"));
    }
}
