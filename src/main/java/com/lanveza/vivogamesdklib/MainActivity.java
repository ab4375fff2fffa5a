/*
 * Runs the game inside a Unity player activity and keeps one live instance in mContext. Its public
 * static methods reach the ad wrappers and shared views through that instance. onCreate stores the
 * instance, adds mContainer on top of the Unity view and creates the wrappers. Those wrappers are
 * an image interstitial, a full-screen video, a reward video, a banner, a big native ad and a
 * native icon. Stream native ads are handled here with static state: loadStreamBigNativeAd stores
 * the first NativeResponse through the listener, showStreamBigNativeAd inflates a layout chosen by
 * its material mode into mContainer, and closeStreamBigNativeAd clears both. Any static call made
 * before onCreate dereferences a null mContext.
 */
package com.lanveza.vivogamesdklib;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanveza.vivogamesdklib.utils.UIUtils;
import com.squareup.picasso.Picasso;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {
    private static final String PREV = "MainActivity";

    private static final String APP_DESC = "让天下没有难做的广告";
    private static final String APP_TITLE = "HEYTAP广告联盟";
    /**
     * What mHandler does per message type: PROTOCOL_MSG_TYPE falls through with no action, and
     * CONSENT_MSG_TYPE calls checkConsentStatus.
     */
    private static final int PROTOCOL_MSG_TYPE = 100;
    private static final int CONSENT_MSG_TYPE = 200;
    private static final int MSG_DELAY_MS = 1 * 1000;
    private static final int REQUEST_PERMISSIONS_CODE = 0x64;
    private List<String> mNeedRequestPMSList= new ArrayList<>();
    private Handler mHandler;
    private Dialog curDialog;
    private static final String TAG = "VivoSdk";

    // 开屏广告位
    public static final String SPLASH_POS_ID = "23213";

    /**
     * Set to the Unity player view in onCreate, so views added to it are drawn over the game.
     */
    public static FrameLayout paramFrameLayout;

    /**
     * Assigned in onCreate; all static entry points and the ad wrappers reach the activity through
     * it.
     */
    public static MainActivity mContext;
    private static final int FETCH_TIME_OUT = 3000;
    private static String banner_id = "";
    private static boolean isRegister = true;
    private static long last_loadBanner_time;
    public BannerAd bannerAd;
    private NativeIconAd nativeIconAd;
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private InterstitialAd fullscreenAd;
    private RewardVideoAd rewardVideoAd;
    /**
     * Toasts only when AdConfig.DEBUG is set; showTip2 below toasts unconditionally.
     */
    protected static void showTip(String tips) {
        if (AdConfig.DEBUG) {
            Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
        }
    }

    protected static void showTip2(String tips) {
        Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();
    }

    public MainActivity() {
        super();
        // Created in the constructor, so it binds to the looper of the thread that constructs the
        // activity. A message that arrives while the window lacks focus is dropped without action.
        // Returning false leaves the Handler's own handleMessage to run as well.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!hasWindowFocus()) {
                    return false;
                }
                Log.d(PREV, "handleMessage." + msg.what);
                switch (msg.what) {
                    case PROTOCOL_MSG_TYPE:
                        break;
                    case CONSENT_MSG_TYPE:
                        checkConsentStatus();
                        break;
                }
                return false;
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // 适配刘海屏等特殊屏幕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // mUnityPlayer is inherited from UnityPlayerActivity.
        paramFrameLayout = mUnityPlayer;
        mContainer = new LinearLayout(mContext);
        // FrameLayout.addView without params gives the child MATCH_PARENT in both directions, so
        // mContainer spans the game view and its gravity can place an ad in any corner.
        paramFrameLayout.addView(mContainer);
        init();
    }
    private void init() {
        // The argument 1 makes the image interstitial and 2 the full-screen video; only the native
        // icon starts loading here, the rest load on demand.
        interstitialAd = new InterstitialAd(1);
        fullscreenAd = new InterstitialAd(2);
        rewardVideoAd = new RewardVideoAd();
        bannerAd = new BannerAd();
        nativeAd = new NativeAd();
        nativeIconAd = new NativeIconAd();
        nativeIconAd.load();
    }
    public static String getAnalysis(){
        return AdConfig.ANALYSIS;
    }
    
    public static String getPredefinedPackageName(){

        return AdConfig.PACKAGE_NAME;
    }
    
    public static String getPredefinedBluepr(){
        return AdConfig.BLUEPR;
    }

    /**
     * Only "CAMERA" is mapped; any other name logs and returns false. It returns true only when
     * the permission is already granted. Otherwise, on API 23 and above, it asks with request code
     * 2 and returns false, with the answer arriving later in onRequestPermissionsResult. Below API
     * 23 it returns false without asking.
     */
    public boolean requestPermission(String permission) {
        switch (permission){
            case "CAMERA":
                permission = Manifest.permission.CAMERA; break;
            default:
                permission = null;
        }
        if (permission == null) {
            Log.e(PREV, "permission==null");
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //判断是否已有权限
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED){
                return true;
            }else{
                requestPermissions(new String[]{ permission}, 2);
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int  requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches requestPermission. Each entry is sent as "<short name>,<granted>", for
        // example "android.permission.CAMERA" granted gives "CAMERA,true" after cutting at the
        // last dot.
        if (requestCode == 2) {
            for(int i=0;i<permissions.length;i++){
                UnityPlayer.UnitySendMessage("SochoSdk","OnPermissionResult",
                        permissions[i].substring(permissions[i].lastIndexOf('.')+1)
                                +","+(grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
        }
    }
    /**
     * Stops at the first denied result; an empty array counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    public static boolean isNoAds(){
        return AdConfig.NO_ADS;
    }
    public static String getServiceId() {
        return AdConfig.SERVICE_ID;
    }
    /**
     * The banner, big native ad and native icon calls below forward directly to the wrappers
     * created in init().
     */
    public static void showBanner(int position){
        mContext.bannerAd.load(position);
    }
    public static void closeBanner(){
        mContext.bannerAd.close();
    }
    public static void loadBigNativeAd(int size,int materialType) {
        mContext.nativeAd.load(size,materialType);
    }
    public static void showBigNativeAd(int position) {
        mContext.nativeAd.show(position);
    }
    public static void closeBigNativeAd() {
        mContext.nativeAd.close();
    }

    /**
     * Maps the boolean to 1 or 0 for callers that expect an int.
     */
    public static int isBigNativeAdReady() {
        return mContext.nativeAd.isAdReady() ?  1 : 0;
    }

    /**
     * Static native state shared by the stream ad methods; the SDK object is created once and
     * reused.
     */
    private static VivoNativeAd mVivoNativeAd;
    private static NativeVideoView videoView;
    private static NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Only the first response is kept. A null, empty or null-headed list leaves any
            // earlier mNativeResponse in place.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.d(PREV,"NOADReturn");
                showTip("返回广告列表为空");
            } else {
                mNativeResponse = list.get(0);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.d(PREV,"onNoAD:" + adError);
            showTip("广告加载失败：" + adError);
        }

        @Override
        public void onClick(NativeResponse adItem) {
            showTip("广告被点击了！");
        }

        @Override
        public void onAdShow(NativeResponse adItem) {
            Log.d(PREV,"onNativeAdShow");
            showTip("onNativeAdShow");
        }
    };

    private static NativeResponse mNativeResponse;
    private static RelativeLayout mAdContainer;
    public static LinearLayout mContainer ;
    private static int native_offset;
    /**
     * Builds params from AdConfig.NATIVE_ID on every call, but creates the VivoNativeAd only on
     * the first one, so later loads reuse it with the first call's params.
     */
    public static void loadStreamBigNativeAd(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String currentId = AdConfig.NATIVE_ID;
                NativeAdParams.Builder builder = new NativeAdParams.Builder(currentId);
                if (mVivoNativeAd == null) {
                    mVivoNativeAd = new VivoNativeAd(mContext, builder.build(), mNativeAdListener);
                }
                mVivoNativeAd.loadAd();
            }
        });
    }
    /**
     * Returns early until a response has loaded. Clearing mContainer first keeps at most one
     * stream ad on screen. The response is not cleared, so a second call redraws the same ad.
     * Material mode 4 is video, -1 has no image, 1 multi-image, 2 large image, and every other
     * value takes the tiny-image layout. count is not read.
     */
    public static void showStreamBigNativeAd(int count,int offset) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mNativeResponse == null) {
                    return;
                }
                native_offset = offset;
                mContainer.removeAllViews();
                if (mNativeResponse.getMaterialMode() == 4) {
                   showVideo();
                } else if (mNativeResponse.getMaterialMode() == -1) {
                    showNoneImageAd();
                } else if (mNativeResponse.getMaterialMode() == 1) {
                    showMultiImageAd();
                } else if (mNativeResponse.getMaterialMode() == 2) {
                    showLargeImageAd();
                } else {
                   showTinyImageAd();
                }


            }
        });
    }
    /**
     * Dropping the response makes later show calls return early until a new load delivers one.
     */
    public static void closeStreamBigNativeAd(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mContainer.removeAllViews();
                mNativeResponse = null;
            }
        });
    }
    public static String getSdkType() {
        return "VIVO";
    }

    public static void initInterAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
    public static int isInterReady() {
        return 1;
    }

    /**
     * Only starts a load; InterstitialAd shows the ad itself once the SDK reports it ready.
     */
    public static void showInterstitialAd(){
        mContext.interstitialAd.load();
    }

    public static int isVideoReady() {
        return 1;
    }

    public static void loadInterstitialAd(){
    }

    /**
     * Same load-then-auto-show path as showInterstitialAd, using the full-screen video wrapper.
     */
    public static void playFullVideo(){
        mContext.fullscreenAd.load();
    }

    public static void loadVideo(){
    }
    public static void initVideo(String positionId) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        printStatusMsg("onCreate initVideoinitVideo.");
    }

    public static void playVideo(){
        mContext.rewardVideoAd.load();
    }

    public void loadNativeIcon(){
        nativeIconAd.load();
    }
    public void showNativeIcon(){
        nativeIconAd.show();
    }
    public void closeNativeIcon(){
        nativeIconAd.destroy();
    }
    /**
     * xFraction and yFraction are fractions of the screen size; for example 0.5 on a 1080 px width
     * gives 540.
     */
    public void showNativeIcon(float xFraction,float yFraction){
        int screenWidthInPx = UIUtils.getScreenWidthInPx(mContext);
        int screenHeightInPx = UIUtils.getScreenHeightInPx(mContext);
        // Math.round rounds to the nearest pixel, for example 0.25 × 1921 = 480.25 becomes 480.
        nativeIconAd.show(Math.round(screenWidthInPx * xFraction),Math.round(screenHeightInPx * yFraction));
    }
    private void closeAndroidPDialog(){
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs only when a message is present and AdConfig.DEBUG is on.
     */
    private static void printStatusMsg(String status) {
        if (status != null && AdConfig.DEBUG) {
            Log.d(TAG, status);
        }
    }

    public static void showPrivacyInGame(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProtocolDialogInGame d = new ProtocolDialogInGame(mContext);
                d.show();
            }
        });
    }

    /**
     * Shows the union SDK's exit dialog on the UI thread; confirming finishes the activity and
     * cancelling does nothing.
     */
    public static void quitGame(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VivoUnionSDK.exit(mContext, new VivoExitCallback() {
                    @Override
                    public void onExitConfirm() {
                        //确认退出游戏
                        mContext.finish();
                    }

                    @Override
                    public void onExitCancel() {
                        //用户选择取消退出，不退出游戏
                    }
                });
            }
        });
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    public static String getAppVersion(){
        PackageManager packageManager = mContext.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Releases each ad wrapper before the superclass teardown; this relies on init() having run in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        interstitialAd.destroy();
        fullscreenAd.destroy();
        rewardVideoAd.destroy();
        bannerAd.destroy();
        nativeAd.destroy();
        nativeIconAd.destroy();
        super.onDestroy();
    }

    /**
     * Hides the cancel button and relabels OK, so agreeing is the only way out. With
     * canceled-on-touch-outside set to false, tapping outside does not close it.
     */
    public void showPrivacy() {
        Log.d(TAG, "Show protocol dialog.");
        ProtocolDialog dialog = new ProtocolDialog(this);
        dialog.getCancelBtn().setVisibility(View.GONE);
        dialog.getOkBtn().setText("确认");
        dialog.setCallback(new ProtocolDialog.ProtocolDialogCallback() {
            @Override
            public void agree() {
                if (curDialog != null) {
                    curDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showConsentDialog() {
        Log.d(PREV, "Show consent dialog.");
    }

    private void checkConsentStatus() {
    }
    /**
     * Uses the given context's display metrics, for example 10 dp at density 3.0 gives 30 px, cut
     * down to int.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }
    /**
     * Reads mNativeResponse, so it must be non-null. App status 0 gets the install background, 1
     * the open background, and any other value the detail background.
     */
    private static void setButton(Button button) {
        switch (mNativeResponse.getAPPStatus()) {
            case 0: // 未安装
               button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_install_btn));
                return;
            case 1: // 已安装
                button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_open_btn));
                return;
            default:
                button.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_detail_btn));
        }
    }
    /**
     * 添加广告标记以及logo
     *
     * @param root 传入viewgroup
     */
    private static void renderAdLogoAndTag(View root) {
        ImageView adLogoView = root.findViewById(R.id.iv_ad_mark_logo);
        TextView adTagView = root.findViewById(R.id.tv_ad_mark_text);
        if (mNativeResponse.getAdLogo() != null) {
            adLogoView.setVisibility(View.VISIBLE);
            adTagView.setVisibility(View.GONE);
            adLogoView.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            adLogoView.setVisibility(View.VISIBLE);
            adTagView.setVisibility(View.GONE);
            Picasso.with(mContext).load(mNativeResponse.getAdMarkUrl()).into(adLogoView);
        } else {
            String adTag = "广告";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                adTag = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                adTag = mNativeResponse.getAdTag();
            }
            adTagView.setVisibility(View.VISIBLE);
            adLogoView.setVisibility(View.GONE);
            adTagView.setText(adTag);
        }
    }

    /**
     * Message.obtain reuses a pooled message; the message reaches the handler callback after
     * delayMS.
     */
    private void sendMessage(int type, int delayMS) {
        Message msg = Message.obtain();
        msg.what = type;
        mHandler.sendMessageDelayed(msg, delayMS);
    }

    /**
     * Reads from a private preferences file named after AdApplication.game_package_name and
     * returns defaultValue when the key is absent.
     */
    private int getPreferences(String key, int defaultValue) {
        SharedPreferences sharps = this.getSharedPreferences(AdApplication.game_package_name, Activity.MODE_PRIVATE);
        int value = sharps.getInt(key, defaultValue);
        Log.d(PREV, "Key:" + key + ", Preference value is: " + value);
        return value;
    }
    /**
     * Uses system-wide metrics rather than this activity's. For example, densityDpi 480 gives
     * factor 3.0, so 10 dp becomes 30 px.
     */
    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        Log.d(TAG,"metrics.densityDpi=="+metrics.densityDpi+",,px=="+px+",,,dp==========="+dp+metrics.widthPixels);
        return Math.round(px);
    }
    /**
     * Uses only the first image URL, so the response must carry at least one.
     */
    private static void showTinyImageAd() {
        // 小图
        final VivoNativeAdContainer inflate = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_tiny_image, null);
        ImageView imageView = inflate.findViewById(R.id.iv_image);
        TextView textView = inflate.findViewById(R.id.tv_title);
        List<String> imgUrl = mNativeResponse.getImgUrl();
        Picasso.with(mContext).load(imgUrl.get(0)).into(imageView);
        textView.setText(mNativeResponse.getTitle());
        renderAdLogoAndTag(inflate);
        addNativeView(inflate);
        // Registers the container with the response after it is attached; no click view is passed
        // here.
        mNativeResponse.registerView(inflate, null,null);

    }

    /**
     * Wraps the ad to its content and sets mContainer's gravity from native_offset: 0 top right, 1
     * top left, 2 bottom right, 3 bottom left. Any other value keeps whatever gravity was set
     * before.
     */
    private static void addNativeView(View inflate) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        inflate.setLayoutParams(layoutParams);
        switch (native_offset) {
            case 0: // 右上
                mContainer.setGravity(Gravity.RIGHT|Gravity.TOP);
                break;
            case 1: // 左上
                mContainer.setGravity(Gravity.LEFT|Gravity.TOP);
                break;
            case 2: // 右下
                mContainer.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
                break;
            case 3: // 左下
                mContainer.setGravity(Gravity.LEFT|Gravity.BOTTOM);
                break;
        }
        mContainer.addView(inflate);
    }

    /**
     * Inflates a stream ad layout and fills its title and description from the response.
     */
    private static VivoNativeAdContainer inflateStreamAd(int layout) {
        // The layout must contain tv_title and tv_desc; each caller then fills its own image or
        // video views.
        VivoNativeAdContainer inflate = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(layout, null);
        TextView titleView = inflate.findViewById(R.id.tv_title);
        TextView descView = inflate.findViewById(R.id.tv_desc);
        titleView.setText(mNativeResponse.getTitle());
        descView.setText(mNativeResponse.getDesc());
        return inflate;
    }

    private static void showLargeImageAd() {
        // 大图
        final VivoNativeAdContainer inflate = inflateStreamAd(R.layout.layout_stream_large_image);
        ImageView imageView = inflate.findViewById(R.id.iv_image);
        Button button = inflate.findViewById(R.id.btn_install);
        Picasso.with(mContext).load(mNativeResponse.getImgUrl().get(0)).into(imageView);
        setButton(button);
        renderAdLogoAndTag(inflate);
        addNativeView(inflate);
        // The install button is passed with the container so it is registered with the response as
        // well.
        mNativeResponse.registerView(inflate, null, button);
    }

    private static void showMultiImageAd() {
        // 多图：三张图片
        final VivoNativeAdContainer inflate = inflateStreamAd(R.layout.layout_stream_multi_image);
        // Reads three URLs by index, so a response with fewer than three makes List.get throw.
        int[] imageIds = {R.id.iv_image1, R.id.iv_image2, R.id.iv_image3};
        List<String> imgUrl = mNativeResponse.getImgUrl();
        for (int i = 0; i < imageIds.length; i++) {
            ImageView imageView = inflate.findViewById(imageIds[i]);
            Picasso.with(mContext).load(imgUrl.get(i)).into(imageView);
        }
        renderAdLogoAndTag(inflate);
        addNativeView(inflate);
        mNativeResponse.registerView(inflate, null, null);
    }

    private static void showVideo() {
        // 视频
        final VivoNativeAdContainer inflate = inflateStreamAd(R.layout.layout_stream_video);
        // Kept in the static videoView field and handed to registerView as the video view to
        // register.
        videoView = inflate.findViewById(R.id.nvv_video);
        renderAdLogoAndTag(inflate);
        addNativeView(inflate);
        mNativeResponse.registerView(inflate, null, null, videoView);
    }

    private static void showNoneImageAd() {
        // 无图广告：展示图标、标题和描述
        final VivoNativeAdContainer inflate = (VivoNativeAdContainer) LayoutInflater.from(mContext).inflate(R.layout.layout_stream_no_image, null);
        ImageView imageView = inflate.findViewById(R.id.iv_icon);
        TextView titleView = inflate.findViewById(R.id.tv_title);
        TextView subTitleView = inflate.findViewById(R.id.tv_desc);

        titleView.setText(mNativeResponse.getTitle());
        subTitleView.setText(mNativeResponse.getDesc());
        // This layout shows the response's icon URL instead of its image list.
        Picasso.with(mContext).load(mNativeResponse.getIconUrl()).into(imageView);
        renderAdLogoAndTag(inflate);
        addNativeView(inflate);
        mNativeResponse.registerView(inflate, null,null);
    }
}
