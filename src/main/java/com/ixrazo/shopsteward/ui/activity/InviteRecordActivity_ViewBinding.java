/*
 * Finds the five views that InviteRecordActivity declares with BindView inside a source view and
 * assigns them to its fields. No click listeners are attached here; the activity sets its own.
 * unbind nulls each field and drops the target, and throws IllegalStateException if called again.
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

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // Uses the window's decor view as the search root, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
    this.target = target;

    // A required lookup: an id missing from the layout, or a view of another type, fails binding
    // with an exception naming the field.
    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.recyclerInviteRecord = Utils.findRequiredViewAsType(source, R.id.recycler_inviteRecord, "field 'recyclerInviteRecord'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srInviteRecord = Utils.findRequiredViewAsType(source, R.id.sr_inviteRecord, "field 'srInviteRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.recyclerInviteRecord = null;
    target.relativeNoData = null;
    target.srInviteRecord = null;
  }
}
