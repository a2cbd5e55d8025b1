/*
 * Wraps a caller's view in a title-less dialog with a transparent window, left at the platform's
 * default centred position.
 */
package com.ixrazo.shopsteward.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

/**
 * 居中显示的自定义弹窗：没有标题，窗口背景透明，内容就是传入的 View
 */
public class MyDialog extends Dialog {

    public MyDialog(@NonNull Context context, View contentView) {
        super(context);
        // This is requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
