/*
 * Assigns the fragment's four view fields from the inflated layout by id and clears them again on
 * unbind, which the fragment calls from onDestroyView.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitoringOldFragment_ViewBinding implements Unbinder {
  private MonitoringOldFragment target;

  @UiThread
  public MonitoringOldFragment_ViewBinding(MonitoringOldFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.etMonitoringOldInputItem = Utils.findRequiredViewAsType(source, R.id.et_monitoringOld_input_item, "field 'etMonitoringOldInputItem'", EditText.class);
    target.recyclerMonitoringOld = Utils.findRequiredViewAsType(source, R.id.recycler_monitoringOld, "field 'recyclerMonitoringOld'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srMonitoringOld = Utils.findRequiredViewAsType(source, R.id.sr_monitoringOld, "field 'srMonitoringOld'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringOldFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMonitoringOldInputItem = null;
    target.recyclerMonitoringOld = null;
    target.relativeNoData = null;
    target.srMonitoringOld = null;
  }
}
