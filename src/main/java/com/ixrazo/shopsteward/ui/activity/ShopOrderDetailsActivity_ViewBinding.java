/*
 * Connects the order details layout to the fields of a ShopOrderDetailsActivity and sends clicks
 * on the top cancel area and the bottom confirm area to its mClick; unbind reverses every
 * assignment. Each of the twenty-two fields is resolved by id under the source view and cast to
 * its declared type. A missing id, or a view of another class, stops construction with an
 * exception. Only the two clickable views are retained here, because unbind has to reach them to
 * remove their listeners after the activity's fields are set to null. A binding instance is single
 * use: once unbind has run, calling it again throws.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ShopOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind; that null is the marker checked on any later call.
   */
  private ShopOrderDetailsActivity target;

  private View viewTopOrangeCancel;

  /**
   * Kept alongside the cancel view so both listeners can be cleared in unbind without going
   * through the activity.
   */
  private View viewShopOrderDetailsSure;

  @UiThread
  public ShopOrderDetailsActivity_ViewBinding(ShopOrderDetailsActivity target) {
    // The one-argument form uses the activity's decor view as the root, so it must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailsActivity_ViewBinding(final ShopOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are done in two steps so the untyped view can also receive the listener and
    // be stored. The string only names the field and method in an error message.
    view = Utils.findRequiredView(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel' and method 'mClick'");
    target.relativeTopOrangeCancel = Utils.castView(view, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    viewTopOrangeCancel = view;
    // The anonymous listener holds the final target parameter, keeping the activity reachable from
    // the view until unbind removes it. Debouncing drops a repeat tap that arrives before the
    // previous one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.tvShopOrderDetailsPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_peopleName, "field 'tvShopOrderDetailsPeopleName'", TextView.class);
    target.tvShopOrderDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_phone, "field 'tvShopOrderDetailsPhone'", TextView.class);
    target.tvShopOrderDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_address, "field 'tvShopOrderDetailsAddress'", TextView.class);
    target.ivShopOrderDetailsIco = Utils.findRequiredViewAsType(source, R.id.iv_shopOrderDetails_ico, "field 'ivShopOrderDetailsIco'", ImageView.class);
    target.tvShopOrderDetailsShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_shopName, "field 'tvShopOrderDetailsShopName'", TextView.class);
    target.tvShopOrderDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_status, "field 'tvShopOrderDetailsStatus'", TextView.class);
    target.tvShopOrderDetailsPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_priceTop, "field 'tvShopOrderDetailsPriceTop'", TextView.class);
    target.tvShopOrderDetailsNum = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_num, "field 'tvShopOrderDetailsNum'", TextView.class);
    target.tvShopOrderDetailsPriceAll = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_priceAll, "field 'tvShopOrderDetailsPriceAll'", TextView.class);
    target.tvShopOrderDetailsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_integral, "field 'tvShopOrderDetailsIntegral'", TextView.class);
    target.tvShopOrderDetailsBalance = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_balance, "field 'tvShopOrderDetailsBalance'", TextView.class);
    target.tvShopOrderDetailsPriceTrue = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_priceTrue, "field 'tvShopOrderDetailsPriceTrue'", TextView.class);
    // This row and the pay time row are the two the activity hides or shows depending on the order
    // state.
    target.linearShopOrderDetailsPayOver = Utils.findRequiredViewAsType(source, R.id.linear_shopOrderDetails_payOver, "field 'linearShopOrderDetailsPayOver'", LinearLayout.class);
    target.tvShopOrderDetailsOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_orderNum, "field 'tvShopOrderDetailsOrderNum'", TextView.class);
    target.tvShopOrderDetailsCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_createTime, "field 'tvShopOrderDetailsCreateTime'", TextView.class);
    target.tvShopOrderDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_payTime, "field 'tvShopOrderDetailsPayTime'", TextView.class);
    target.linearShopOrderDetailsPayTime = Utils.findRequiredViewAsType(source, R.id.linear_shopOrderDetails_payTime, "field 'linearShopOrderDetailsPayTime'", LinearLayout.class);
    target.tvShopOrderDetailsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_totalPrice, "field 'tvShopOrderDetailsTotalPrice'", TextView.class);
    // This is the second and last view whose clicks reach mClick; the activity finishes on either
    // one.
    view = Utils.findRequiredView(source, R.id.relative_shopOrderDetails_sure, "field 'relativeShopOrderDetailsSure' and method 'mClick'");
    target.relativeShopOrderDetailsSure = Utils.castView(view, R.id.relative_shopOrderDetails_sure, "field 'relativeShopOrderDetailsSure'", RelativeLayout.class);
    viewShopOrderDetailsSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvShopOrderDetailsFreight = Utils.findRequiredViewAsType(source, R.id.tv_shopOrderDetails_freight, "field 'tvShopOrderDetailsFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailsActivity target = this.target;
    // Copying target into a local before clearing the field lets the rest of the method work on it
    // while this object already counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.tvShopOrderDetailsPeopleName = null;
    target.tvShopOrderDetailsPhone = null;
    target.tvShopOrderDetailsAddress = null;
    target.ivShopOrderDetailsIco = null;
    target.tvShopOrderDetailsShopName = null;
    target.tvShopOrderDetailsStatus = null;
    target.tvShopOrderDetailsPriceTop = null;
    target.tvShopOrderDetailsNum = null;
    target.tvShopOrderDetailsPriceAll = null;
    target.tvShopOrderDetailsIntegral = null;
    target.tvShopOrderDetailsBalance = null;
    target.tvShopOrderDetailsPriceTrue = null;
    target.linearShopOrderDetailsPayOver = null;
    target.tvShopOrderDetailsOrderNum = null;
    target.tvShopOrderDetailsCreateTime = null;
    target.tvShopOrderDetailsPayTime = null;
    target.linearShopOrderDetailsPayTime = null;
    target.tvShopOrderDetailsTotalPrice = null;
    target.relativeShopOrderDetailsSure = null;
    target.tvShopOrderDetailsFreight = null;

    // Listeners are detached last, through the retained references, which ends their hold on the
    // activity.
    viewTopOrangeCancel.setOnClickListener(null);
    viewTopOrangeCancel = null;
    viewShopOrderDetailsSure.setOnClickListener(null);
    viewShopOrderDetailsSure = null;
  }
}
