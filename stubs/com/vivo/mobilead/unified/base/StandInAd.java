// Stand-in for vivo's ad SDK (an ad service, not rebuilt): what every stand-in ad shares. A load
// answers later on the main looper: an empty position id fails, any other is filled with a plain
// placeholder. destroy drops the answers still pending.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class StandInAd {

    protected static final String TAG = "VivoAd";
    private static final long LOAD_MS = 100;

    protected final Activity activity;
    protected final String posId;
    protected boolean ready;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected StandInAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(VivoAdError error);

    public void loadAd() {
        Log.i(TAG, getClass().getSimpleName() + " loadAd pos=" + posId);
        later(LOAD_MS, new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    onFailed(new VivoAdError(40218, "position id is empty"));
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        });
    }

    protected void later(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    public int getPrice() {
        return 100;
    }

    public void sendWinNotification(int price) {
        Log.i(TAG, getClass().getSimpleName() + " win notice price=" + price);
    }

    public void sendLossNotification(int reason, int winPrice) {
        Log.i(TAG, getClass().getSimpleName() + " loss notice reason=" + reason + " winPrice=" + winPrice);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }

    /**
     * A plain ad view with one word on it; onShow runs when the view reaches a window.
     */
    protected View placeholder(String word, final Runnable onShow) {
        TextView view = new TextView(activity);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF3949AB);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 24, 32, 24);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
