/*
 * Binds the service payment screen's views into fields of a ServicePayActivity and sends clicks on
 * five of them to the activity's single mClick method. The constructor finds each view in the
 * source tree by id, casts it to the field's type and stores it on the target. The five clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * Construct it on the UI thread once the layout is in place, and call unbind only once, because a
 * second call throws.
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

public class ServicePayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings have already been cleared.
   */
  private ServicePayActivity target;

  /**
   * This and the four view fields below are kept only so that unbind can remove their click
   * listeners after the target's own fields are nulled.
   */
  private View cancelView;

  private View recordView;

  private View wxView;

  private View zfbView;

  private View goPayView;

  @UiThread
  public ServicePayActivity_ViewBinding(ServicePayActivity target) {
    // Uses the window's decor view as the search root, so it finds nothing unless setContentView
    // has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePayActivity_ViewBinding(final ServicePayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.relative_servicePay_cancel, "field 'relativeServicePayCancel' and method 'mClick'");
    target.relativeServicePayCancel = Utils.castView(view, R.id.relative_servicePay_cancel, "field 'relativeServicePayCancel'", RelativeLayout.class);
    cancelView = view;
    // Each listener passes the clicked view to mClick, so the activity tells the five sources
    // apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_servicePay_record, "field 'tvServicePayRecord' and method 'mClick'");
    target.tvServicePayRecord = Utils.castView(view, R.id.tv_servicePay_record, "field 'tvServicePayRecord'", TextView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    // Views with no click handler are looked up and cast in a single call, and no reference to
    // them is kept here.
    target.tvServicePayInDate = Utils.findRequiredViewAsType(source, R.id.tv_servicePay_inDate, "field 'tvServicePayInDate'", TextView.class);
    target.tvServicePayPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_servicePay_payMoney, "field 'tvServicePayPayMoney'", TextView.class);
    target.ivServicePayWx = Utils.findRequiredViewAsType(source, R.id.iv_servicePay_wx, "field 'ivServicePayWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_servicePay_wx, "field 'linearServicePayWx' and method 'mClick'");
    target.linearServicePayWx = Utils.castView(view, R.id.linear_servicePay_wx, "field 'linearServicePayWx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.ivServicePayZfb = Utils.findRequiredViewAsType(source, R.id.iv_servicePay_zfb, "field 'ivServicePayZfb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_servicePay_zfb, "field 'linearServicePayZfb' and method 'mClick'");
    target.linearServicePayZfb = Utils.castView(view, R.id.linear_servicePay_zfb, "field 'linearServicePayZfb'", LinearLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_servicePay_goPay, "field 'tvServicePayGoPay' and method 'mClick'");
    target.tvServicePayGoPay = Utils.castView(view, R.id.tv_servicePay_goPay, "field 'tvServicePayGoPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvServicePayVip = Utils.findRequiredViewAsType(source, R.id.tv_servicePay_vip, "field 'tvServicePayVip'", TextView.class);
    target.tvServicePayRule = Utils.findRequiredViewAsType(source, R.id.tv_servicePay_rule, "field 'tvServicePayRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePayActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeServicePayCancel = null;
    target.tvServicePayRecord = null;
    target.tvServicePayInDate = null;
    target.tvServicePayPayMoney = null;
    target.ivServicePayWx = null;
    target.linearServicePayWx = null;
    target.ivServicePayZfb = null;
    target.linearServicePayZfb = null;
    target.tvServicePayGoPay = null;
    target.tvServicePayVip = null;
    target.tvServicePayRule = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity,
    // from the view.
    cancelView.setOnClickListener(null);
    cancelView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
  }
}
