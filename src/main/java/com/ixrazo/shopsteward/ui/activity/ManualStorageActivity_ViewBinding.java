/*
 * Binds the views of ManualStorageActivity's layout into its fields and sends clicks on three of
 * them to its mClick method, using ButterKnife's lookup helpers. The constructor resolves each
 * view id under the source view and stores it in the activity. For the three clickable views it
 * also keeps a private reference, so unbind can later detach their listeners. unbind reverses this
 * work only once: it clears the activity's thirteen view fields and the three listeners, and a
 * second call fails.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ManualStorageActivity_ViewBinding implements Unbinder {
  private ManualStorageActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity's own field is nulled
   * separately.
   */
  private View relativeTopCancelView;

  private View linearStorageManualSelectTypeView;

  private View tvStorageManualSureView;

  /**
   * Searches from the window's decor view, so every id must exist in the activity's current
   * content view and this must run after setContentView.
   */
  @UiThread
  public ManualStorageActivity_ViewBinding(ManualStorageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException with the
   * quoted description if the id is missing, and castView throws if the view has another class. A
   * layout change that drops or retypes one of these ids therefore fails here, at bind time,
   * rather than later.
   */
  @UiThread
  public ManualStorageActivity_ViewBinding(final ManualStorageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding them. All three
    // clickable views share the single mClick handler, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.etStorageManualBarCode = Utils.findRequiredViewAsType(source, R.id.et_storageManual_barCode, "field 'etStorageManualBarCode'", EditText.class);
    target.etStorageManualName = Utils.findRequiredViewAsType(source, R.id.et_storageManual_name, "field 'etStorageManualName'", EditText.class);
    target.tvStorageManualType = Utils.findRequiredViewAsType(source, R.id.tv_storageManual_type, "field 'tvStorageManualType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_storageManual_selectType, "field 'linearStorageManualSelectType' and method 'mClick'");
    target.linearStorageManualSelectType = Utils.castView(view, R.id.linear_storageManual_selectType, "field 'linearStorageManualSelectType'", LinearLayout.class);
    linearStorageManualSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.etStorageManualSize = Utils.findRequiredViewAsType(source, R.id.et_storageManual_size, "field 'etStorageManualSize'", EditText.class);
    target.etStorageManualPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_storageManual_purchasePrice, "field 'etStorageManualPurchasePrice'", EditText.class);
    target.etStorageManualNum = Utils.findRequiredViewAsType(source, R.id.et_storageManual_num, "field 'etStorageManualNum'", EditText.class);
    target.tvStorageManualTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_storageManual_totalPrice, "field 'tvStorageManualTotalPrice'", TextView.class);
    target.etStorageManualSellPrice = Utils.findRequiredViewAsType(source, R.id.et_storageManual_sellPrice, "field 'etStorageManualSellPrice'", EditText.class);
    target.etStorageManualTime = Utils.findRequiredViewAsType(source, R.id.et_storageManual_time, "field 'etStorageManualTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_storageManual_sure, "field 'tvStorageManualSure' and method 'mClick'");
    target.tvStorageManualSure = Utils.castView(view, R.id.tv_storageManual_sure, "field 'tvStorageManualSure'", TextView.class);
    tvStorageManualSureView = view;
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
    // The target is read and cleared before anything else, so a second unbind throws instead of
    // working on references that are already null.
    ManualStorageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null.
    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.etStorageManualBarCode = null;
    target.etStorageManualName = null;
    target.tvStorageManualType = null;
    target.linearStorageManualSelectType = null;
    target.etStorageManualSize = null;
    target.etStorageManualPurchasePrice = null;
    target.etStorageManualNum = null;
    target.tvStorageManualTotalPrice = null;
    target.etStorageManualSellPrice = null;
    target.etStorageManualTime = null;
    target.tvStorageManualSure = null;

    // Removing the listeners stops later clicks from reaching the released activity, and the
    // references are dropped once they are no longer needed.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    linearStorageManualSelectTypeView.setOnClickListener(null);
    linearStorageManualSelectTypeView = null;
    tvStorageManualSureView.setOnClickListener(null);
    tvStorageManualSureView = null;
  }
}
