/*
 * Launch notice screen shown before SplashActivity. doInit shows the age-rating image, company
 * name, registration number and game name from AdConfig, then runs the consent step. If consent is
 * missing, ProtocolDialog asks for it: agreeing stores the flag, starts the SDKs and logs in,
 * while cancelling closes the screen. With consent already stored, it goes straight to SDK start.
 * Both paths post CONSENT_MSG_TYPE with a 2000 ms delay, and the handler then opens SplashActivity
 * and finishes. An exception during setup skips straight to SplashActivity, and back or home key
 * events are consumed.
 */
package com.lanveza.vivogamesdklib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanveza.vivogamesdklib.utils.Log;
import com.lanveza.vivogamesdklib.utils.UIUtils;
import com.vivo.ic.BaseLib;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GongGaoActivity extends BaseActivity {
    private final static int MSG_DELAY_MS = 2000;
    private final static int MSG_DELAY_MS_2 = 2000;
    private static final int PROTOCOL_MSG_TYPE = 100;
    /**
     * The only message type the handler acts on; receiving it leaves for SplashActivity.
     */
    private static final int CONSENT_MSG_TYPE = 200;

    private final String PREV = "[GongGao] - ";

    /**
     * Static reference to this activity, used as the context passed to the union SDK when the user
     * agrees.
     */
    public static Context mContext;
    private LayoutInflater inflater;
    /**
     * Number of onStart calls so far, read by needStatistics.
     */
    private int mStartedCount;
    @Override
    protected void doInit() {
        mContext = this;
        try {
            // The landscape layout is chosen when UIUtils.isLandscape reports landscape.
            setContentView(UIUtils.isLandscape(this) ? R.layout.gonggao_landscape_activity : R.layout.gonggao_activity);
            ImageView imgView = findViewById(R.id.gonggao_right_age);
            // Ages 8, 12 and 16 get their own image; any other value falls back to the 16 image.
            switch (AdConfig.RIGHT_AGE){
                case 8:
                    imgView.setImageResource(R.drawable.age8);
                    break;
                case 12:
                    imgView.setImageResource(R.drawable.age12);
                    break;
                case 16:
                    imgView.setImageResource(R.drawable.age16);
                    break;
                default:
                    imgView.setImageResource(R.drawable.age16);
                    break;
            }
            TextView tv = findViewById(R.id.comp_name);
            TextView ruanzhuno_tv = findViewById(R.id.ruanzhu_no);
            TextView gamename_tv = findViewById(R.id.game_name);
            // Each view is null-checked, so a layout without one of these ids is skipped instead
            // of throwing.
            if(tv != null)
                tv.setText(AdConfig.COMPANY_NAME);
            if(ruanzhuno_tv != null)
                ruanzhuno_tv.setText("软著号: " + AdConfig.RUAN_ZHU_NO);
            if(gamename_tv != null)
                gamename_tv.setText("游戏名:" + AdConfig.APP_NAME);

            showPrivacyDialog();
        } catch (Exception e) {
            Log.d(PREV, "doInit catched Exception !");
            e.printStackTrace();
            // Any exception while building the screen skips the consent step and goes directly to
            // SplashActivity.
            toNextActivity();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    	// From Android 9 (API 28) on, the window may draw into a display cutout on the short
    	// edges.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
           
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
        // Incremented after super.onStart, which dispatches the application's started callback, so
        // needStatistics there still sees the old count.
        mStartedCount++;
    }
    public boolean canJump = false;
    /**
     * Navigates only when canJump is already true; otherwise it just sets the flag for a later
     * call.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Finishing after starting the splash removes this screen from the back stack.
     */
    private void toNextActivity() {
        android.util.Log.e("TT", "toNextActivity:" + "SplashActivity");
        Intent intent = new Intent(GongGaoActivity.this, SplashActivity.class);
        startActivity(intent);
        GongGaoActivity.this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that onResume after a pause does not call next.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canJump starts false and onPause clears it, so this branch runs only if a resume happens
        // while the flag is still set; every resume leaves it true.
        if (canJump) {
            next();
        }
        canJump = true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 屏蔽返回键和Home键
        switch (keyCode) {

            // Back has no return of its own and falls through to the Home case, so both key codes
            // return true and their events are consumed.
            case KeyEvent.KEYCODE_BACK:

            case KeyEvent.KEYCODE_HOME:

                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: first start, count 0 < 1, counted; first stop, count 1 < 2, counted; second start,
     * count 1, skipped; second stop, count 2, skipped. Starts and stops thus stay paired in
     * AdApplication's counter.
     */
    public boolean needStatistics(boolean isStart) {
        if (isStart)
            return mStartedCount < 1;
        else
            return mStartedCount < 2;
    }

    /**
     * The no-argument Handler is built as this activity is constructed, on the main thread, so
     * delayed messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == CONSENT_MSG_TYPE){
                Log.d(PREV, "CONSENT_MSG_TYPE"+"+++++++++++");
                toNextActivity();
            }
        }
    };

    /**
     * Reads the stored consent flag: if it is missing the dialog asks, otherwise the SDK start and
     * delayed jump happen right away.
     */
    private void showPrivacyDialog() {
        boolean isAgree = AdApplication.myApp.isPrivacyAgreed();
        if(!isAgree) {
            ProtocolDialog mPrivacyDialog = new ProtocolDialog(this);
            mPrivacyDialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
                @Override
                public void agree() {
                    // The union SDK is told of consent before the flag is stored and the SDKs are
                    // started.
                    VivoUnionSDK.onPrivacyAgreed(mContext);
                    // Stored, so that later launches go straight on without asking again.
                    getSharedPreferences(AdApplication.game_package_name, MODE_PRIVATE).edit().putBoolean("PrivacyAgreed", true).apply();
                    sdkInit();
                    sendMessage(CONSENT_MSG_TYPE, MSG_DELAY_MS);
                }
                @Override
                public void cancel() {
                    // Nothing is stored, so the next launch asks again.
                    finish();
                }
            });
            // Only the dialog's own callbacks can close it.
            mPrivacyDialog.setCanceledOnTouchOutside(false);
            mPrivacyDialog.show();
        }
        else{
            sdkInit();
            sendMessage(CONSENT_MSG_TYPE, MSG_DELAY_MS);
        }
    }
    /**
     * Asks for external-storage write permission only on Android 6+ with a target SDK of 6+,
     * skipping permissions already granted or recorded as denied; a lookup failure leaves the
     * target at 0, which skips the request.
     */
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>(Arrays.asList(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE));

        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(PREV, e.getMessage());
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            SharedPreferences sharedPreferences = getSharedPreferences(AdConfig.PACKAGE_NAME, MODE_PRIVATE);
            // Walks backwards so that removing by index does not shift entries still to be
            // checked.
            for (int i = permissions.size() - 1; i >= 0; i--) {
                if (checkSelfPermission(permissions.get(i)) == PackageManager.PERMISSION_GRANTED
                        || sharedPreferences.getBoolean(permissions.get(i) + "Denied", false)) {
                    permissions.remove(i);
                }
            }
            // If nothing is left to ask for, the delayed jump is posted directly instead of
            // waiting for a result.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[0]), 1);
            }
            else{
                sendMessage(CONSENT_MSG_TYPE, MSG_DELAY_MS);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in requestPermissions; other codes are ignored.
        if (requestCode == 1) {
            // 保存权限拒绝情况
            SharedPreferences sharedPreferences = getSharedPreferences(AdConfig.PACKAGE_NAME, MODE_PRIVATE);
            for (int i = 0; i < permissions.length; i++) {
                // Each denial is saved so it is not asked for again on later runs.
                sharedPreferences.edit().putBoolean(permissions[i] + "Denied", grantResults[i] == PackageManager.PERMISSION_DENIED).apply();
            }
            // The jump is posted whether permissions were granted or denied.
            sendMessage(CONSENT_MSG_TYPE,MSG_DELAY_MS);
        }
    }
    /**
     * Same ad SDK start as AdApplication.sdkInit, with the application as context; it then
     * registers account callbacks and starts the union SDK login.
     */
    private void sdkInit(){
        if(AdConfig.APP_MEDIA != null && !AdConfig.APP_MEDIA.isEmpty()){
            VAdConfig config = new VAdConfig.Builder()
                    .setMediaId(AdConfig.APP_MEDIA)
                    .setDebug(AdConfig.DEBUG)
                    .setCustomController(new VCustomController() {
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

            VivoAdManager.getInstance().init(getApplication(), config, new VInitCallback() {

                @Override
                public void suceess() {
                    Log.d(PREV +" SDKInit", "success");
                }

                /**
                 * 失败
                 * @param vivoAdError Vivo SDK统一错误模型
                 */
                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    Log.e(PREV + " SDKInit", "failed: " + vivoAdError);
                }
            });
        }
        BaseLib.init(this,"");
        VOpenLog.setEnableLog(AdConfig.DEBUG);

        // Registered before login so its result reaches these callbacks, each of which only logs.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openid, String username, String authtoken) {
                // 登录成功
                Log.d(PREV, "onVivoAccountLogin");
            }

            @Override
            public void onVivoAccountLogout(int result) {
                // 退出登录
                Log.d(PREV, "onVivoAccountLogout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                // 用户取消登录
                Log.d(PREV, "onVivoAccountLoginCancel");
            }
        });
        VivoUnionSDK.login(this);
    }
    /**
     * Takes a message from the shared pool and queues it for delivery after delay milliseconds.
     */
    private void sendMessage(int type,int delay){
        Message message = Message.obtain();
        message.what = type;
        mHandler.sendMessageDelayed(message, delay);
    }
}
