/*
 * Connects StartUpActivity's view fields to views found by id under a root view, and routes clicks
 * on the title-bar cancel area and the Next button to mClick. The one-argument constructor uses
 * the window's decor view as that root. unbind clears the fields and listeners and can run only
 * once.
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

public class StartUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private StartUpActivity target;

  private View relativeTopCancelView;

  private View tvStartUpNextView;

  @UiThread
  public StartUpActivity_ViewBinding(StartUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartUpActivity_ViewBinding(final StartUpActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    // Kept so unbind can remove the listener later.
    relativeTopCancelView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches mClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerStartUpCatalog = Utils.findRequiredViewAsType(source, R.id.recycler_startUp_catalog, "field 'recyclerStartUpCatalog'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_startUp_next, "field 'tvStartUpNext' and method 'mClick'");
    target.tvStartUpNext = Utils.castView(view, R.id.tv_startUp_next, "field 'tvStartUpNext'", TextView.class);
    tvStartUpNextView = view;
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
    StartUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerStartUpCatalog = null;
    target.tvStartUpNext = null;
    target.relativeNoData = null;

    // Listeners are removed through the saved views, because target's fields have already been
    // cleared.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    tvStartUpNextView.setOnClickListener(null);
    tvStartUpNextView = null;
  }
}
