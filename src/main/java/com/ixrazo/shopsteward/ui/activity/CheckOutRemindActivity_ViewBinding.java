/*
 * Binds the checkout-remind screen's five views to the activity's fields. No click listeners are
 * set here because the activity attaches its own. Every view is required and type-checked, so a
 * missing id or a wrong widget type throws during binding. unbind nulls the fields and can be
 * called only once.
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

public class CheckOutRemindActivity_ViewBinding implements Unbinder {
  private CheckOutRemindActivity target;

  @UiThread
  public CheckOutRemindActivity_ViewBinding(CheckOutRemindActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOutRemindActivity_ViewBinding(CheckOutRemindActivity target, View source) {
    this.target = target;

    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerCheckOutRemind = Utils.findRequiredViewAsType(source, R.id.recycler_checkOutRemind, "field 'recyclerCheckOutRemind'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srCheckOutRemind = Utils.findRequiredViewAsType(source, R.id.sr_checkOutRemind, "field 'srCheckOutRemind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutRemindActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerCheckOutRemind = null;
    target.relativeNoData = null;
    target.srCheckOutRemind = null;
  }
}
