/*
 * Connects AddressAddEditActivity's annotated fields to views found under a root view. When only
 * the activity is given, the root is the window decor view. Each lookup throws if the id is
 * missing or the view has the wrong type. The cancel, area, save and default views get a listener
 * that forwards to mClick and are kept so unbind can detach them. unbind nulls every bound field,
 * clears the four listeners, and throws if it is called again.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class AddressAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; it doubles as the marker that bindings are already cleared.
   */
  private AddressAddEditActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View relativeCancelView;
  private View selectAreaView;
  private View saveView;
  private View setDefaultView;

  @UiThread
  public AddressAddEditActivity_ViewBinding(AddressAddEditActivity target) {
    // Uses the decor view, so the content view must already be set, as onCreate does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddEditActivity_ViewBinding(final AddressAddEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel' and method 'mClick'");
    target.relativeTopOrangeCancel = Utils.castView(view, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    relativeCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled on the
    // main thread, so a fast double tap reaches mClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.etAddressAddEditName = Utils.findRequiredViewAsType(source, R.id.et_addressAddEdit_name, "field 'etAddressAddEditName'", EditText.class);
    target.etAddressAddEditPhone = Utils.findRequiredViewAsType(source, R.id.et_addressAddEdit_phone, "field 'etAddressAddEditPhone'", EditText.class);
    target.tvAddressAddEditArea = Utils.findRequiredViewAsType(source, R.id.tv_addressAddEdit_area, "field 'tvAddressAddEditArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_addressAddEdit_selectArea, "field 'linearAddressAddEditSelectArea' and method 'mClick'");
    target.linearAddressAddEditSelectArea = Utils.castView(view, R.id.linear_addressAddEdit_selectArea, "field 'linearAddressAddEditSelectArea'", LinearLayout.class);
    selectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.etAddressAddEditDetails = Utils.findRequiredViewAsType(source, R.id.et_addressAddEdit_details, "field 'etAddressAddEditDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_addressAddEdit_save, "field 'tvAddressAddEditSave' and method 'mClick'");
    target.tvAddressAddEditSave = Utils.castView(view, R.id.tv_addressAddEdit_save, "field 'tvAddressAddEditSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_addressAddEdit_setDefault, "field 'linearAddressAddEditSetDefault' and method 'mClick'");
    target.linearAddressAddEditSetDefault = Utils.castView(view, R.id.linear_addressAddEdit_setDefault, "field 'linearAddressAddEditSetDefault'", LinearLayout.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivAddressAddEditDefault = Utils.findRequiredViewAsType(source, R.id.iv_addressAddEdit_default, "field 'ivAddressAddEditDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAddEditActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.etAddressAddEditName = null;
    target.etAddressAddEditPhone = null;
    target.tvAddressAddEditArea = null;
    target.linearAddressAddEditSelectArea = null;
    target.etAddressAddEditDetails = null;
    target.tvAddressAddEditSave = null;
    target.linearAddressAddEditSetDefault = null;
    target.ivAddressAddEditDefault = null;

    // The views are held here, so their listeners can be cleared even after the target's fields
    // are null.
    relativeCancelView.setOnClickListener(null);
    relativeCancelView = null;
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
  }
}
