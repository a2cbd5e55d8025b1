/*
 * Fills the fragment's three view fields from the inflated layout by id, and clears them again on
 * unbind. The constructor fails if a view is missing or has another type. unbind may run only
 * once, because target is set to null before the fields are cleared and a second call throws
 * IllegalStateException.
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

public class PutsStorageFragment_ViewBinding implements Unbinder {
  private PutsStorageFragment target;

  @UiThread
  public PutsStorageFragment_ViewBinding(PutsStorageFragment target, View source) {
    this.target = target;

    target.recyclerPutsStorage = Utils.findRequiredViewAsType(source, R.id.recycler_putsStorage, "field 'recyclerPutsStorage'", RecyclerView.class);
    target.srPutsStorage = Utils.findRequiredViewAsType(source, R.id.sr_putsStorage, "field 'srPutsStorage'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PutsStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPutsStorage = null;
    target.srPutsStorage = null;
    target.relativeNoData = null;
  }
}
