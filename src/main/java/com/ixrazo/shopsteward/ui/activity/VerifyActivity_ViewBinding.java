/*
 * Links VerifyActivity's view fields to views in its layout and routes clicks on four views to
 * mClick: top cancel, model row, reset and submit. Each clickable view is found, type-checked,
 * stored in a field of its own, and given a debouncing listener. Views used only for display are
 * found and type-checked in a single call. unbind nulls all nine bound fields and removes the four
 * listeners, and it may run only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners after the target's
   * fields are nulled.
   */
  private View viewTopCancel;

  private View viewModel;

  private View viewReset;

  private View viewSubmit;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Searches from the window's decor view, so the activity must already have called
    // setContentView, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so that error points to either use.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    // castView checks that the found view really is a RelativeLayout before assigning it, and
    // raises an error that names the field if not.
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewTopCancel = view;
    // All four listeners call the same mClick, which tells the views apart by id. Debouncing drops
    // repeat taps that arrive before the previous click is reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // These views take no clicks, so finding and type-checking happen in one call and no view
    // reference is kept.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivVerifyIco = Utils.findRequiredViewAsType(source, R.id.iv_verify_ico, "field 'ivVerifyIco'", ImageView.class);
    target.tvVerifyNumberPlate = Utils.findRequiredViewAsType(source, R.id.tv_verify_numberPlate, "field 'tvVerifyNumberPlate'", TextView.class);
    target.tvVerifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_verify_msg, "field 'tvVerifyMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_verify_model, "field 'linearVerifyModel' and method 'mClick'");
    target.linearVerifyModel = Utils.castView(view, R.id.linear_verify_model, "field 'linearVerifyModel'", LinearLayout.class);
    viewModel = view;
    // The model row is wired to mClick like the other three, and what a tap does is decided only
    // inside mClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.recyclerVerify = Utils.findRequiredViewAsType(source, R.id.recycler_verify, "field 'recyclerVerify'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_reset, "field 'tvVerifyReset' and method 'mClick'");
    target.tvVerifyReset = Utils.castView(view, R.id.tv_verify_reset, "field 'tvVerifyReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_submit, "field 'tvVerifySubmit' and method 'mClick'");
    target.tvVerifySubmit = Utils.castView(view, R.id.tv_verify_submit, "field 'tvVerifySubmit'", TextView.class);
    viewSubmit = view;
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
    VerifyActivity target = this.target;
    // A second unbind throws here, because the target field is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.ivVerifyIco = null;
    target.tvVerifyNumberPlate = null;
    target.tvVerifyMsg = null;
    target.linearVerifyModel = null;
    target.recyclerVerify = null;
    target.tvVerifyReset = null;
    target.tvVerifySubmit = null;

    // The listeners are removed before the references are dropped, otherwise the views would keep
    // listeners that still refer to the activity.
    viewTopCancel.setOnClickListener(null);
    viewTopCancel = null;
    viewModel.setOnClickListener(null);
    viewModel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
