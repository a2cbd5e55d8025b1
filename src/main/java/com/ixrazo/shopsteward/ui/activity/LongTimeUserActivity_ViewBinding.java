/*
 * Connects LongTimeUserActivity's view fields to views found by id under a root view, and sends
 * clicks on the back button to its mClick method. The one-argument constructor uses the window's
 * decor view as the root, so the activity's content view must already be set. Lookups are
 * required, so a layout without one of the ids fails at bind time, and the message names the
 * field. unbind nulls the fields and removes the click listener, and it can succeed only once.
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

public class LongTimeUserActivity_ViewBinding implements Unbinder {
  private LongTimeUserActivity target;

  /**
   * Kept separately so unbind can still remove the listener after the activity's field has been
   * set to null.
   */
  private View viewRelativeTopCancel;

  @UiThread
  public LongTimeUserActivity_ViewBinding(LongTimeUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongTimeUserActivity_ViewBinding(final LongTimeUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    // The debouncing listener drops rapid repeated clicks before it forwards to mClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerLangTimeUser = Utils.findRequiredViewAsType(source, R.id.recycler_langTimeUser, "field 'recyclerLangTimeUser'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srLangTimeUser = Utils.findRequiredViewAsType(source, R.id.sr_langTimeUser, "field 'srLangTimeUser'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongTimeUserActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerLangTimeUser = null;
    target.relativeNoData = null;
    target.srLangTimeUser = null;

    // Reached through the saved view, since target.relativeTopCancel was already set to null
    // above.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
  }
}
