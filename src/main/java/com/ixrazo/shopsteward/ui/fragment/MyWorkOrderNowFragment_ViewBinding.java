/*
 * Fills the three view fields of MyWorkOrderNowFragment from the inflated layout and clears them
 * again. The constructor looks up each view by resource id and expected type through ButterKnife's
 * Utils. unbind may run only once: it drops its reference to the fragment and then sets the fields
 * to null, and a second call throws IllegalStateException.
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

public class MyWorkOrderNowFragment_ViewBinding implements Unbinder {
  private MyWorkOrderNowFragment target;

  @UiThread
  public MyWorkOrderNowFragment_ViewBinding(MyWorkOrderNowFragment target, View source) {
    this.target = target;

    target.recyclerMyWorkOrderNow = Utils.findRequiredViewAsType(source, R.id.recycler_myWorkOrderNow, "field 'recyclerMyWorkOrderNow'", RecyclerView.class);
    target.srMyWorkOrderNow = Utils.findRequiredViewAsType(source, R.id.sr_myWorkOrderNow, "field 'srMyWorkOrderNow'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkOrderNowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these set to null, the fragment's response callbacks skip all view updates after the
    // view is destroyed.
    target.recyclerMyWorkOrderNow = null;
    target.srMyWorkOrderNow = null;
    target.relativeNoData = null;
  }
}
