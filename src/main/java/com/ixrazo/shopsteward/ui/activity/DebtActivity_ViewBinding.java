/*
 * Wires a DebtActivity's view fields to views in its layout and sends clicks on the top cancel
 * area to the activity's mClick. unbind later undoes this. The constructor looks up each view by
 * resource id, so every listed id must exist under source. The cancel view is also kept here so
 * that its listener can be cleared later.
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

public class DebtActivity_ViewBinding implements Unbinder {
  private DebtActivity target;

  private View viewRelativeTopCancel;

  @UiThread
  public DebtActivity_ViewBinding(DebtActivity target) {
    // This form searches the whole window's decor view, so it only works after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebtActivity_ViewBinding(final DebtActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with a message built from this description
    // text, so a field is never left null.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    // Kept because unbind nulls the activity's field but still needs this view to clear its click
    // listener.
    viewRelativeTopCancel = view;
    // Butter Knife's debouncing listener swallows rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerDebt = Utils.findRequiredViewAsType(source, R.id.recycler_debt, "field 'recyclerDebt'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srDebt = Utils.findRequiredViewAsType(source, R.id.sr_debt, "field 'srDebt'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebtActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerDebt = null;
    target.relativeNoData = null;
    target.srDebt = null;

    // The anonymous listener captures the final target parameter. Clearing it drops the view's
    // reference back to the activity.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
  }
}
