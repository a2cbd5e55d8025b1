/*
 * Binds MonitoringNowFragment's list, refresh layout and no-data view to the inflated layout, and
 * releases them. ButterKnife.bind in onCreateView creates this object. unbind, called from
 * onDestroyView, nulls the fields so the fragment's response handlers can tell the view is gone.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitoringNowFragment_ViewBinding implements Unbinder {
  private MonitoringNowFragment target;

  @UiThread
  public MonitoringNowFragment_ViewBinding(MonitoringNowFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.recyclerMonitoringNow = Utils.findRequiredViewAsType(source, R.id.recycler_monitoringNow, "field 'recyclerMonitoringNow'", RecyclerView.class);
    target.srMonitoringNow = Utils.findRequiredViewAsType(source, R.id.sr_monitoringNow, "field 'srMonitoringNow'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMonitoringNow = null;
    target.srMonitoringNow = null;
    target.relativeNoData = null;
  }
}
