/*
 * Wires RoadworkActivity's four bound view fields to views found under a root view, and sends
 * clicks on the top cancel layout to mClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears the fields and the click
 * listener, and it can run only once.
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

public class RoadworkActivity_ViewBinding implements Unbinder {
  private RoadworkActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View cancelView;

  @UiThread
  public RoadworkActivity_ViewBinding(RoadworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadworkActivity_ViewBinding(final RoadworkActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, since this one view feeds both.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerRoadWorkContent = Utils.findRequiredViewAsType(source, R.id.recycler_roadWork_content, "field 'recyclerRoadWorkContent'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadworkActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerRoadWorkContent = null;
    target.relativeNoData = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
