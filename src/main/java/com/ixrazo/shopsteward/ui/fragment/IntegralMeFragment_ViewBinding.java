/*
 * Connects IntegralMeFragment's twelve view fields to the views in its inflated layout and gives
 * each of the eight clickable rows a debounced listener that forwards to mClick. Each clickable
 * view is also kept in a field here, because unbind first nulls the fragment's fields and then
 * needs these copies to detach the listeners. unbind can run only once: it clears target, nulls
 * all the fragment's view fields, and removes every listener.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class IntegralMeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the marker that bindings were already cleared.
   */
  private IntegralMeFragment target;

  /**
   * These eight references exist only so unbind can remove the click listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewIntegralRecord;

  private View viewMoneyRecord;

  private View viewDaifukuan;

  private View viewDaifahuo;

  private View viewDaishouhuo;

  private View viewAllOrder;

  private View viewAddressManage;

  private View viewYiwancheng;

  @UiThread
  public IntegralMeFragment_ViewBinding(final IntegralMeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted string is the description used in that error.
    target.ivIntegralMeIco = Utils.findRequiredViewAsType(source, R.id.iv_integralMe_ico, "field 'ivIntegralMeIco'", ImageView.class);
    target.tvIntegralMeName = Utils.findRequiredViewAsType(source, R.id.tv_integralMe_name, "field 'tvIntegralMeName'", TextView.class);
    // Each clickable row is looked up once, cast for the fragment field, and reused for the
    // listener, so the field and the listener refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.linear_integralMe_integralRecord, "field 'linearIntegralMeIntegralRecord' and method 'mClick'");
    target.linearIntegralMeIntegralRecord = Utils.castView(view, R.id.linear_integralMe_integralRecord, "field 'linearIntegralMeIntegralRecord'", LinearLayout.class);
    viewIntegralRecord = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_moneyRecord, "field 'linearIntegralMeMoneyRecord' and method 'mClick'");
    target.linearIntegralMeMoneyRecord = Utils.castView(view, R.id.linear_integralMe_moneyRecord, "field 'linearIntegralMeMoneyRecord'", LinearLayout.class);
    viewMoneyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    // Plain display views get no listener, so no reference is kept for them here.
    target.tvIntegralMeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integralMe_integral, "field 'tvIntegralMeIntegral'", TextView.class);
    target.tvIntegralMeMoney = Utils.findRequiredViewAsType(source, R.id.tv_integralMe_money, "field 'tvIntegralMeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_integralMe_daifukuan, "field 'linearIntegralMeDaifukuan' and method 'mClick'");
    target.linearIntegralMeDaifukuan = Utils.castView(view, R.id.linear_integralMe_daifukuan, "field 'linearIntegralMeDaifukuan'", LinearLayout.class);
    viewDaifukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_daifahuo, "field 'linearIntegralMeDaifahuo' and method 'mClick'");
    target.linearIntegralMeDaifahuo = Utils.castView(view, R.id.linear_integralMe_daifahuo, "field 'linearIntegralMeDaifahuo'", LinearLayout.class);
    viewDaifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_daishouhuo, "field 'linearIntegralMeDaishouhuo' and method 'mClick'");
    target.linearIntegralMeDaishouhuo = Utils.castView(view, R.id.linear_integralMe_daishouhuo, "field 'linearIntegralMeDaishouhuo'", LinearLayout.class);
    viewDaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_yiwancheng, "field 'linearIntegralMeYiwancheng' and method 'mClick'");
    target.linearIntegralMeYiwancheng = Utils.castView(view, R.id.linear_integralMe_yiwancheng, "field 'linearIntegralMeYiwancheng'", LinearLayout.class);
    viewYiwancheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_allOrder, "field 'linearIntegralMeAllOrder' and method 'mClick'");
    target.linearIntegralMeAllOrder = Utils.castView(view, R.id.linear_integralMe_allOrder, "field 'linearIntegralMeAllOrder'", LinearLayout.class);
    viewAllOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_integralMe_addressManage, "field 'linearIntegralMeAddressManage' and method 'mClick'");
    target.linearIntegralMeAddressManage = Utils.castView(view, R.id.linear_integralMe_addressManage, "field 'linearIntegralMeAddressManage'", LinearLayout.class);
    viewAddressManage = view;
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
    IntegralMeFragment target = this.target;
    // A second call throws instead of being ignored. The fragment calls this once per
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's network callbacks can tell that the view is gone.
    target.ivIntegralMeIco = null;
    target.tvIntegralMeName = null;
    target.linearIntegralMeIntegralRecord = null;
    target.linearIntegralMeMoneyRecord = null;
    target.tvIntegralMeIntegral = null;
    target.tvIntegralMeMoney = null;
    target.linearIntegralMeDaifukuan = null;
    target.linearIntegralMeDaifahuo = null;
    target.linearIntegralMeDaishouhuo = null;
    target.linearIntegralMeYiwancheng = null;
    target.linearIntegralMeAllOrder = null;
    target.linearIntegralMeAddressManage = null;

    // The listeners are detached through the kept references because the target's fields are
    // already null at this point.
    viewIntegralRecord.setOnClickListener(null);
    viewIntegralRecord = null;
    viewMoneyRecord.setOnClickListener(null);
    viewMoneyRecord = null;
    viewDaifukuan.setOnClickListener(null);
    viewDaifukuan = null;
    viewDaifahuo.setOnClickListener(null);
    viewDaifahuo = null;
    viewDaishouhuo.setOnClickListener(null);
    viewDaishouhuo = null;
    viewYiwancheng.setOnClickListener(null);
    viewYiwancheng = null;
    viewAllOrder.setOnClickListener(null);
    viewAllOrder = null;
    viewAddressManage.setOnClickListener(null);
    viewAddressManage = null;
  }
}
