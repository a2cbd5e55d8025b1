/*
 * Finds every CarMsgActivity view field by its id under a root view and sends clicks on four of
 * them to mClick. The four clickable views are also kept in fields of their own, so unbind can
 * remove their listeners after the activity's fields are set to null. The constructor must run
 * after the activity's layout is set, because each lookup is required and throws if its id is
 * missing.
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

public class CarMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared on the first unbind; its being null marks the binding as
   * already released.
   */
  private CarMsgActivity target;

  /**
   * These four fields hold the views that got click listeners; they let unbind reach those views
   * after the activity's own fields have been set to null.
   */
  private View topCancelView;
  private View discernCarNumView;
  private View msgSwitchView;
  private View saveView;

  @UiThread
  public CarMsgActivity_ViewBinding(CarMsgActivity target) {
    // The decor view is used as the root, so the lookups search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMsgActivity_ViewBinding(CarMsgActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up as a plain View and then cast. The raw view is needed both for
    // the typed field and for attaching the listener, and the message names both the field and the
    // method for the error on a missing id.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    topCancelView = view;
    // DebouncingOnClickListener passes a click to doClick but drops repeated clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so mClick's switch on its id picks the branch.
        target.mClick(clicked);
      }
    });
    // A plain field with no click handling is looked up and cast in one call; it throws if the id
    // is missing or the view has another type.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvCarMsgTv0 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv0, "field 'tvCarMsgTv0'", TextView.class);
    target.tvCarMsgTv1 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv1, "field 'tvCarMsgTv1'", TextView.class);
    target.tvCarMsgTv2 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv2, "field 'tvCarMsgTv2'", TextView.class);
    target.tvCarMsgTv3 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv3, "field 'tvCarMsgTv3'", TextView.class);
    target.tvCarMsgTv4 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv4, "field 'tvCarMsgTv4'", TextView.class);
    target.tvCarMsgTv5 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv5, "field 'tvCarMsgTv5'", TextView.class);
    target.tvCarMsgTv6 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv6, "field 'tvCarMsgTv6'", TextView.class);
    target.tvCarMsgTv7 = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_tv7, "field 'tvCarMsgTv7'", TextView.class);
    target.etCarMsgInputCarNum = Utils.findRequiredViewAsType(source, R.id.et_carMsg_inputCarNum, "field 'etCarMsgInputCarNum'", EditText.class);
    // The plate-recognition icon is wired in the same way as the back control and calls the same
    // mClick.
    view = Utils.findRequiredView(source, R.id.iv_carMsg_discernCarNum, "field 'ivCarMsgDiscernCarNum' and method 'mClick'");
    target.ivCarMsgDiscernCarNum = Utils.castView(view, R.id.iv_carMsg_discernCarNum, "field 'ivCarMsgDiscernCarNum'", ImageView.class);
    discernCarNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvCarMsgMsgType = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_msgType, "field 'tvCarMsgMsgType'", TextView.class);
    target.tvCarMsgMsgBrand = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_msgBrand, "field 'tvCarMsgMsgBrand'", TextView.class);
    target.tvCarMsgMsgYear = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_msgYear, "field 'tvCarMsgMsgYear'", TextView.class);
    target.tvCarMsgMsgCc = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_msgCc, "field 'tvCarMsgMsgCc'", TextView.class);
    target.linearCarMsgMsgShow = Utils.findRequiredViewAsType(source, R.id.linear_carMsg_msgShow, "field 'linearCarMsgMsgShow'", LinearLayout.class);
    target.tvCarMsgMsgSwitch = Utils.findRequiredViewAsType(source, R.id.tv_carMsg_msgSwitch, "field 'tvCarMsgMsgSwitch'", TextView.class);
    target.ivCarMsgMsgSwitch = Utils.findRequiredViewAsType(source, R.id.iv_carMsg_msgSwitch, "field 'ivCarMsgMsgSwitch'", ImageView.class);
    // The expand/collapse row gets the same listener as the other clickable views; mClick tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.relative_carMsg_msgSwitch, "field 'relativeCarMsgMsgSwitch' and method 'mClick'");
    target.relativeCarMsgMsgSwitch = Utils.castView(view, R.id.relative_carMsg_msgSwitch, "field 'relativeCarMsgMsgSwitch'", RelativeLayout.class);
    msgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.linearCarMsgMsg = Utils.findRequiredViewAsType(source, R.id.linear_carMsg_msg, "field 'linearCarMsgMsg'", LinearLayout.class);
    target.etCarMsgInputKm = Utils.findRequiredViewAsType(source, R.id.et_carMsg_inputKm, "field 'etCarMsgInputKm'", EditText.class);
    target.etCarMsgRemark = Utils.findRequiredViewAsType(source, R.id.et_carMsg_remark, "field 'etCarMsgRemark'", EditText.class);
    // The save view is the fourth and last view given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_carMsg_save, "field 'tvCarMsgSave' and method 'mClick'");
    target.tvCarMsgSave = Utils.castView(view, R.id.tv_carMsg_save, "field 'tvCarMsgSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMsgActivity target = this.target;
    // A second unbind throws instead of failing later on the fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the activity even while the steps below run.
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvCarMsgTv0 = null;
    target.tvCarMsgTv1 = null;
    target.tvCarMsgTv2 = null;
    target.tvCarMsgTv3 = null;
    target.tvCarMsgTv4 = null;
    target.tvCarMsgTv5 = null;
    target.tvCarMsgTv6 = null;
    target.tvCarMsgTv7 = null;
    target.etCarMsgInputCarNum = null;
    target.ivCarMsgDiscernCarNum = null;
    target.tvCarMsgMsgType = null;
    target.tvCarMsgMsgBrand = null;
    target.tvCarMsgMsgYear = null;
    target.tvCarMsgMsgCc = null;
    target.linearCarMsgMsgShow = null;
    target.tvCarMsgMsgSwitch = null;
    target.ivCarMsgMsgSwitch = null;
    target.relativeCarMsgMsgSwitch = null;
    target.linearCarMsgMsg = null;
    target.etCarMsgInputKm = null;
    target.etCarMsgRemark = null;
    target.tvCarMsgSave = null;

    // These calls use the saved view fields rather than the activity's fields, which are already
    // null at this point; removing each listener drops its link to the activity before the view
    // reference is released.
    topCancelView.setOnClickListener(null);
    topCancelView = null;
    discernCarNumView.setOnClickListener(null);
    discernCarNumView = null;
    msgSwitchView.setOnClickListener(null);
    msgSwitchView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
