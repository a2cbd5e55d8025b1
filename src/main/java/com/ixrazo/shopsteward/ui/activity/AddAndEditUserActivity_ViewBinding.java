/*
 * Binds the add-and-edit-user screen's views to the activity's fields and sends clicks on six of
 * them to the activity's mClick method. The two-argument constructor looks up each required view
 * under a source view and casts it to its field's type. For the clickable views it also keeps the
 * view in a private field, so that unbind can later detach the listener. unbind reverses all of
 * this. It can succeed only once per binding, because a second call finds target already null and
 * throws.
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

public class AddAndEditUserActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. A null value marks the binding as already cleared, and unbind relies
     * on that.
     */
    private AddAndEditUserActivity target;

    /**
     * Only the views that received a click listener are kept here, so that unbind can remove each
     * listener. The display-only views need no such reference.
     */
    private View viewRelativeTopCancel;
    private View viewIvAddAndEditDiscernCarNum;
    private View viewLinearAddAndEditSelectCarType;
    private View viewTvAddAndEditSure;
    private View viewTvAddAndEditDelete;
    private View viewLinearAddAndEditShield;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found. The content view must already be set, or the required lookups below throw.
     */
    @UiThread
    public AddAndEditUserActivity_ViewBinding(AddAndEditUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an IllegalStateException if the id is absent under source or the view is
     * not of the field's class. The quoted description names the field, and the method where one
     * is bound, in that error message.
     */
    @UiThread
    public AddAndEditUserActivity_ViewBinding(final AddAndEditUserActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
        target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        viewRelativeTopCancel = view;
        // The debouncing listener ignores a click that arrives before the re-enable posted by an
        // earlier click has run on the main thread, so a quick double tap reaches mClick once. All
        // six clickable views share this one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // Display-only views are bound by type alone, without a listener. A widget of a different
        // class under this id fails here at bind time rather than at first use.
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.lockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'lockType'", Button.class);
        target.inputViewAddAndEdit = Utils.findRequiredViewAsType(source, R.id.inputView_addAndEdit, "field 'inputViewAddAndEdit'", InputView.class);
        target.etAddAndEditNickName = Utils.findRequiredViewAsType(source, R.id.et_addAndEdit_nickName, "field 'etAddAndEditNickName'", EditText.class);
        target.etAddAndEditPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_addAndEdit_phoneNum, "field 'etAddAndEditPhoneNum'", EditText.class);
        target.etAddAndEditInputCarNum = Utils.findRequiredViewAsType(source, R.id.et_addAndEdit_inputCarNum, "field 'etAddAndEditInputCarNum'", EditText.class);
        // Routed to the same mClick as the other clickable views. The activity can distinguish
        // this image only by its id.
        view = Utils.findRequiredView(source, R.id.iv_addAndEdit_discernCarNum, "field 'ivAddAndEditDiscernCarNum' and method 'mClick'");
        target.ivAddAndEditDiscernCarNum = Utils.castView(view, R.id.iv_addAndEdit_discernCarNum, "field 'ivAddAndEditDiscernCarNum'", ImageView.class);
        viewIvAddAndEditDiscernCarNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.ivAddAndEditCarType = Utils.findRequiredViewAsType(source, R.id.iv_addAndEdit_carType, "field 'ivAddAndEditCarType'", ImageView.class);
        target.tvAddAndEditCarType = Utils.findRequiredViewAsType(source, R.id.tv_addAndEdit_CarType, "field 'tvAddAndEditCarType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_addAndEdit_selectCarType, "field 'linearAddAndEditSelectCarType' and method 'mClick'");
        target.linearAddAndEditSelectCarType = Utils.castView(view, R.id.linear_addAndEdit_selectCarType, "field 'linearAddAndEditSelectCarType'", LinearLayout.class);
        viewLinearAddAndEditSelectCarType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.etAddAndEditCarModel = Utils.findRequiredViewAsType(source, R.id.et_addAndEdit_carModel, "field 'etAddAndEditCarModel'", EditText.class);
        target.etAddAndEditInputKm = Utils.findRequiredViewAsType(source, R.id.et_addAndEdit_inputKm, "field 'etAddAndEditInputKm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_addAndEdit_sure, "field 'tvAddAndEditSure' and method 'mClick'");
        target.tvAddAndEditSure = Utils.castView(view, R.id.tv_addAndEdit_sure, "field 'tvAddAndEditSure'", TextView.class);
        viewTvAddAndEditSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addAndEdit_delete, "field 'tvAddAndEditDelete' and method 'mClick'");
        target.tvAddAndEditDelete = Utils.castView(view, R.id.tv_addAndEdit_delete, "field 'tvAddAndEditDelete'", TextView.class);
        viewTvAddAndEditDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_addAndEdit_shield, "field 'linearAddAndEditShield' and method 'mClick'");
        target.linearAddAndEditShield = Utils.castView(view, R.id.linear_addAndEdit_shield, "field 'linearAddAndEditShield'", LinearLayout.class);
        viewLinearAddAndEditShield = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.relativeAddAndEditCut = Utils.findRequiredViewAsType(source, R.id.relative_addAndEdit_cut, "field 'relativeAddAndEditCut'", RelativeLayout.class);
        target.switchNumberPlateType = Utils.findRequiredViewAsType(source, R.id.switch_numberPlateType, "field 'switchNumberPlateType'", Switch.class);
        target.tvNumberPlateTypeBlue = Utils.findRequiredViewAsType(source, R.id.tv_numberPlateType_blue, "field 'tvNumberPlateTypeBlue'", TextView.class);
        target.tvNumberPlateTypeGreen = Utils.findRequiredViewAsType(source, R.id.tv_numberPlateType_green, "field 'tvNumberPlateTypeGreen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAndEditUserActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the listener views below
        // after they have already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so the binding drops its reference to the activity as its
        // first step.
        this.target = null;

        // Nulling the fields lets the views be collected. It also means any later use of them in
        // the activity fails with a NullPointerException instead of touching detached views.
        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.lockType = null;
        target.inputViewAddAndEdit = null;
        target.etAddAndEditNickName = null;
        target.etAddAndEditPhoneNum = null;
        target.etAddAndEditInputCarNum = null;
        target.ivAddAndEditDiscernCarNum = null;
        target.ivAddAndEditCarType = null;
        target.tvAddAndEditCarType = null;
        target.linearAddAndEditSelectCarType = null;
        target.etAddAndEditCarModel = null;
        target.etAddAndEditInputKm = null;
        target.tvAddAndEditSure = null;
        target.tvAddAndEditDelete = null;
        target.linearAddAndEditShield = null;
        target.relativeAddAndEditCut = null;
        target.switchNumberPlateType = null;
        target.tvNumberPlateTypeBlue = null;
        target.tvNumberPlateTypeGreen = null;

        // Removing each listener drops the anonymous class's hold on target, which would otherwise
        // keep the activity reachable through the view.
        viewRelativeTopCancel.setOnClickListener(null);
        viewRelativeTopCancel = null;
        viewIvAddAndEditDiscernCarNum.setOnClickListener(null);
        viewIvAddAndEditDiscernCarNum = null;
        viewLinearAddAndEditSelectCarType.setOnClickListener(null);
        viewLinearAddAndEditSelectCarType = null;
        viewTvAddAndEditSure.setOnClickListener(null);
        viewTvAddAndEditSure = null;
        viewTvAddAndEditDelete.setOnClickListener(null);
        viewTvAddAndEditDelete = null;
        viewLinearAddAndEditShield.setOnClickListener(null);
        viewLinearAddAndEditShield = null;
    }
}
