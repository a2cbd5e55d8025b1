/*
 * Runs the app under Robolectric for a set time and prints what each screen shows instead of
 * asserting. It starts the backend on the port and data file named by system properties, hands its
 * URL to the app through another property, and builds the splash activity. A loop then idles the
 * main looper, builds any newly started activity as the current screen, and prints that screen's
 * dump only when it differs from the last one printed.
 */
package com.ixrazo.shopsteward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrazo.shopsteward.ui.activity.SplishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import backend.Backend;

/**
 * The start under Robolectric, as Android would do it: the backend stand-in, then the manifest's
 * App and its launcher SplishActivity; the main looper runs for -Dseconds (default 5), each started
 * activity is followed, and every screen's class and visible texts are printed. Not a test: run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // -Dport defaults to 0 and -Ddata to target/backend-data.json; the address actually in use
        // is read back through baseUrl.
        Backend backend = Backend.start(Integer.getInteger("port", 0),
                new File(System.getProperty("data", "target/backend-data.json")));
        System.setProperty("shopsteward.server", backend.baseUrl());
        System.out.println("backend: " + backend.baseUrl());
        Activity current = Robolectric.buildActivity(SplishActivity.class).setup().get();
        String shown = "";
        // -Dseconds times 1000 gives the deadline; the default 5 makes it 5000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 5);
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper's clock by 50 ms, then sleeps 20 ms of real time so
            // work on other threads can progress between passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component, such as an implicit dial intent, are not followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
            }
            String screen = describe(current);
            // Comparing with the last dump prints each distinct screen state once, not once per
            // pass.
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
        }
        backend.stop();
    }

    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        // Robolectric's latest popup and dialog are app-wide, so they are listed only while still
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.append("-- popup\n");
            texts(popup.getContentView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so texts inside a GONE or INVISIBLE
        // parent are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
