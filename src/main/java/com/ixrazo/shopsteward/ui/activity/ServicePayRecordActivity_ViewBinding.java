/*
 * Assigns the five view fields of ServicePayRecordActivity by finding each view in the layout by
 * id and casting it to the field's type, and unbind nulls those fields again. No click listeners
 * are attached here, because the activity registers its own in initListeners.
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

public class ServicePayRecordActivity_ViewBinding implements Unbinder {
  private ServicePayRecordActivity target;

  @UiThread
  public ServicePayRecordActivity_ViewBinding(ServicePayRecordActivity target) {
    // The decor view is searched, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePayRecordActivity_ViewBinding(ServicePayRecordActivity target, View source) {
    this.target = target;

    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerServicePayRecord = Utils.findRequiredViewAsType(source, R.id.recycler_servicePayRecord, "field 'recyclerServicePayRecord'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srServicePayRecord = Utils.findRequiredViewAsType(source, R.id.sr_servicePayRecord, "field 'srServicePayRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePayRecordActivity target = this.target;
    // target is cleared first, which makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerServicePayRecord = null;
    target.relativeNoData = null;
    target.srServicePayRecord = null;
  }
}
