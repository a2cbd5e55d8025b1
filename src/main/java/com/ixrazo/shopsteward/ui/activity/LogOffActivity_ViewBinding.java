/*
 * Binds LogOffActivity's three view fields and wires the cancel and confirm views to mClick
 * through DebouncingOnClickListener. The two clickable views are also kept in cancelView and
 * sureView so that unbind can detach their listeners before clearing every field. A second unbind
 * throws IllegalStateException.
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

public class LogOffActivity_ViewBinding implements Unbinder {
  private LogOffActivity target;

  private View cancelView;
  private View sureView;

  @UiThread
  public LogOffActivity_ViewBinding(LogOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOffActivity_ViewBinding(final LogOffActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the type check are split into findRequiredView and castView so the raw view
    // can be kept for later listener removal. The description string names both the field and the
    // method for error messages.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelView = view;
    // The debouncing listener filters rapid repeat clicks and passes the clicked view to mClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logOff_sure, "field 'tvLogOffSure' and method 'mClick'");
    target.tvLogOffSure = Utils.castView(view, R.id.tv_logOff_sure, "field 'tvLogOffSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvLogOffSure = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // callback into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
