/*
 * Looks up the six views that LogisticsMsgActivity declares with @BindView and assigns them to its
 * fields. A lookup fails with the field's name if a view is absent or has another type. No
 * listeners are set, so unbind only clears the target reference and nulls those six fields, and a
 * second unbind throws.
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

public class LogisticsMsgActivity_ViewBinding implements Unbinder {
  private LogisticsMsgActivity target;

  @UiThread
  public LogisticsMsgActivity_ViewBinding(LogisticsMsgActivity target) {
    // Searches the whole window, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsMsgActivity_ViewBinding(LogisticsMsgActivity target, View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.tvLogisticsMsgName = Utils.findRequiredViewAsType(source, R.id.tv_logisticsMsg_name, "field 'tvLogisticsMsgName'", TextView.class);
    target.tvLogisticsMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_logisticsMsg_num, "field 'tvLogisticsMsgNum'", TextView.class);
    target.recyclerLogisticsMsg = Utils.findRequiredViewAsType(source, R.id.recycler_logisticsMsg, "field 'recyclerLogisticsMsg'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what lets the check above catch a repeat call.
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.tvLogisticsMsgName = null;
    target.tvLogisticsMsgNum = null;
    target.recyclerLogisticsMsg = null;
    target.relativeNoData = null;
  }
}
