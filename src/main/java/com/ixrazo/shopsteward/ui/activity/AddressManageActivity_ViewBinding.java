/*
 * Binds AddressManageActivity's four @BindView fields to views found under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong type fails during binding,
 * with the quoted field name in the error message.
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

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target, View source) {
    this.target = target;

    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.recyclerAddressManage = Utils.findRequiredViewAsType(source, R.id.recycler_addressManage, "field 'recyclerAddressManage'", RecyclerView.class);
    target.srAddressManage = Utils.findRequiredViewAsType(source, R.id.sr_addressManage, "field 'srAddressManage'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageActivity target = this.target;
    // Clearing target before the fields makes a second unbind find null and throw, so each binding
    // may be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.recyclerAddressManage = null;
    target.srAddressManage = null;
  }
}
