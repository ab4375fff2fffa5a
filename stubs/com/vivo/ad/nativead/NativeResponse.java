// Stand-in for vivo's native ad response (an ad service, not rebuilt): plain values that tests may
// replace; the images are framework pictures on this machine, never on the network. Registering
// the ad's views reports its show.
package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Arrays;
import java.util.List;

public class NativeResponse {

    public int materialMode = 2;
    public String title = "示例广告";
    public String desc = "示例广告的一句描述";
    public String iconUrl;
    public List<String> imgUrl;
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    public int appStatus;

    private final NativeAdListener listener;

    public NativeResponse(Context context, NativeAdListener listener) {
        this.listener = listener;
        String resources = "android.resource://" + context.getPackageName() + "/";
        iconUrl = resources + android.R.drawable.ic_dialog_info;
        String image = resources + android.R.drawable.ic_menu_gallery;
        imgUrl = Arrays.asList(image, image, image);
    }

    public int getMaterialMode() {
        return materialMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public void registerView(VivoNativeAdContainer container, View clickView, View ctaView) {
        registerView(container, clickView, ctaView, null);
    }

    public void registerView(VivoNativeAdContainer container, View clickView, View ctaView, NativeVideoView videoView) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(NativeResponse.this);
            }
        });
    }
}
