/*
 * Connects SupplierActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the cancel and add views to mClick. The constructor looks up and casts every view,
 * failing when an id is missing or has the wrong type. unbind clears the fields and both click
 * listeners, and it may run only once per binding.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SupplierActivity target;

  /**
   * Kept so unbind can detach the listener after the target's fields have been cleared.
   */
  private View relativeTopCancelView;

  private View tvSupplierAddView;

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target) {
    // Uses the window's decor view as the source, so the content view has to be set first;
    // onCreate binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierActivity_ViewBinding(final SupplierActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both users of that id.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerSupplier = Utils.findRequiredViewAsType(source, R.id.recycler_supplier, "field 'recyclerSupplier'", RecyclerView.class);
    target.srSupplier = Utils.findRequiredViewAsType(source, R.id.sr_supplier, "field 'srSupplier'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_supplier_add, "field 'tvSupplierAdd' and method 'mClick'");
    target.tvSupplierAdd = Utils.castView(view, R.id.tv_supplier_add, "field 'tvSupplierAdd'", TextView.class);
    tvSupplierAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierActivity target = this.target;
    // A second unbind throws rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerSupplier = null;
    target.srSupplier = null;
    target.tvSupplierAdd = null;
    target.relativeNoData = null;

    // Removing the listeners drops the views' reference back to the activity through the anonymous
    // click handlers.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    tvSupplierAddView.setOnClickListener(null);
    tvSupplierAddView = null;
  }
}
