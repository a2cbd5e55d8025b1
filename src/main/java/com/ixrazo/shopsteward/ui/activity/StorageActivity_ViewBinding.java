/*
 * Binds the activity's annotated fields to views found under a root view. Clicks on four of those
 * views are routed to mClick through debouncing listeners. Those four views are also kept in
 * fields so unbind can later detach their listeners after nulling every bound field. A required
 * view missing from the layout makes the ButterKnife lookup throw at bind time rather than later.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class StorageActivity_ViewBinding implements Unbinder {
  private StorageActivity target;

  private View relativeTopCancelView;

  private View linearStorageSelectSupplierView;

  private View linearStorageAllSelectView;

  private View linearStorageSureView;

  @UiThread
  public StorageActivity_ViewBinding(StorageActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageActivity_ViewBinding(final StorageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap calls mClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvStorageSupplier = Utils.findRequiredViewAsType(source, R.id.tv_storage_supplier, "field 'tvStorageSupplier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_storage_selectSupplier, "field 'linearStorageSelectSupplier' and method 'mClick'");
    target.linearStorageSelectSupplier = Utils.castView(view, R.id.linear_storage_selectSupplier, "field 'linearStorageSelectSupplier'", LinearLayout.class);
    linearStorageSelectSupplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_storage_allSelect, "field 'linearStorageAllSelect' and method 'mClick'");
    target.linearStorageAllSelect = Utils.castView(view, R.id.linear_storage_allSelect, "field 'linearStorageAllSelect'", LinearLayout.class);
    linearStorageAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_storage_sure, "field 'linearStorageSure' and method 'mClick'");
    target.linearStorageSure = Utils.castView(view, R.id.linear_storage_sure, "field 'linearStorageSure'", TextView.class);
    linearStorageSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.recyclerStorage = Utils.findRequiredViewAsType(source, R.id.recycler_storage, "field 'recyclerStorage'", RecyclerView.class);
    target.tvStorageAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_storage_allSelect, "field 'tvStorageAllSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvStorageSupplier = null;
    target.linearStorageSelectSupplier = null;
    target.linearStorageAllSelect = null;
    target.linearStorageSure = null;
    target.recyclerStorage = null;
    target.tvStorageAllSelect = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it after unbinding.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    linearStorageSelectSupplierView.setOnClickListener(null);
    linearStorageSelectSupplierView = null;
    linearStorageAllSelectView.setOnClickListener(null);
    linearStorageAllSelectView = null;
    linearStorageSureView.setOnClickListener(null);
    linearStorageSureView = null;
  }
}
