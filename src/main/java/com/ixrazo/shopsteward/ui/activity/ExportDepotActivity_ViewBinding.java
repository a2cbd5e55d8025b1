/*
 * Binds ExportDepotActivity's top bar, record list and two action texts. Clicks on the cancel
 * area, the skip text and the next text all go to the activity's mClick. Each clickable view is
 * looked up, cast, stored in its own field here and given a debouncing listener, while the other
 * views are only looked up and cast. unbind reverses this: it nulls the activity's five fields,
 * then clears and drops the three stored clickable views.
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

public class ExportDepotActivity_ViewBinding implements Unbinder {
  private ExportDepotActivity target;

  /**
   * One field per clickable view, kept so unbind can still reach each view after the activity's
   * fields are nulled.
   */
  private View viewRelativeTopCancel;

  private View viewTvExportDepotSkip;

  private View viewTvExportDepotNext;

  @UiThread
  public ExportDepotActivity_ViewBinding(ExportDepotActivity target) {
    // This form searches the window's decor view, so it needs the activity's content view to be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportDepotActivity_ViewBinding(final ExportDepotActivity target, View source) {
    this.target = target;

    View view;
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
    target.recyclerExportDepot = Utils.findRequiredViewAsType(source, R.id.recycler_exportDepot, "field 'recyclerExportDepot'", RecyclerView.class);
    // The shared local is reassigned for each clickable view. Each view must be copied into its
    // own field before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_exportDepot_skip, "field 'tvExportDepotSkip' and method 'mClick'");
    target.tvExportDepotSkip = Utils.castView(view, R.id.tv_exportDepot_skip, "field 'tvExportDepotSkip'", TextView.class);
    viewTvExportDepotSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The next text follows the same lookup, cast, store and listener steps as skip.
    view = Utils.findRequiredView(source, R.id.tv_exportDepot_next, "field 'tvExportDepotNext' and method 'mClick'");
    target.tvExportDepotNext = Utils.castView(view, R.id.tv_exportDepot_next, "field 'tvExportDepotNext'", TextView.class);
    viewTvExportDepotNext = view;
    // All three listeners pass the clicked view to one mClick, so the handler has to tell skip
    // from next by the view's id.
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
    ExportDepotActivity target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerExportDepot = null;
    target.tvExportDepotSkip = null;
    target.tvExportDepotNext = null;

    // Each listener captures the final target parameter. Clearing them releases those references
    // to the activity.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewTvExportDepotSkip.setOnClickListener(null);
    viewTvExportDepotSkip = null;
    viewTvExportDepotNext.setOnClickListener(null);
    viewTvExportDepotNext = null;
  }
}
