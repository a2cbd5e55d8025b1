/*
 * Looks up IntegralShopFragment's five view fields in its inflated layout and nulls them again on
 * unbind. No listeners are attached here, since the fragment wires its own in initListeners. A
 * second call to unbind throws.
 */
package com.ixrazo.shopsteward.ui.fragment;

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

public class IntegralShopFragment_ViewBinding implements Unbinder {
  private IntegralShopFragment target;

  @UiThread
  public IntegralShopFragment_ViewBinding(IntegralShopFragment target, View source) {
    this.target = target;

    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.recyclerIntegralShop = Utils.findRequiredViewAsType(source, R.id.recycler_integralShop, "field 'recyclerIntegralShop'", RecyclerView.class);
    target.srIntegralShop = Utils.findRequiredViewAsType(source, R.id.sr_integralShop, "field 'srIntegralShop'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopFragment target = this.target;
    // target doubles as the already-unbound marker, because it is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's callbacks find srIntegralShop null and skip their UI work.
    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.recyclerIntegralShop = null;
    target.srIntegralShop = null;
    target.relativeNoData = null;
  }
}
