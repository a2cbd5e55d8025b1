/*
 * Wraps a caller's view in a bare dialog docked to the bottom of the screen, so everything visible
 * comes from that view.
 */
package com.ixrazo.shopsteward.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * 从底部弹出的自定义弹窗：没有标题，窗口背景透明，内容就是传入的 View。
 * 宽度由调用方通过 getWindow().setAttributes() 设置（一般是屏幕宽度）。
 */
public class MyBottomDialog extends Dialog {

    public MyBottomDialog(@NonNull Context context, View contentView) {
        super(context);
        // This has to come before setContentView, which installs the window's content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        // Replaces the window's default background, so only contentView's own colours and shapes
        // show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
    }
}
