/*
 * Binds five view fields of DepotHandSelectActivity and sends clicks on both the top cancel area
 * and the confirm text to the activity's single mClick, which is handed the clicked view. Both
 * clickable views are also held here, so unbind can clear their listeners after it nulls the
 * activity's fields.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrazo.shopsteward.R;

public class DepotHandSelectActivity_ViewBinding implements Unbinder {
  private DepotHandSelectActivity target;

  /**
   * One stored reference per clickable view. The activity's matching fields are nulled first, so
   * unbind relies on these to reach the views.
   */
  private View viewRelativeTopCancel;

  private View viewTvDepotHandSelectSure;

  @UiThread
  public DepotHandSelectActivity_ViewBinding(DepotHandSelectActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepotHandSelectActivity_ViewBinding(final DepotHandSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method and is used in the failure message if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tabLayoutDepotHandSelect = Utils.findRequiredViewAsType(source, R.id.tabLayout_depotHandSelect, "field 'tabLayoutDepotHandSelect'", SlidingTabLayout.class);
    target.vpDepotHandSelect = Utils.findRequiredViewAsType(source, R.id.vp_depotHandSelect, "field 'vpDepotHandSelect'", ViewPager.class);
    // The local view is reused for the second clickable view. The first one is already stored in
    // viewRelativeTopCancel, so nothing is lost.
    view = Utils.findRequiredView(source, R.id.tv_depotHandSelect_sure, "field 'tvDepotHandSelectSure' and method 'mClick'");
    target.tvDepotHandSelectSure = Utils.castView(view, R.id.tv_depotHandSelect_sure, "field 'tvDepotHandSelectSure'", TextView.class);
    viewTvDepotHandSelectSure = view;
    // This routes to the same mClick as the cancel area; the view passed in lets the handler tell
    // the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepotHandSelectActivity target = this.target;
    // A repeated unbind throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tabLayoutDepotHandSelect = null;
    target.vpDepotHandSelect = null;
    target.tvDepotHandSelectSure = null;

    // Clearing each listener drops its captured reference to the activity before the view
    // reference itself is dropped.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewTvDepotHandSelectSure.setOnClickListener(null);
    viewTvDepotHandSelectSure = null;
  }
}
