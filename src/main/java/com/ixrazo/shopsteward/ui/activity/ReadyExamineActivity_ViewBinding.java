/*
 * Wires the views of a ReadyExamineActivity's layout to the activity's fields and sends taps on
 * five of them to the activity's mClick method. The constructor looks up each id under a source
 * view, casts it to the field's widget type and stores it on the target. Where a method is bound,
 * it also attaches a debouncing click listener. unbind later reverses this: it nulls every field
 * on the target and detaches the listeners, and it can run only once per binding instance.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.parkingwang.keyboard.view.InputView;
import com.ixrazo.shopsteward.R;

public class ReadyExamineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ReadyExamineActivity target;

  /**
   * Clickable views are kept here apart from the target's fields because unbind nulls the target's
   * fields first and still needs these references to remove the click listeners.
   */
  private View viewRelativeTopCancel;

  private View viewIvReadyDiscernCarNum;

  private View viewLinearReadySelectCarType;

  private View viewLinearReadyMaintainRecord;

  private View viewTvReadyStartUp;

  @UiThread
  public ReadyExamineActivity_ViewBinding(ReadyExamineActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyExamineActivity_ViewBinding(final ReadyExamineActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is missing from the source
    // view, naming the field and handler the layout lacks.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap does not run mClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // Views with no click handler are looked up and cast in a single call; a view of the wrong
    // widget type fails here with an error naming the field rather than later in the activity.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.lockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'lockType'", Button.class);
    target.inputViewReady = Utils.findRequiredViewAsType(source, R.id.inputView_ready, "field 'inputViewReady'", InputView.class);
    target.etReadyNickName = Utils.findRequiredViewAsType(source, R.id.et_ready_nickName, "field 'etReadyNickName'", EditText.class);
    target.etReadyPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_ready_phoneNum, "field 'etReadyPhoneNum'", EditText.class);
    target.etReadyInputCarNum = Utils.findRequiredViewAsType(source, R.id.et_ready_inputCarNum, "field 'etReadyInputCarNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ready_discernCarNum, "field 'ivReadyDiscernCarNum' and method 'mClick'");
    target.ivReadyDiscernCarNum = Utils.castView(view, R.id.iv_ready_discernCarNum, "field 'ivReadyDiscernCarNum'", ImageView.class);
    viewIvReadyDiscernCarNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.ivReadyCarType = Utils.findRequiredViewAsType(source, R.id.iv_ready_carType, "field 'ivReadyCarType'", ImageView.class);
    target.tvReadyCarType = Utils.findRequiredViewAsType(source, R.id.tv_readyCarType, "field 'tvReadyCarType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_ready_selectCarType, "field 'linearReadySelectCarType' and method 'mClick'");
    target.linearReadySelectCarType = Utils.castView(view, R.id.linear_ready_selectCarType, "field 'linearReadySelectCarType'", LinearLayout.class);
    viewLinearReadySelectCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.etReadyCarModel = Utils.findRequiredViewAsType(source, R.id.et_ready_carModel, "field 'etReadyCarModel'", EditText.class);
    target.etReadyInputKm = Utils.findRequiredViewAsType(source, R.id.et_ready_inputKm, "field 'etReadyInputKm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linear_ready_maintainRecord, "field 'linearReadyMaintainRecord' and method 'mClick'");
    target.linearReadyMaintainRecord = Utils.castView(view, R.id.linear_ready_maintainRecord, "field 'linearReadyMaintainRecord'", LinearLayout.class);
    viewLinearReadyMaintainRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    target.etReadyExamine = Utils.findRequiredViewAsType(source, R.id.et_ready_examine, "field 'etReadyExamine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ready_startUp, "field 'tvReadyStartUp' and method 'mClick'");
    target.tvReadyStartUp = Utils.castView(view, R.id.tv_ready_startUp, "field 'tvReadyStartUp'", TextView.class);
    viewTvReadyStartUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The plate-type switch and its two labels are bound only as fields; any listener on them has
    // to be attached by the activity itself.
    target.switchNumberPlateType = Utils.findRequiredViewAsType(source, R.id.switch_numberPlateType, "field 'switchNumberPlateType'", Switch.class);
    target.tvNumberPlateTypeBlue = Utils.findRequiredViewAsType(source, R.id.tv_numberPlateType_blue, "field 'tvNumberPlateTypeBlue'", TextView.class);
    target.tvNumberPlateTypeGreen = Utils.findRequiredViewAsType(source, R.id.tv_numberPlateType_green, "field 'tvNumberPlateTypeGreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadyExamineActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy, and any later use
    // of these fields by the activity sees null.
    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.lockType = null;
    target.inputViewReady = null;
    target.etReadyNickName = null;
    target.etReadyPhoneNum = null;
    target.etReadyInputCarNum = null;
    target.ivReadyDiscernCarNum = null;
    target.ivReadyCarType = null;
    target.tvReadyCarType = null;
    target.linearReadySelectCarType = null;
    target.etReadyCarModel = null;
    target.etReadyInputKm = null;
    target.linearReadyMaintainRecord = null;
    target.etReadyExamine = null;
    target.tvReadyStartUp = null;
    target.switchNumberPlateType = null;
    target.tvNumberPlateTypeBlue = null;
    target.tvNumberPlateTypeGreen = null;

    // Removing the listeners breaks the link from each view back to the target held by the
    // anonymous listener, so the views no longer keep the activity reachable.
    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewIvReadyDiscernCarNum.setOnClickListener(null);
    viewIvReadyDiscernCarNum = null;
    viewLinearReadySelectCarType.setOnClickListener(null);
    viewLinearReadySelectCarType = null;
    viewLinearReadyMaintainRecord.setOnClickListener(null);
    viewLinearReadyMaintainRecord = null;
    viewTvReadyStartUp.setOnClickListener(null);
    viewTvReadyStartUp = null;
  }
}
