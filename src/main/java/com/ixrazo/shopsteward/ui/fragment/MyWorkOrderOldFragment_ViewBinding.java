/*
 * Fills the three view fields of MyWorkOrderOldFragment by looking up each required view by
 * resource id and type through ButterKnife's Utils, and clears them in unbind. unbind drops its
 * reference to the fragment before setting the fields to null, so a second call finds no target
 * and throws IllegalStateException.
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

public class MyWorkOrderOldFragment_ViewBinding implements Unbinder {
  private MyWorkOrderOldFragment target;

  @UiThread
  public MyWorkOrderOldFragment_ViewBinding(MyWorkOrderOldFragment target, View source) {
    this.target = target;

    target.recyclerMyWorkOrderOld = Utils.findRequiredViewAsType(source, R.id.recycler_myWorkOrderOld, "field 'recyclerMyWorkOrderOld'", RecyclerView.class);
    target.srMyWorkOrderOld = Utils.findRequiredViewAsType(source, R.id.sr_myWorkOrderOld, "field 'srMyWorkOrderOld'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkOrderOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null makes the fragment's response callbacks return early once its view is
    // destroyed.
    target.recyclerMyWorkOrderOld = null;
    target.srMyWorkOrderOld = null;
    target.relativeNoData = null;
  }
}
