/*
 * Assigns the fragment's list, no-data and refresh views from the inflated layout by id, and nulls
 * them again when the fragment's onDestroyView calls unbind.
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

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    // A view missing from the layout, or of another type, makes the lookup throw with the quoted
    // field name in the message.
    target.recyclerMyOrder = Utils.findRequiredViewAsType(source, R.id.recycler_myOrder, "field 'recyclerMyOrder'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srMyOrder = Utils.findRequiredViewAsType(source, R.id.sr_myOrder, "field 'srMyOrder'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyOrder = null;
    target.relativeNoData = null;
    target.srMyOrder = null;
  }
}
