/*
 * Fetches the confirm button of PaySucceedActivity from a view tree into its field, using the
 * window's decor view when no root is given, and nulls the field on unbind.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
    private PaySucceedActivity target;

    @UiThread
    public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySucceedActivity_ViewBinding(PaySucceedActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView.
        target.tvPaySucceedSure = Utils.findRequiredViewAsType(source, R.id.tv_paySucceed_sure, "field 'tvPaySucceedSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySucceedActivity target = this.target;
        // A repeat unbind throws, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaySucceedSure = null;
    }
}
