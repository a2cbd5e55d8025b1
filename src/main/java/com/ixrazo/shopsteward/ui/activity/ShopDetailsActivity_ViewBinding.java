/*
 * Wires the views of the shop details screen into fields of a ShopDetailsActivity, routes clicks
 * on three of them to its mClick method, and undoes all of it in unbind. The constructor looks up
 * each view by id under the given root and casts it to the field's declared type. It fails at once
 * with an exception if a view is missing or is of the wrong class. The three clickable views are
 * also kept in this object's own fields, so unbind can still remove their listeners after the
 * target's fields are cleared. unbind may run only once per instance.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here marks the bindings as
   * already cleared.
   */
  private ShopDetailsActivity target;

  /**
   * Holds the cancel view apart from the target's field, so its listener can still be detached
   * once the target reference is gone.
   */
  private View viewTopOrangeCancel;

  private View viewShopDetailsBuy;

  private View viewShopDetailsRollTop;

  /**
   * Binds against the activity's window decor view, so the content layout must already be set or
   * the required lookups throw.
   */
  @UiThread
  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message thrown when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel' and method 'mClick'");
    target.relativeTopOrangeCancel = Utils.castView(view, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    viewTopOrangeCancel = view;
    // The listener is debounced, so a repeat tap arriving before the previous one has been
    // dispatched is ignored. All three clickable views forward to the same mClick, which has to
    // tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.tvShopDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_name, "field 'tvShopDetailsName'", TextView.class);
    target.tvShopDetailsPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_price, "field 'tvShopDetailsPrice'", TextView.class);
    target.tvShopDetailsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_integral, "field 'tvShopDetailsIntegral'", TextView.class);
    target.tvShopDetailsStock = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_stock, "field 'tvShopDetailsStock'", TextView.class);
    target.tvShopDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_totalPrice, "field 'tvShopDetailsTotalPrice'", TextView.class);
    target.ivShopDetailsTitle = Utils.findRequiredViewAsType(source, R.id.iv_shopDetails_title, "field 'ivShopDetailsTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopDetails_buy, "field 'tvShopDetailsBuy' and method 'mClick'");
    target.tvShopDetailsBuy = Utils.castView(view, R.id.tv_shopDetails_buy, "field 'tvShopDetailsBuy'", TextView.class);
    viewShopDetailsBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.linearShopDetailsContent = Utils.findRequiredViewAsType(source, R.id.linear_shopDetails_content, "field 'linearShopDetailsContent'", LinearLayout.class);
    target.nsShopDetails = Utils.findRequiredViewAsType(source, R.id.ns_shopDetails, "field 'nsShopDetails'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_shopDetails_rollTop, "field 'ivShopDetailsRollTop' and method 'mClick'");
    target.ivShopDetailsRollTop = Utils.castView(view, R.id.iv_shopDetails_rollTop, "field 'ivShopDetailsRollTop'", ImageView.class);
    viewShopDetailsRollTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvShopDetailsFreight = Utils.findRequiredViewAsType(source, R.id.tv_shopDetails_freight, "field 'tvShopDetailsFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.tvShopDetailsName = null;
    target.tvShopDetailsPrice = null;
    target.tvShopDetailsIntegral = null;
    target.tvShopDetailsStock = null;
    target.tvShopDetailsTotalPrice = null;
    target.ivShopDetailsTitle = null;
    target.tvShopDetailsBuy = null;
    target.linearShopDetailsContent = null;
    target.nsShopDetails = null;
    target.ivShopDetailsRollTop = null;
    target.tvShopDetailsFreight = null;

    // The anonymous listeners capture the final target parameter, so removing them drops the last
    // link from these views back to the activity.
    viewTopOrangeCancel.setOnClickListener(null);
    viewTopOrangeCancel = null;
    viewShopDetailsBuy.setOnClickListener(null);
    viewShopDetailsBuy = null;
    viewShopDetailsRollTop.setOnClickListener(null);
    viewShopDetailsRollTop = null;
  }
}
