package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** Stand-in for the hjq Toast library: shows an android.widget.Toast with the text. */
public class ToastUtils {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int gravity = Gravity.NO_GRAVITY;
    private static int xOffset;
    private static int yOffset;

    /** Called once by the Application; toasts are made with its context. */
    public static void init(Application app) {
        application = app;
    }

    /** Shows the text as a short toast, on the main thread. */
    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    /** Places every later toast. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }
}
