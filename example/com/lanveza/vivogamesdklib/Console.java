/*
 * Drives the app by hand inside Robolectric, taking one command per line from standard input and
 * keeping its own stack of activity controllers in screens. run sends each command to launch,
 * click, answer or call, or steps the main looper for wait. Each of these that acts then calls
 * follow. follow runs due looper work, opens the screens that were started, records a permission
 * request in asking and request, and destroys finishing screens. report then prints the front
 * screen, open dialogs, the ad container and the log lines that are new since the last step,
 * tracked by logged.
 */
package com.lanveza.vivogamesdklib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start example: Robolectric plays Android, which launches the app from its manifest, and this
 * class plays the Unity game, calling MainActivity's public methods. Commands come from standard
 * input, one a line: "wait MS" moves the main looper's clock, "click TEXT" clicks a visible
 * button, "allow" and "deny" answer the last permission request, "launch" starts the app again as
 * its icon does, and "NAME ARG..." calls MainActivity.NAME. Each step prints what the app then
 * shows and logged.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    /**
     * wait is cut into steps of this size with a follow after each, so a screen started mid-wait
     * opens near its time; "wait 250" idles 100, 100, then 50 ms.
     */
    private static final long STEP_MS = 100;
    /** What Robolectric and the framework log on their own, left out of the report. */
    private static final List<String> HOST_TAGS = Arrays.asList("LifecycleMonitor", "WindowOnBackDispatcher", "OverlayConfig");

    /** The running screens, the front one last. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Index into ShadowLog.getLogs() of the first entry not yet printed; report moves it forward
     * so each log line is printed once.
     */
    private int logged;
    /** The screen whose permission request waits for an answer, or null, and the request. */
    private Activity asking;
    /**
     * answer passes this same intent back to receiveResult, so the result is tied to the request
     * that started it.
     */
    private Intent request;

    /**
     * Runs as a JUnit test so the Robolectric runner provides the Android environment; the loop
     * ends when standard input reaches end of file.
     */
    @Test
    public void run() throws Exception {
        System.out.println("> start");
        launch();
        report();
        // Read as UTF-8 so typed button texts compare equal to the app's non-ASCII labels.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // The first word picks the command; the rest are its arguments.
            String[] words = line.split("\\s+");
            if (words[0].equals("wait")) {
                // A missing or non-numeric count throws here and ends the run.
                for (long left = Long.parseLong(words[1]); left > 0; left -= STEP_MS) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(STEP_MS, left)));
                    follow();
                }
            } else if (words[0].equals("click")) {
                // The text is the rest of the line, spaces included; a bare "click" has no space,
                // indexOf gives -1, and the word "click" itself is searched for.
                click(line.substring(line.indexOf(' ') + 1));
            } else if (words[0].equals("allow") || words[0].equals("deny")) {
                answer(words[0].equals("allow"));
            } else if (words[0].equals("launch")) {
                launch();
            } else {
                // Any unrecognised first word is taken as a MainActivity method name.
                call(words);
            }
            // Reports after every command, including ones that did nothing, so new log lines are
            // never held back.
            report();
        }
    }

    /** Starts the app from its launcher intent, as tapping its icon does; a running app stays as it is. */
    private void launch() throws ClassNotFoundException {
        if (!screens.isEmpty()) {
            System.out.println("  the app is already running");
            return;
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        // Opens any screens the launch screen starts at once, such as the next activity it hands
        // over to.
        follow();
    }

    /** Answers the last permission request as Android's permission dialog does, through the activity's result. */
    private void answer(boolean allow) throws ClassNotFoundException {
        if (asking == null) {
            System.out.println("  no permission request to answer");
            return;
        }
        // The names come from the asking screen's last request, so only the latest request from
        // that screen can be answered.
        String[] names = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        if (allow) {
            // Granting comes before the result is delivered, so a permission check made while
            // handling the answer already sees it; a denial changes nothing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        int[] results = new int[names.length];
        // One result per name, all the same, since a single allow or deny answers the whole
        // request.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Cleared before follow, so a new request raised while the answer is handled is kept
        // rather than wiped.
        asking = null;
        follow();
    }

    /** Starts the screen that the intent names, as Android does: the old front pauses, then stops. */
    private void open(Intent intent) throws ClassNotFoundException {
        // An intent without a component is implicit; no screen is opened for it and it is only
        // printed.
        if (intent.getComponent() == null) {
            System.out.println("  the app asked Android for " + intent.getAction() + " (not answered here)");
            return;
        }
        ActivityController<? extends Activity> front = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (front != null) {
            // Same order as Android: the old front pauses, the new screen is created and resumed
            // by setup, and then the old front stops.
            front.pause();
        }
        // Throws ClassNotFoundException when the named activity class is not on the classpath.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.add(Robolectric.buildActivity(type, intent).setup());
        if (front != null) {
            front.stop();
        }
    }

    /** Runs what is due now, then starts the screens that were asked for and ends the finished ones. */
    private void follow() throws ClassNotFoundException {
        // idle runs only tasks that are due now and does not move the clock.
        shadowOf(Looper.getMainLooper()).idle();
        // size() is read on every pass, so screens opened inside this loop are checked in the same
        // call. getNextStartedActivity takes one intent per screen, so a second intent from a
        // screen waits for the next follow.
        for (int i = 0; i < screens.size(); i++) {
            Activity screen = screens.get(i).get();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                asking = screen;
                request = next;
                System.out.println("  Android asks for "
                        + String.join(", ", shadowOf(screen).getLastRequestedPermission().requestedPermissions) + ": answer allow or deny");
            } else if (next != null) {
                open(next);
            }
        }
        // Walks backwards so that removing an entry does not shift the ones still to visit.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = screens.get(i);
            if (screen.get().isFinishing()) {
                // Only the front screen is resumed; the screens below were already paused and
                // stopped in open, so they go straight to destroy.
                if (i == screens.size() - 1) {
                    screen.pause().stop();
                }
                screen.destroy();
                screens.remove(i);
            }
        }
    }

    /**
     * Searches the showing dialogs first, then the front screen, and clicks the first match.
     */
    private void click(String text) throws ClassNotFoundException {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                // Inserting at index 0 reverses the shown-dialogs order, so the dialog shown last
                // is searched first.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        if (!screens.isEmpty()) {
            // Only the front screen is searched; screens beneath it are covered.
            roots.add(screens.get(screens.size() - 1).get().getWindow().getDecorView());
        }
        for (View root : roots) {
            View button = find(root, text);
            if (button != null) {
                button.performClick();
                follow();
                return;
            }
        }
        System.out.println("  no visible button \"" + text + "\"");
    }

    /**
     * Depth-first, in child order. A match must be a shown, clickable TextView (Button is one)
     * whose whole text equals the given text exactly.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && view.isClickable()
                && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls MainActivity's public method as the game's C# does, with the words as its arguments. */
    private void call(String[] words) throws Exception {
        // The loop keeps the last MainActivity in screens, the one nearest the front.
        MainActivity game = null;
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get() instanceof MainActivity) {
                game = (MainActivity) screen.get();
            }
        }
        // getMethods also returns inherited public methods, so only methods declared by
        // MainActivity with the right name and argument count are used. Among overloads of the
        // same count, the first one in getMethods' unspecified order wins.
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || types.length != words.length - 1
                    || method.getDeclaringClass() != MainActivity.class) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            // Checked even for static methods, so nothing is called while no MainActivity runs.
            if (game == null) {
                System.out.println("  MainActivity is not running");
                return;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                // Words become int, float or boolean by parameter type, and stay String otherwise;
                // "showBigNativeAd 1" passes Integer 1. Boolean.valueOf is false for anything but
                // "true" in any case, and a non-numeric word for int or float throws here.
                args[i] = types[i] == int.class ? Integer.valueOf(word)
                        : types[i] == float.class ? Float.valueOf(word)
                        : types[i] == boolean.class ? Boolean.valueOf(word) : word;
            }
            try {
                // Static methods are invoked with a null receiver.
                Object result = method.invoke(isStatic ? null : game, args);
                System.out.println("  returned " + (method.getReturnType() == void.class ? "(void)" : result));
            } catch (InvocationTargetException e) {
                // An exception thrown inside the called method is printed and the session goes on.
                System.out.println("  threw " + e.getCause());
            }
            follow();
            return;
        }
        System.out.println("  MainActivity has no public method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private void report() {
        // The front screen is the last entry in screens.
        System.out.println("  front: " + (screens.isEmpty() ? "none" : screens.get(screens.size() - 1).get().getClass().getSimpleName()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                texts(dialog.getWindow().getDecorView(), texts);
                System.out.println("  dialog: " + String.join(" | ", texts));
            }
        }
        // mContainer is static on MainActivity, so it is printed only when a MainActivity is in
        // front.
        if (MainActivity.mContainer != null && !screens.isEmpty() && screens.get(screens.size() - 1).get() instanceof MainActivity) {
            System.out.println("  ad container (" + gravity(MainActivity.mContainer.getGravity()) + "): "
                    + MainActivity.mContainer.getChildCount() + " view(s)");
            for (int i = 0; i < MainActivity.mContainer.getChildCount(); i++) {
                System.out.println("    " + MainActivity.mContainer.getChildAt(i).getClass().getSimpleName());
            }
            // Lists the other views added to the content frame next to the UnityPlayer.
            ViewGroup content = screens.get(screens.size() - 1).get().findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                View view = content.getChildAt(i);
                if (!(view instanceof UnityPlayer)) {
                    System.out.println("  on screen: " + view.getClass().getSimpleName()
                            + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                            + " at " + view.getLeft() + "," + view.getTop());
                }
            }
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logged < logs.size(); logged++) {
            ShadowLog.LogItem item = logs.get(logged);
            // Host log tags are skipped, but logged still moves past them.
            if (HOST_TAGS.contains(item.tag)) {
                continue;
            }
            // ShadowLog types follow android.util.Log priorities, VERBOSE 2 to ASSERT 7, so type
            // minus 2 indexes the letter; Math.max keeps lower types on the first letter.
            System.out.println("  log " + "VDIWEA".charAt(Math.max(0, item.type - 2)) + "/" + item.tag + ": " + item.msg);
        }
    }

    /**
     * Masks split the two axes; any other value, CENTER_VERTICAL among them, reads "center".
     * CENTER_HORIZONTAL|BOTTOM gives "bottom|center", and START masks down to LEFT.
     */
    private static String gravity(int gravity) {
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        return (vertical == Gravity.TOP ? "top" : vertical == Gravity.BOTTOM ? "bottom" : "center") + "|"
                + (horizontal == Gravity.LEFT ? "left" : horizontal == Gravity.RIGHT ? "right" : "center");
    }

    /**
     * Collects in depth-first order the texts of shown TextViews that are not empty.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
