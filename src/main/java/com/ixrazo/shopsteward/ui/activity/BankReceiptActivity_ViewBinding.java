/*
 * Binds BankReceiptActivity's four view fields by looking up each id under a root view and casting
 * the view, and clears them on unbind. A missing id or a wrong view type makes the constructor
 * throw, and unbind may be called only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrazo.shopsteward.R;

public class BankReceiptActivity_ViewBinding implements Unbinder {
    private BankReceiptActivity target;

    /**
     * Searches the window's decor view, so the content layout must be set before this runs.
     */
    @UiThread
    public BankReceiptActivity_ViewBinding(BankReceiptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankReceiptActivity_ViewBinding(BankReceiptActivity target, View source) {
        this.target = target;

        target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tabLayoutBankReceipt = Utils.findRequiredViewAsType(source, R.id.tabLayout_bankReceipt, "field 'tabLayoutBankReceipt'", CommonTabLayout.class);
        target.vpBankReceipt = Utils.findRequiredViewAsType(source, R.id.vp_bankReceipt, "field 'vpBankReceipt'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeat call throw instead of nulling the fields twice.
        BankReceiptActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.tabLayoutBankReceipt = null;
        target.vpBankReceipt = null;
    }
}
