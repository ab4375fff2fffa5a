/*
 * Robolectric tests of MainActivity's non-ad calls from the game: privacy dialogs, the quit
 * prompt, permission requests and the manifest queries. Each test starts a new resumed
 * MainActivity and drives dialogs by clicking their views or buttons. Results sent back to Unity
 * are checked as log lines through TestSupport's logged.
 */
package com.lanveza.vivogamesdklib;

import static com.lanveza.vivogamesdklib.TestSupport.idle;
import static com.lanveza.vivogamesdklib.TestSupport.logged;
import static com.lanveza.vivogamesdklib.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    private MainActivity game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void thePrivacyTextInGameNamesTheCompanyAndItsBackButtonClosesIt() {
        // The in-game privacy dialog must contain the configured company name and not the other
        // name written in the resource text.
        MainActivity.showPrivacyInGame();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        assertEquals("隐私协议说明", text(window, R.id.uniform_dialog_title));
        String privacy = text(window, R.id.protocol_center_content);
        assertTrue(privacy.contains("示例网络科技有限公司"));
        assertFalse(privacy.contains("示例游戏工作室"));
        window.findViewById(R.id.base_backBtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCompanyNameAlreadyInThePrivacyTextLeavesItAsWritten() {
        // This name already occurs in the resource text, so the content is shown exactly as
        // written.
        AdConfig.PRIVACY_COMPANY_NAME = "隐私";
        MainActivity.showPrivacyInGame();
        assertEquals(game.getString(R.string.protocol_content_text),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.protocol_center_content));
    }

    @Test
    public void showPrivacyOffersOnlyAConfirmButton() {
        game.showPrivacy();
        ProtocolDialog dialog = (ProtocolDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This entry point hides the refuse button and relabels the agree button; clicking it
        // dismisses the dialog.
        assertEquals(View.GONE, dialog.getCancelBtn().getVisibility());
        assertEquals("确认", dialog.getOkBtn().getText().toString());
        dialog.getOkBtn().performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quittingAsksAndOnlyConfirmEndsTheGame() {
        MainActivity.quitGame();
        // The negative button only closes the prompt; idle(0) runs any posted work before checking
        // that the game is still running.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(game.isFinishing());
        MainActivity.quitGame();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theCameraIsAskedForAndTheAnswerGoesToTheGame() {
        // false means the camera was not yet granted, and the call starts a request for it.
        assertFalse(game.requestPermission("CAMERA"));
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        // The answer is passed in by hand and must reach Unity as a log line carrying the name and
        // false.
        game.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(logged("Unity: SochoSdk.OnPermissionResult(CAMERA,false)"));
    }

    @Test
    public void aGrantedCameraAnswersTrueAndAnyOtherNameFalse() {
        // An unknown name answers false, and a camera already granted answers true.
        assertFalse(game.requestPermission("MICROPHONE"));
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(game.requestPermission("CAMERA"));
    }

    @Test
    public void theGameQueriesAnswerWithTheManifestsValues() {
        // Each value is compared with what the test manifest sets.
        assertEquals("com.lanveza.samplegame", MainActivity.getPredefinedPackageName());
        assertEquals("bluepr-sample", MainActivity.getPredefinedBluepr());
        assertEquals("service-sample", MainActivity.getServiceId());
        assertFalse(MainActivity.isNoAds());
        assertEquals("VIVO", MainActivity.getSdkType());
        assertEquals("1.0.0", MainActivity.getAppVersion());
        assertEquals("analysis-sample", MainActivity.getAnalysis());
    }
}
