/*
 * Fills BalanceRecordActivity's six view fields from a layout and clears them again on unbind. The
 * constructor looks up each id under a root view and casts it to the field's type, throwing if an
 * id is missing or the view has the wrong type. unbind nulls the same fields and may run only
 * once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceRecordActivity_ViewBinding implements Unbinder {
    private BalanceRecordActivity target;

    /**
     * With no root given, the window's decor view is searched, so the activity's content view must
     * already be set.
     */
    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceRecordActivity_ViewBinding(BalanceRecordActivity target, View source) {
        this.target = target;

        // No click listeners are attached here, so these views need no extra local fields. The
        // activity sets its own listeners after binding.
        target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
        target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
        target.tvBalanceRecordBalance = Utils.findRequiredViewAsType(source, R.id.tv_balanceRecord_balance, "field 'tvBalanceRecordBalance'", TextView.class);
        target.recyclerBalanceRecord = Utils.findRequiredViewAsType(source, R.id.recycler_balanceRecord, "field 'recyclerBalanceRecord'", RecyclerView.class);
        target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
        target.srBalanceRecord = Utils.findRequiredViewAsType(source, R.id.sr_balanceRecord, "field 'srBalanceRecord'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and nulled first, so a second unbind finds null and throws instead of
        // running twice.
        BalanceRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopOrangeCancel = null;
        target.tvTopOrangeTitle = null;
        target.tvBalanceRecordBalance = null;
        target.recyclerBalanceRecord = null;
        target.relativeNoData = null;
        target.srBalanceRecord = null;
    }
}
