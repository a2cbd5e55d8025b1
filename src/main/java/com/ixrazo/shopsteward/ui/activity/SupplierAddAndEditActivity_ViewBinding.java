/*
 * Connects SupplierAddAndEditActivity's eight annotated fields to views found by id under a source
 * view. Clicks on cancel, over and sureOrDelete are all sent to the single mClick, which tells
 * them apart by view id. The constructor fails on any missing or mistyped view. unbind clears
 * every field and all three listeners, and it may run only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class SupplierAddAndEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private SupplierAddAndEditActivity target;

  /**
   * These three views are held so their listeners can be removed in unbind.
   */
  private View cancelView;

  private View overView;

  private View sureOrDeleteView;

  @UiThread
  public SupplierAddAndEditActivity_ViewBinding(SupplierAddAndEditActivity target) {
    // Defaults to the decor view, so binding must follow setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAddAndEditActivity_ViewBinding(final SupplierAddAndEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names the field and mClick, so a missing cancel view reports both of them.
    view = Utils.findRequiredView(source, R.id.relative_supplierAddAndEdit_cancel, "field 'relativeSupplierAddAndEditCancel' and method 'mClick'");
    target.relativeSupplierAddAndEditCancel = Utils.castView(view, R.id.relative_supplierAddAndEdit_cancel, "field 'relativeSupplierAddAndEditCancel'", RelativeLayout.class);
    cancelView = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled, so a quick double tap does not post a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvSupplierAddAndEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_supplierAddAndEdit_title, "field 'tvSupplierAddAndEditTitle'", TextView.class);
    // The over view is bound and listened to in both modes; in add mode it is GONE and receives no
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_supplierAddAndEdit_over, "field 'tvSupplierAddAndEditOver' and method 'mClick'");
    target.tvSupplierAddAndEditOver = Utils.castView(view, R.id.tv_supplierAddAndEdit_over, "field 'tvSupplierAddAndEditOver'", TextView.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.etSupplierAddAndEditSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplierAddAndEdit_supplier, "field 'etSupplierAddAndEditSupplier'", EditText.class);
    target.etSupplierAddAndEditName = Utils.findRequiredViewAsType(source, R.id.et_supplierAddAndEdit_name, "field 'etSupplierAddAndEditName'", EditText.class);
    target.etSupplierAddAndEditPhone = Utils.findRequiredViewAsType(source, R.id.et_supplierAddAndEdit_phone, "field 'etSupplierAddAndEditPhone'", EditText.class);
    target.etSupplierAddAndEditRemark = Utils.findRequiredViewAsType(source, R.id.et_supplierAddAndEdit_remark, "field 'etSupplierAddAndEditRemark'", EditText.class);
    // One view serves as both submit and delete; mClick chooses between them from isAddMode.
    view = Utils.findRequiredView(source, R.id.tv_supplierAddAndEdit_sureOrDelete, "field 'tvSupplierAddAndEditSureOrDelete' and method 'mClick'");
    target.tvSupplierAddAndEditSureOrDelete = Utils.castView(view, R.id.tv_supplierAddAndEdit_sureOrDelete, "field 'tvSupplierAddAndEditSureOrDelete'", TextView.class);
    sureOrDeleteView = view;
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
    SupplierAddAndEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeSupplierAddAndEditCancel = null;
    target.tvSupplierAddAndEditTitle = null;
    target.tvSupplierAddAndEditOver = null;
    target.etSupplierAddAndEditSupplier = null;
    target.etSupplierAddAndEditName = null;
    target.etSupplierAddAndEditPhone = null;
    target.etSupplierAddAndEditRemark = null;
    target.tvSupplierAddAndEditSureOrDelete = null;

    // Detaching the listeners drops each view's reference back to the activity held by the
    // anonymous click handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    overView.setOnClickListener(null);
    overView = null;
    sureOrDeleteView.setOnClickListener(null);
    sureOrDeleteView = null;
  }
}
