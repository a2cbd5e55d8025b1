/*
 * A loading dialog that shows a rotating progress image and stays open when the user touches
 * outside it.
 */
package com.ixrazo.shopsteward.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixrazo.shopsteward.R;

/**
 * 加载动画
 */

public class WaitDialog extends Dialog {
    /**
     * Uses the loading_dialog style when the caller gives no theme.
     */
    public WaitDialog(@NonNull Context context) {
        this(context, R.style.loading_dialog);
    }

    public WaitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation starts when the dialog is first created, so the layout must contain
        // iv_progress or the cast and the call will fail.
        setContentView(R.layout.dialog_wait);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_animation);
        ImageView waitView = (ImageView) findViewById(R.id.iv_progress);
        waitView.startAnimation(animation);
        setCanceledOnTouchOutside(false);
    }
}
