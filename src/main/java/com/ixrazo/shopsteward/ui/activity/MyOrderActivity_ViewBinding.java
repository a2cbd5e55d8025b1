/*
 * Finds MyOrderActivity's back bar, title, tab layout and pager under a root view, checks that
 * each exists and has the field's type, and nulls them in unbind. vpMyOrder is checked as a
 * NoScrollViewPager, so the view at that id must be that class or a subclass, or the constructor
 * throws.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.NoScrollViewPager;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the search root, so the layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.relativeTopOrangeCancel = Utils.findRequiredViewAsType(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.tabLayoutMyOrder = Utils.findRequiredViewAsType(source, R.id.tabLayout_myOrder, "field 'tabLayoutMyOrder'", CommonTabLayout.class);
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vp_myOrder, "field 'vpMyOrder'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.tabLayoutMyOrder = null;
    target.vpMyOrder = null;
  }
}
