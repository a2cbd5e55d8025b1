/*
 * Binds five views of StaffMoreActivity's layout onto its fields by id and nulls them on unbind.
 * No listeners are attached here; the activity sets its own click handling. unbind may run only
 * once: a second call finds target null and throws.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class StaffMoreActivity_ViewBinding implements Unbinder {
  private StaffMoreActivity target;

  @UiThread
  public StaffMoreActivity_ViewBinding(StaffMoreActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffMoreActivity_ViewBinding(StaffMoreActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the error names
    // the field.
    target.ivStaffMoreBg = Utils.findRequiredViewAsType(source, R.id.iv_staffMore_bg, "field 'ivStaffMoreBg'", ImageView.class);
    target.ivStaffMoreIco = Utils.findRequiredViewAsType(source, R.id.iv_staffMore_ico, "field 'ivStaffMoreIco'", ImageView.class);
    target.relativeStaffMoreCancel = Utils.findRequiredViewAsType(source, R.id.relative_staffMore_cancel, "field 'relativeStaffMoreCancel'", RelativeLayout.class);
    target.tvStaffMoreName = Utils.findRequiredViewAsType(source, R.id.tv_staffMore_name, "field 'tvStaffMoreName'", TextView.class);
    target.recyclerStaffMore = Utils.findRequiredViewAsType(source, R.id.recycler_staffMore, "field 'recyclerStaffMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffMoreActivity target = this.target;
    // Clearing target first makes any repeat call fail here rather than touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStaffMoreBg = null;
    target.ivStaffMoreIco = null;
    target.relativeStaffMoreCancel = null;
    target.tvStaffMoreName = null;
    target.recyclerStaffMore = null;
  }
}
