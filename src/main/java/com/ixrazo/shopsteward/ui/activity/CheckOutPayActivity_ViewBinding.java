/*
 * Binds the checkout-payment screen's views to fields of CheckOutPayActivity. Only the top cancel
 * view and the close-image view get click listeners, and each forwards to the activity's mClick.
 * The title, list, pager, image panel, count text and empty-state view are only located and cast.
 * unbind clears every field, removes the two listeners and may run only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class CheckOutPayActivity_ViewBinding implements Unbinder {
  private CheckOutPayActivity target;

  private View cancelView;
  private View closeImgView;

  @UiThread
  public CheckOutPayActivity_ViewBinding(CheckOutPayActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOutPayActivity_ViewBinding(final CheckOutPayActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming the field and method if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // findRequiredViewAsType both requires the view and checks that it is a TextView, failing with
    // the field name otherwise.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerCheckOutPay = Utils.findRequiredViewAsType(source, R.id.recycler_checkOutPay, "field 'recyclerCheckOutPay'", RecyclerView.class);
    target.viewPagerCheckOutPay = Utils.findRequiredViewAsType(source, R.id.viewPager_checkOutPay, "field 'viewPagerCheckOutPay'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_checkOutPay_closeImg, "field 'ivCheckOutPayCloseImg' and method 'mClick'");
    target.ivCheckOutPayCloseImg = Utils.castView(view, R.id.iv_checkOutPay_closeImg, "field 'ivCheckOutPayCloseImg'", ImageView.class);
    // Kept only so that unbind can remove its listener.
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.linearCheckOutPayLookImg = Utils.findRequiredViewAsType(source, R.id.linear_checkOutPay_lookImg, "field 'linearCheckOutPayLookImg'", LinearLayout.class);
    target.tvCheckOutPayCount = Utils.findRequiredViewAsType(source, R.id.tv_checkOutPay_count, "field 'tvCheckOutPayCount'", TextView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOutPayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerCheckOutPay = null;
    target.viewPagerCheckOutPay = null;
    target.ivCheckOutPayCloseImg = null;
    target.linearCheckOutPayLookImg = null;
    target.tvCheckOutPayCount = null;
    target.relativeNoData = null;

    // Removing the listeners stops the retained views from calling mClick on an activity that has
    // been unbound.
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
