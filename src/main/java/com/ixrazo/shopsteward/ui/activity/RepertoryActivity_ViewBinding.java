/*
 * Wires the views of a RepertoryActivity's layout to its fields and sends taps on seven of them to
 * its mClick method, matching the ids listed in that method's click annotation. The constructor
 * looks up each id under a source view, casts it to the field's type and stores it on the
 * activity. It also keeps a separate reference to each clickable view. unbind nulls the activity's
 * fields, detaches the listeners through those references, and may run only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class RepertoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, which marks the binding as spent.
   */
  private RepertoryActivity target;

  /**
   * There is one field per clickable view, since unbind clears the activity's own fields before it
   * removes the listeners and needs these to reach the views.
   */
  private View viewRelativeTopCancel;

  private View viewLinearRepertoryWarning;

  private View viewLinearRepertoryStorage;

  private View viewLinearRepertoryPutsStorage;

  private View viewLinearRepertoryBankReceipt;

  private View viewLinearRepertoryInventory;

  private View viewLinearRepertorySupplier;

  @UiThread
  public RepertoryActivity_ViewBinding(RepertoryActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this;
    // RepertoryActivity.onCreate ensures it by binding right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepertoryActivity_ViewBinding(final RepertoryActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears only in the error raised if the layout has no view with this
    // id, so a missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    // Each tap goes through a debouncing listener, which drops a tap arriving while a previous one
    // is still being handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The four text views have no handler, so one call finds and casts each one; the title and the
    // summary figures written by the activity land in these.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvRepertoryMoney = Utils.findRequiredViewAsType(source, R.id.tv_repertory_money, "field 'tvRepertoryMoney'", TextView.class);
    target.tvRepertoryNum = Utils.findRequiredViewAsType(source, R.id.tv_repertory_num, "field 'tvRepertoryNum'", TextView.class);
    target.tvRepertoryWarning = Utils.findRequiredViewAsType(source, R.id.tv_repertory_warning, "field 'tvRepertoryWarning'", TextView.class);
    // The warning row is both a field, whose visibility loadStockInfo toggles, and a click target;
    // while it is hidden with GONE it cannot be tapped.
    view = Utils.findRequiredView(source, R.id.linear_repertory_warning, "field 'linearRepertoryWarning' and method 'mClick'");
    target.linearRepertoryWarning = Utils.castView(view, R.id.linear_repertory_warning, "field 'linearRepertoryWarning'", LinearLayout.class);
    viewLinearRepertoryWarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repertory_storage, "field 'linearRepertoryStorage' and method 'mClick'");
    target.linearRepertoryStorage = Utils.castView(view, R.id.linear_repertory_storage, "field 'linearRepertoryStorage'", LinearLayout.class);
    viewLinearRepertoryStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repertory_putsStorage, "field 'linearRepertoryPutsStorage' and method 'mClick'");
    target.linearRepertoryPutsStorage = Utils.castView(view, R.id.linear_repertory_putsStorage, "field 'linearRepertoryPutsStorage'", LinearLayout.class);
    viewLinearRepertoryPutsStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repertory_bankReceipt, "field 'linearRepertoryBankReceipt' and method 'mClick'");
    target.linearRepertoryBankReceipt = Utils.castView(view, R.id.linear_repertory_bankReceipt, "field 'linearRepertoryBankReceipt'", LinearLayout.class);
    viewLinearRepertoryBankReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repertory_inventory, "field 'linearRepertoryInventory' and method 'mClick'");
    target.linearRepertoryInventory = Utils.castView(view, R.id.linear_repertory_inventory, "field 'linearRepertoryInventory'", LinearLayout.class);
    viewLinearRepertoryInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_repertory_supplier, "field 'linearRepertorySupplier' and method 'mClick'");
    target.linearRepertorySupplier = Utils.castView(view, R.id.linear_repertory_supplier, "field 'linearRepertorySupplier'", LinearLayout.class);
    viewLinearRepertorySupplier = view;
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
    RepertoryActivity target = this.target;
    // A second unbind call throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view hierarchy.
    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvRepertoryMoney = null;
    target.tvRepertoryNum = null;
    target.tvRepertoryWarning = null;
    target.linearRepertoryWarning = null;
    target.linearRepertoryStorage = null;
    target.linearRepertoryPutsStorage = null;
    target.linearRepertoryBankReceipt = null;
    target.linearRepertoryInventory = null;
    target.linearRepertorySupplier = null;

    // Detaching the listeners removes each view's reference back to the activity through the
    // anonymous listener class.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewLinearRepertoryWarning.setOnClickListener(null);
    viewLinearRepertoryWarning = null;
    viewLinearRepertoryStorage.setOnClickListener(null);
    viewLinearRepertoryStorage = null;
    viewLinearRepertoryPutsStorage.setOnClickListener(null);
    viewLinearRepertoryPutsStorage = null;
    viewLinearRepertoryBankReceipt.setOnClickListener(null);
    viewLinearRepertoryBankReceipt = null;
    viewLinearRepertoryInventory.setOnClickListener(null);
    viewLinearRepertoryInventory = null;
    viewLinearRepertorySupplier.setOnClickListener(null);
    viewLinearRepertorySupplier = null;
  }
}
