/*
 * Connects AllOverActivity's six @BindView fields to views under a root view and routes clicks on
 * the cancel and home views to the activity's mClick. Those two views are also kept in fields of
 * this binding, so unbind can remove their click listeners after clearing the activity's fields.
 * Each click goes through Butter Knife's DebouncingOnClickListener, which drops a click that
 * arrives immediately after another one.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class AllOverActivity_ViewBinding implements Unbinder {
  private AllOverActivity target;

  private View relativeTopCancelView;

  private View tvAllOverHomeView;

  @UiThread
  public AllOverActivity_ViewBinding(AllOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can call mClick on it.
   */
  @UiThread
  public AllOverActivity_ViewBinding(final AllOverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // raw view is also needed to attach the listener; the description names both the field and the
    // method, for the error message.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvAllOverService = Utils.findRequiredViewAsType(source, R.id.tv_allOver_service, "field 'tvAllOverService'", TextView.class);
    target.tvAllOverHash = Utils.findRequiredViewAsType(source, R.id.tv_allOver_hash, "field 'tvAllOverHash'", TextView.class);
    target.tvAllOverIntegral = Utils.findRequiredViewAsType(source, R.id.tv_allOver_integral, "field 'tvAllOverIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_allOver_home, "field 'tvAllOverHome' and method 'mClick'");
    target.tvAllOverHome = Utils.castView(view, R.id.tv_allOver_home, "field 'tvAllOverHome'", TextView.class);
    tvAllOverHomeView = view;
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
    AllOverActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvAllOverService = null;
    target.tvAllOverHash = null;
    target.tvAllOverIntegral = null;
    target.tvAllOverHome = null;

    // Removing the listeners detaches the anonymous objects that refer to the activity, and the
    // stored view references are then dropped.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    tvAllOverHomeView.setOnClickListener(null);
    tvAllOverHomeView = null;
  }
}
