/*
 * Binds the five views of MaintainRecordActivity by id onto its fields and clears them again on
 * unbind. Built with only the activity, it looks the views up under the window's decor view. Each
 * lookup requires a view with that id and the expected type, so a layout missing one of them fails
 * at bind time rather than later.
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

public class MaintainRecordActivity_ViewBinding implements Unbinder {
  private MaintainRecordActivity target;

  @UiThread
  public MaintainRecordActivity_ViewBinding(MaintainRecordActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainRecordActivity_ViewBinding(MaintainRecordActivity target, View source) {
    this.target = target;

    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerMaintainRecord = Utils.findRequiredViewAsType(source, R.id.recycler_maintainRecord, "field 'recyclerMaintainRecord'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srMaintainRecord = Utils.findRequiredViewAsType(source, R.id.sr_maintainRecord, "field 'srMaintainRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainRecordActivity target = this.target;
    // The target reference is nulled right after this check, so a second unbind throws here
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerMaintainRecord = null;
    target.relativeNoData = null;
    target.srMaintainRecord = null;
  }
}
