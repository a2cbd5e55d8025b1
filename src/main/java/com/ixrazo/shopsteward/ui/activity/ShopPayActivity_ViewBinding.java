/*
 * Implements ButterKnife's binding for ShopPayActivity, which ButterKnife.bind looks up for that
 * class. The constructor finds each annotated view by id under the given root and stores it in the
 * activity's field. On the seven clickable views it also installs listeners that forward to
 * mClick, and keeps each of those views so unbind can later detach its listener. unbind clears
 * every field the constructor set and may run once; a second call throws.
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

public class ShopPayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopPayActivity target;

  /**
   * The views that carry click listeners, kept here only so unbind can remove those listeners.
   */
  private View cancelView;
  private View balanceView;
  private View wxView;
  private View zfbView;
  private View deductionView;
  private View payView;
  private View integralView;

  @UiThread
  public ShopPayActivity_ViewBinding(ShopPayActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopPayActivity_ViewBinding(final ShopPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error. The same view object is then cast, stored in the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel' and method 'mClick'");
    target.relativeTopOrangeCancel = Utils.castView(view, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
    cancelView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across all debounced views, so a fast
    // double tap calls mClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // Views without a click handler are only looked up and cast, with findRequiredViewAsType doing
    // both steps.
    target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
    target.tvShopPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopPay_price, "field 'tvShopPayPrice'", TextView.class);
    target.tvShopPayBalance = Utils.findRequiredViewAsType(source, R.id.tv_shopPay_balance, "field 'tvShopPayBalance'", TextView.class);
    target.ivShopPayBalance = Utils.findRequiredViewAsType(source, R.id.iv_shopPay_balance, "field 'ivShopPayBalance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_shopPay_balance, "field 'linearShopPayBalance' and method 'mClick'");
    target.linearShopPayBalance = Utils.castView(view, R.id.linear_shopPay_balance, "field 'linearShopPayBalance'", LinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivShopPayWx = Utils.findRequiredViewAsType(source, R.id.iv_shopPay_wx, "field 'ivShopPayWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_shopPay_wx, "field 'linearShopPayWx' and method 'mClick'");
    target.linearShopPayWx = Utils.castView(view, R.id.linear_shopPay_wx, "field 'linearShopPayWx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivShopPayZfb = Utils.findRequiredViewAsType(source, R.id.iv_shopPay_zfb, "field 'ivShopPayZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_shopPay_zfb, "field 'linearShopPayZfb' and method 'mClick'");
    target.linearShopPayZfb = Utils.castView(view, R.id.linear_shopPay_zfb, "field 'linearShopPayZfb'", LinearLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivShopPayDeduction = Utils.findRequiredViewAsType(source, R.id.iv_shopPay_deduction, "field 'ivShopPayDeduction'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_shopPay_deduction, "field 'linearShopPayDeduction' and method 'mClick'");
    target.linearShopPayDeduction = Utils.castView(view, R.id.linear_shopPay_deduction, "field 'linearShopPayDeduction'", LinearLayout.class);
    deductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopPay_pay, "field 'tvShopPayPay' and method 'mClick'");
    target.tvShopPayPay = Utils.castView(view, R.id.tv_shopPay_pay, "field 'tvShopPayPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivShopPayIntegral = Utils.findRequiredViewAsType(source, R.id.iv_shopPay_integral, "field 'ivShopPayIntegral'", ImageView.class);
    target.tvShopPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_shopPay_integral, "field 'tvShopPayIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_shopPay_integral, "field 'linearShopPayIntegral' and method 'mClick'");
    target.linearShopPayIntegral = Utils.castView(view, R.id.linear_shopPay_integral, "field 'linearShopPayIntegral'", LinearLayout.class);
    integralView = view;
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
    ShopPayActivity target = this.target;
    // Throws if this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above trips on any later call.
    this.target = null;

    target.relativeTopOrangeCancel = null;
    target.tvTopOrangeTitle = null;
    target.tvShopPayPrice = null;
    target.tvShopPayBalance = null;
    target.ivShopPayBalance = null;
    target.linearShopPayBalance = null;
    target.ivShopPayWx = null;
    target.linearShopPayWx = null;
    target.ivShopPayZfb = null;
    target.linearShopPayZfb = null;
    target.ivShopPayDeduction = null;
    target.linearShopPayDeduction = null;
    target.tvShopPayPay = null;
    target.ivShopPayIntegral = null;
    target.tvShopPayIntegral = null;
    target.linearShopPayIntegral = null;

    // Removing the listeners drops their references to the activity, so these views can no longer
    // call mClick after unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    deductionView.setOnClickListener(null);
    deductionView = null;
    payView.setOnClickListener(null);
    payView = null;
    integralView.setOnClickListener(null);
    integralView = null;
  }
}
