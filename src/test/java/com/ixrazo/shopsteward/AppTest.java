package com.ixrazo.shopsteward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;
import com.ixrazo.shopsteward.utils.UserCache;

/**
 * Base of the screen tests: a backend stand-in on a free port that the app is pointed at, and
 * helpers that run the main looper until the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * libcore's InetAddressUtils as on a device: only numeric addresses parse. Robolectric's shadow
     * of it also resolves host names, and then the OSS SDK fails on the backend's host name.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericOnlyInetAddressUtils {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            if (!address.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*\\]?")) {
                return null;
            }
            try {
                return InetAddress.getByName(address);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Backend backend;
    /** The screens a test launched; they are closed after it, so none keeps running into the next. */
    protected static final java.util.List<org.robolectric.android.controller.ActivityController<?>> launched =
            new java.util.ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0, new File(folder.getRoot(), "data.json"));
        System.setProperty("shopsteward.server", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        for (org.robolectric.android.controller.ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // Already finished by the app.
            }
        }
        launched.clear();
        // The camera screens leave frame work queued on the library's one disk thread; it ends here.
        java.util.concurrent.CountDownLatch drained = new java.util.concurrent.CountDownLatch(1);
        com.garvorix.max_library.util.AppExecutors.getInstance().diskIO().execute(drained::countDown);
        try {
            drained.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        backend.stop();
        System.clearProperty("shopsteward.server");
    }

    /** Logs in through the backend's /v1/user/login and stores the token, as LoginActivity does. */
    protected void login(String username, String password) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(backend.baseUrl() + "/v1/user/login")
                .post(new okhttp3.FormBody.Builder().add("username", username).add("password", password).build())
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            UserCache.setToken(new org.json.JSONObject(response.body().string())
                    .getJSONObject("data").getString("token"));
        }
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The list's item count, -1 until the screen sets its adapter. */
    protected static int items(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the given one started, waiting for it. */
    protected static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The latest showing dialog that holds the view, once one shows. */
    protected static View dialogWith(int id) throws Exception {
        View[] found = new View[1];
        waitFor(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The content of the latest popup window once one shows. */
    protected static View popup() throws Exception {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        launched.add(controller);
        return controller.setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A finger's tap at the middle of the view: the window hands it to whatever lies on top there,
     * so a view without a size, or one under another, doesn't get it.
     */
    protected static void tap(View root, int id) {
        View view = root.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, which must show with a size on the screen, then lets the main looper run
     * (ButterKnife ignores a second tap until then).
     */
    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not on the screen with a size: " + view.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
