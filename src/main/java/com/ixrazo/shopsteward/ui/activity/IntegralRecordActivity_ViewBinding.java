/*
 * Assigns IntegralRecordActivity's six view fields from its layout and nulls them again in unbind.
 * It registers no click listeners, so it keeps no view references of its own beyond the target
 * activity.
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

public class IntegralRecordActivity_ViewBinding implements Unbinder {
  private IntegralRecordActivity target;

  @UiThread
  public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target) {
    // This form searches the window's decor view, so it can only run once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRecordActivity_ViewBinding(IntegralRecordActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming its field if the id is missing or the view has
    // another type. A layout change that drops one of these ids therefore fails at bind time.
    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.recyclerIntegralRecord = Utils.findRequiredViewAsType(source, R.id.recycler_integralRecord, "field 'recyclerIntegralRecord'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srIntegralRecord = Utils.findRequiredViewAsType(source, R.id.sr_integralRecord, "field 'srIntegralRecord'", SmartRefreshLayout.class);
    target.tvIntegralRecordIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integralRecord_integral, "field 'tvIntegralRecordIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRecordActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the six fields drops the activity's references to its views. With no listeners
    // bound, nothing else needs clearing.
    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.recyclerIntegralRecord = null;
    target.relativeNoData = null;
    target.srIntegralRecord = null;
    target.tvIntegralRecordIntegral = null;
  }
}
