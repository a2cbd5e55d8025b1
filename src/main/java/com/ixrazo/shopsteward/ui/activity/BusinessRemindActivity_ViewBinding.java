/*
 * Finds each view field of BusinessRemindActivity by its id under a root view, and on unbind sets
 * those fields back to null; no click listeners are set here.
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

public class BusinessRemindActivity_ViewBinding implements Unbinder {
  private BusinessRemindActivity target;

  @UiThread
  public BusinessRemindActivity_ViewBinding(BusinessRemindActivity target) {
    // The decor view is used as the root, so the lookups search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessRemindActivity_ViewBinding(BusinessRemindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerBusinessRemind = Utils.findRequiredViewAsType(source, R.id.recycler_businessRemind, "field 'recyclerBusinessRemind'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srBusinessRemind = Utils.findRequiredViewAsType(source, R.id.sr_businessRemind, "field 'srBusinessRemind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessRemindActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerBusinessRemind = null;
    target.relativeNoData = null;
    target.srBusinessRemind = null;
  }
}
