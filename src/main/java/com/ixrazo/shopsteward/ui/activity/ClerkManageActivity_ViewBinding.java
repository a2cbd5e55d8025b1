/*
 * Looks up each of the activity's bound views in a source view, casts it to its field's type and
 * stores it in the activity. It also attaches debouncing click listeners that forward to mClick.
 * The constructor must run after the layout is set, because every lookup is required. unbind may
 * run once; a second call throws.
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

/**
 * Binds ClerkManageActivity's views by id and routes the top cancel and add clicks to mClick.
 * unbind clears everything set here.
 */
public class ClerkManageActivity_ViewBinding implements Unbinder {
  private ClerkManageActivity target;

  private View relativeTopCancelView;

  private View tvClerkManageAddView;

  @UiThread
  public ClerkManageActivity_ViewBinding(ClerkManageActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClerkManageActivity_ViewBinding(final ClerkManageActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is not found under source.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    // Kept so that unbind can remove the listener later.
    relativeTopCancelView = view;
    // ButterKnife's debouncing listener ignores clicks repeated in quick succession before passing
    // one on to mClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerClerkManage = Utils.findRequiredViewAsType(source, R.id.recycler_clerkManage, "field 'recyclerClerkManage'", RecyclerView.class);
    target.srClerkManage = Utils.findRequiredViewAsType(source, R.id.sr_clerkManage, "field 'srClerkManage'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clerkManage_add, "field 'tvClerkManageAdd' and method 'mClick'");
    target.tvClerkManageAdd = Utils.castView(view, R.id.tv_clerkManage_add, "field 'tvClerkManageAdd'", TextView.class);
    tvClerkManageAddView = view;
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
    ClerkManageActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerClerkManage = null;
    target.srClerkManage = null;
    target.tvClerkManageAdd = null;
    target.relativeNoData = null;

    // Removing the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    tvClerkManageAddView.setOnClickListener(null);
    tvClerkManageAddView = null;
  }
}
