/*
 * Connects MainActivity's nineteen view fields to views found by id under a root view. Eight of
 * those views also get a click listener that forwards to the activity's single mClick method, so
 * mClick must tell them apart by view id. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the content view is set. Every lookup is required: a
 * missing id or a view of the wrong type fails at bind time, and the message names the field.
 * unbind reverses the work by nulling all nineteen fields and then detaching the eight listeners.
 * It can run only once per binding.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.SlantedTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each click-bound view is also stored here, so unbind can detach its listener without going
   * through the activity's fields, which are nulled first.
   */
  private View viewIvMainExit;

  private View viewRelativeMainStart;

  private View viewTvMainCheckOut;

  private View viewTvMainManage;

  private View viewTvMainBossWorkOrder;

  private View viewTvMainStaffWorkOrder;

  private View viewTvMainIntegralShop;

  private View viewTvMainStaffOilBrand;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root for every id lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The same steps repeat for each clickable view: find it, cast it into the activity field,
    // remember it, then attach a debouncing listener that calls mClick.
    view = Utils.findRequiredView(source, R.id.iv_main_exit, "field 'ivMainExit' and method 'mClick'");
    target.ivMainExit = Utils.castView(view, R.id.iv_main_exit, "field 'ivMainExit'", ImageView.class);
    viewIvMainExit = view;
    // Rapid repeated clicks are dropped before mClick sees them, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_main_start, "field 'relativeMainStart' and method 'mClick'");
    target.relativeMainStart = Utils.castView(view, R.id.relative_main_start, "field 'relativeMainStart'", RelativeLayout.class);
    viewRelativeMainStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_checkOut, "field 'tvMainCheckOut' and method 'mClick'");
    target.tvMainCheckOut = Utils.castView(view, R.id.tv_main_checkOut, "field 'tvMainCheckOut'", TextView.class);
    viewTvMainCheckOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // Looked up without a listener, so clicks on this view never reach mClick.
    target.tvMainRemind = Utils.findRequiredViewAsType(source, R.id.tv_main_remind, "field 'tvMainRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_main_manage, "field 'tvMainManage' and method 'mClick'");
    target.tvMainManage = Utils.castView(view, R.id.tv_main_manage, "field 'tvMainManage'", TextView.class);
    viewTvMainManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // Cast to RelativeLayout whatever its id suggests, so the layout element with this id must be
    // a RelativeLayout or binding fails.
    target.linearMainBoss = Utils.findRequiredViewAsType(source, R.id.linear_main_boss, "field 'linearMainBoss'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_bossWorkOrder, "field 'tvMainBossWorkOrder' and method 'mClick'");
    target.tvMainBossWorkOrder = Utils.castView(view, R.id.tv_main_bossWorkOrder, "field 'tvMainBossWorkOrder'", TextView.class);
    viewTvMainBossWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_StaffWorkOrder, "field 'tvMainStaffWorkOrder' and method 'mClick'");
    target.tvMainStaffWorkOrder = Utils.castView(view, R.id.tv_main_StaffWorkOrder, "field 'tvMainStaffWorkOrder'", TextView.class);
    viewTvMainStaffWorkOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_integralShop, "field 'tvMainIntegralShop' and method 'mClick'");
    target.tvMainIntegralShop = Utils.castView(view, R.id.tv_main_integralShop, "field 'tvMainIntegralShop'", TextView.class);
    viewTvMainIntegralShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // Also cast to RelativeLayout, and given no listener, like linearMainBoss.
    target.linearMainStaff = Utils.findRequiredViewAsType(source, R.id.linear_main_staff, "field 'linearMainStaff'", RelativeLayout.class);
    target.tvMainNickName = Utils.findRequiredViewAsType(source, R.id.tv_main_nickName, "field 'tvMainNickName'", TextView.class);
    // This one is cast to LinearLayout, unlike the two other layout fields above.
    target.linearMainTop = Utils.findRequiredViewAsType(source, R.id.linear_main_top, "field 'linearMainTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_main_staffOilBrand, "field 'tvMainStaffOilBrand' and method 'mClick'");
    target.tvMainStaffOilBrand = Utils.castView(view, R.id.tv_main_staffOilBrand, "field 'tvMainStaffOilBrand'", TextView.class);
    viewTvMainStaffOilBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // Both slanted labels must be the app's SlantedTextView type in the layout, or the typed
    // lookup fails.
    target.tvMainTry = Utils.findRequiredViewAsType(source, R.id.tv_main_try, "field 'tvMainTry'", SlantedTextView.class);
    target.tvMainInData = Utils.findRequiredViewAsType(source, R.id.tv_main_inData, "field 'tvMainInData'", SlantedTextView.class);
    // The remaining image views are display-only and get no click handling.
    target.ivMainBg = Utils.findRequiredViewAsType(source, R.id.iv_main_bg, "field 'ivMainBg'", ImageView.class);
    target.ivMainTopIco = Utils.findRequiredViewAsType(source, R.id.iv_main_topIco, "field 'ivMainTopIco'", ImageView.class);
    target.ivMainStartBg = Utils.findRequiredViewAsType(source, R.id.iv_main_startBg, "field 'ivMainStartBg'", ImageView.class);
    target.ivMainScanIco = Utils.findRequiredViewAsType(source, R.id.iv_main_scanIco, "field 'ivMainScanIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind. Without it, the null target would fail on the first field
    // assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields are nulled, both clickable and display-only, so the activity keeps no
    // view references after unbinding.
    target.ivMainExit = null;
    target.relativeMainStart = null;
    target.tvMainCheckOut = null;
    target.tvMainRemind = null;
    target.tvMainManage = null;
    target.linearMainBoss = null;
    target.tvMainBossWorkOrder = null;
    target.tvMainStaffWorkOrder = null;
    target.tvMainIntegralShop = null;
    target.linearMainStaff = null;
    target.tvMainNickName = null;
    target.linearMainTop = null;
    target.tvMainStaffOilBrand = null;
    target.tvMainTry = null;
    target.tvMainInData = null;
    target.ivMainBg = null;
    target.ivMainTopIco = null;
    target.ivMainStartBg = null;
    target.ivMainScanIco = null;

    // The listeners are detached through the saved views, in the same order they were attached.
    // Each saved reference is then dropped.
    viewIvMainExit.setOnClickListener(null);
    viewIvMainExit = null;
    viewRelativeMainStart.setOnClickListener(null);
    viewRelativeMainStart = null;
    viewTvMainCheckOut.setOnClickListener(null);
    viewTvMainCheckOut = null;
    viewTvMainManage.setOnClickListener(null);
    viewTvMainManage = null;
    viewTvMainBossWorkOrder.setOnClickListener(null);
    viewTvMainBossWorkOrder = null;
    viewTvMainStaffWorkOrder.setOnClickListener(null);
    viewTvMainStaffWorkOrder = null;
    viewTvMainIntegralShop.setOnClickListener(null);
    viewTvMainIntegralShop = null;
    viewTvMainStaffOilBrand.setOnClickListener(null);
    viewTvMainStaffOilBrand = null;
  }
}
