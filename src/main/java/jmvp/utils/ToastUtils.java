package jmvp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Short toasts; a call from a worker thread is posted to the main thread, and a missing context or
 * an empty message shows nothing.
 */
public class ToastUtils {

    public static void Toast(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast(context, msg);
                }
            });
            return;
        }
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        Toast(context, msg);
    }
}
