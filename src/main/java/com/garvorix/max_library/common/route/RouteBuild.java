/*
 * Builds an explicit Intent for one target class, lets callers add string, int and boolean extras
 * through chained calls, then starts that activity. Each put method returns this, so extras must
 * be added before navigation, which reads the same intent. The start always runs on the main
 * thread, either directly or by posting to a main-looper handler.
 */
package com.garvorix.max_library.common.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

/**
 * 页面跳转
 */
public class RouteBuild {
    private Context context;
    Intent intent = new Intent();
    Handler mHandler = null;
    Bundle bundle = null;
    public RouteBuild(Context context, Class clazz) {
        this.context = context;
        intent = new Intent(context, clazz);
        mHandler = new Handler(Looper.getMainLooper());
        // Empty bundle, passed as the options argument when the activity is started.
        bundle = new Bundle();
    }

    public RouteBuild putString(String key, String values) {
        intent.putExtra(key, values);
        return this;
    }

    public RouteBuild putInt(String key, int values) {
        intent.putExtra(key, values);
        return this;
    }

    public RouteBuild putBoolean(String key, boolean values) {
        intent.putExtra(key, values);
        return this;
    }

    /**
     * Replaces the stored context, so later calls to navigation() also use this one.
     */
    public void navigation(Context context){
        this.context = context;
        navigation();
    }

    public void navigation() {
        if (context == null) {
            Log.e("RouteBuild", "请先初始化context");
            return;
        }

        // A non-Activity context such as an application cannot start an activity without a new
        // task; setFlags replaces any earlier flags.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        runInMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityCompat.startActivity(context, intent, bundle);
            }
        });
    }

    private void runInMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
