package com.lanveza.vivogamesdklib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** What the tests share: the main looper's clock, the log, and a few looks at the screens. */
final class TestSupport {

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then. With 0, it runs
     * only what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The match is a substring of "tag: msg", so "BaseLib init" matches the line "VivoAd:
            // BaseLib init".
            if ((item.tag + ": " + item.msg).contains(text)) {
                return true;
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String started(Activity activity) {
        // This consumes the most recently started intent, so a second call for the same start
        // gives null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Waits for Picasso, whose threads run on their own, to put a picture into the view. */
    static Drawable picture(ImageView view) throws InterruptedException {
        // Picasso's threads hand the result back through the main looper, so each round sleeps in
        // real time and then runs that looper. The wait stops after at most 100 rounds, with null
        // still possible.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(50);
        }
        return view.getDrawable();
    }

    /** The native response that MainActivity holds, as the ad SDK delivered it. */
    static NativeResponse response() throws ReflectiveOperationException {
        // mNativeResponse is static, hence get(null). Renaming the field breaks this lookup at run
        // time.
        Field field = MainActivity.class.getDeclaredField("mNativeResponse");
        field.setAccessible(true);
        return (NativeResponse) field.get(null);
    }
}
