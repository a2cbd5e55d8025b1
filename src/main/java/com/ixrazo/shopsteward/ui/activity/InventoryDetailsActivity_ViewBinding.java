/*
 * Connects the annotated fields and the mClick handler of InventoryDetailsActivity to the views of
 * its layout, and undoes that in unbind. The constructor finds each required view by id in the
 * source view, stores it in the matching activity field, and gives the three clickable views a
 * DebouncingOnClickListener that forwards to mClick. It also keeps its own references to those
 * three views, so unbind can detach their listeners after nulling the activity's fields.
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

public class InventoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means unbind has already run.
   */
  private InventoryDetailsActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the two fields below.
   */
  private View cancelView;

  private View selectTypeView;

  private View sureView;

  @UiThread
  public InventoryDetailsActivity_ViewBinding(InventoryDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailsActivity_ViewBinding(final InventoryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error ButterKnife raises if this id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelView = view;
    // Debouncing ignores repeat clicks until a posted reset runs, so a quick double tap cannot
    // open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on so the switch in mClick can tell the three bound views apart
        // by id.
        target.mClick(clicked);
      }
    });
    // Fields without a click handler need only a lookup and a type check, done in one call.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvInventoryDetailsClassify = Utils.findRequiredViewAsType(source, R.id.tv_inventoryDetails_classify, "field 'tvInventoryDetailsClassify'", TextView.class);
    target.tvInventoryDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_inventoryDetails_totalPrice, "field 'tvInventoryDetailsTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_inventoryDetails_sure, "field 'tvInventoryDetailsSure' and method 'mClick'");
    target.tvInventoryDetailsSure = Utils.castView(view, R.id.tv_inventoryDetails_sure, "field 'tvInventoryDetailsSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.etInventoryDetailsName = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_name, "field 'etInventoryDetailsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_inventoryDetails_selectType, "field 'linearInventoryDetailsSelectType' and method 'mClick'");
    target.linearInventoryDetailsSelectType = Utils.castView(view, R.id.linear_inventoryDetails_selectType, "field 'linearInventoryDetailsSelectType'", LinearLayout.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.etInventoryDetailsSize = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_size, "field 'etInventoryDetailsSize'", EditText.class);
    target.etInventoryDetailsBarCode = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_barCode, "field 'etInventoryDetailsBarCode'", EditText.class);
    target.etInventoryDetailsTruePrice = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_truePrice, "field 'etInventoryDetailsTruePrice'", EditText.class);
    target.tvInventoryDetailsNum = Utils.findRequiredViewAsType(source, R.id.tv_inventoryDetails_num, "field 'tvInventoryDetailsNum'", TextView.class);
    target.etInventoryDetailsShopPrice = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_shopPrice, "field 'etInventoryDetailsShopPrice'", EditText.class);
    target.etInventoryDetailsTime = Utils.findRequiredViewAsType(source, R.id.et_inventoryDetails_time, "field 'etInventoryDetailsTime'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailsActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvInventoryDetailsClassify = null;
    target.tvInventoryDetailsTotalPrice = null;
    target.tvInventoryDetailsSure = null;
    target.etInventoryDetailsName = null;
    target.linearInventoryDetailsSelectType = null;
    target.etInventoryDetailsSize = null;
    target.etInventoryDetailsBarCode = null;
    target.etInventoryDetailsTruePrice = null;
    target.tvInventoryDetailsNum = null;
    target.etInventoryDetailsShopPrice = null;
    target.etInventoryDetailsTime = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
  }
}
