/*
 * Binds the fragment's views from an inflated layout and routes clicks on the month and staff rows
 * to the fragment's mClick, then undoes all of it on unbind. The constructor fills the fragment's
 * annotated fields and keeps the two clickable views so that unbind can remove their listeners.
 * unbind nulls those fields, which is what the fragment's network callbacks test for after its
 * view is destroyed.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BankReceiptFragment_ViewBinding implements Unbinder {
    private BankReceiptFragment target;

    /**
     * Kept only so unbind can detach the click listener registered on it.
     */
    private View viewSelectMonth;
    private View viewSelectStaff;

    /**
     * Each lookup fails if the id is missing from the layout or the view has the wrong type. Each
     * clickable row is found once, assigned to its field, remembered, and given a
     * DebouncingOnClickListener that forwards the clicked view, so mClick can switch on its id.
     */
    @UiThread
    public BankReceiptFragment_ViewBinding(final BankReceiptFragment target, View source) {
        this.target = target;

        View view;
        target.tvBankReceiptMonth = Utils.findRequiredViewAsType(source, R.id.tv_bankReceipt_month, "field 'tvBankReceiptMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_bankReceipt_selectMonth, "field 'linearBankReceiptSelectMonth' and method 'mClick'");
        target.linearBankReceiptSelectMonth = Utils.castView(view, R.id.linear_bankReceipt_selectMonth, "field 'linearBankReceiptSelectMonth'", LinearLayout.class);
        viewSelectMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClick(clicked);
            }
        });
        target.tvBankReceiptStaff = Utils.findRequiredViewAsType(source, R.id.tv_bankReceipt_staff, "field 'tvBankReceiptStaff'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_bankReceipt_selectStaff, "field 'linearBankReceiptSelectStaff' and method 'mClick'");
        target.linearBankReceiptSelectStaff = Utils.castView(view, R.id.linear_bankReceipt_selectStaff, "field 'linearBankReceiptSelectStaff'", LinearLayout.class);
        viewSelectStaff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.mClick(clicked);
            }
        });
        target.recyclerBankReceipt = Utils.findRequiredViewAsType(source, R.id.recycler_bankReceipt, "field 'recyclerBankReceipt'", RecyclerView.class);
        target.srBankReceipt = Utils.findRequiredViewAsType(source, R.id.sr_bankReceipt, "field 'srBankReceipt'", SmartRefreshLayout.class);
        target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    }

    /**
     * Works only once: a second call finds target already null and throws. The fragment's view
     * fields are cleared, then the listeners are detached before the remembered views are dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        BankReceiptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankReceiptMonth = null;
        target.linearBankReceiptSelectMonth = null;
        target.tvBankReceiptStaff = null;
        target.linearBankReceiptSelectStaff = null;
        target.recyclerBankReceipt = null;
        target.srBankReceipt = null;
        target.relativeNoData = null;

        viewSelectMonth.setOnClickListener(null);
        viewSelectMonth = null;
        viewSelectStaff.setOnClickListener(null);
        viewSelectStaff = null;
    }

}
