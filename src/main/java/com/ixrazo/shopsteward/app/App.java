package com.ixrazo.shopsteward.app;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.common.route.StartUtlis;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.ui.activity.LoginActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, the current one, and the session helpers that the
 * screens call statically.
 */
public class App extends Application {

    private static App instance;
    private static final List<Activity> activities = new ArrayList<>();
    private static Activity currentActivity;
    private static String wxAppId = "";

    /**
     * Set when a session starts in this process or after a logout, so MainActivity loads the user
     * info, the config and the version check once on its next resume.
     */
    public static boolean needLogin = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        needLogin = true;
        activities.clear();
        ToastUtils.init(this);
        GarvoRixMax.setApplication(this);
        StartUtlis.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                }
            }
        });
    }

    public static Context getContext() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean copyToClipboard(String text) {
        try {
            ClipboardManager manager = (ClipboardManager) instance.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Umeng analytics is a plain stand-in here (it records nothing), so there is nothing to set up.
     */
    public static void initUmeng() {
    }

    /**
     * The WeChat app id of the last payment request, kept for the payment result.
     */
    public static void setWxAppId(String appId) {
        wxAppId = appId;
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Ends the session: the token and the cached user fields are cleared, every screen closes and
     * LoginActivity opens.
     */
    public static void logout() {
        UserCache.clear();
        needLogin = true;
        finishAllActivities();
        instance.startActivity(new Intent(instance, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
