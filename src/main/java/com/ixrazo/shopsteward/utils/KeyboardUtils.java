/*
 * hideSoftKeyboard asks the input method manager to hide the keyboard for the window of the view
 * that has focus.
 */
package com.ixrazo.shopsteward.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 隐藏软键盘（当前没有焦点 View 时不做任何事）
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
