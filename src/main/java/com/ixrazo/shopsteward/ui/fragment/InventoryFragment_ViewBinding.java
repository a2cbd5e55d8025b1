/*
 * Binds InventoryFragment's list, refresh layout and no-data view to views in the inflated layout,
 * and releases them again. ButterKnife.bind in the fragment's onCreateView creates this object.
 * The fragment's onDestroyView calls unbind, after which its null checks on srInventory see the
 * views as gone.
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

public class InventoryFragment_ViewBinding implements Unbinder {
  private InventoryFragment target;

  @UiThread
  public InventoryFragment_ViewBinding(InventoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the layout lacks that id or the
    // view has another type.
    target.recyclerInventory = Utils.findRequiredViewAsType(source, R.id.recycler_inventory, "field 'recyclerInventory'", RecyclerView.class);
    target.srInventory = Utils.findRequiredViewAsType(source, R.id.sr_inventory, "field 'srInventory'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerInventory = null;
    target.srInventory = null;
    target.relativeNoData = null;
  }
}
