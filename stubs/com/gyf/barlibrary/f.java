package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar 2.x library under its ProGuard name {@code com.gyf.barlibrary.f}:
 * collects the settings and applies them with the window's status bar calls on {@link #f()}.
 * The meanings are read from the one caller (garvorix BaseActivity).
 */
public class f {

    private final Activity activity;
    private int statusBarColor;
    private int navigationBarColor;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    private f(Activity activity) {
        this.activity = activity;
    }

    /** with(Activity) */
    public static f a(Activity activity) {
        return new f(activity);
    }

    /** Status bar colour (a colour resource; 0 keeps the window's). */
    public f e(int colorRes) {
        statusBarColor = colorRes;
        return this;
    }

    /** Dark status-bar text and icons. */
    public f b(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** Navigation bar colour (a colour resource). */
    public f a(int colorRes) {
        navigationBarColor = colorRes;
        return this;
    }

    /** The content is laid out below the status bar. */
    public f c(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** The window follows the soft keyboard in the mode given to {@link #r(int)}. */
    public f f(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Dark navigation bar icons. */
    public f a(boolean darkIcon) {
        navigationBarDarkIcon = darkIcon;
        return this;
    }

    /** Soft input mode used when the keyboard setting is on. */
    public f r(int mode) {
        keyboardMode = mode;
        return this;
    }

    /** init: applies the settings to the window. */
    public void f() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColor));
        }
        if (navigationBarColor != 0) {
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColor));
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = navigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
        }
    }
}
