/*
 * Connects MeActivity's layout to its fields and sends clicks on nine views to MeActivity.mClick,
 * using ButterKnife's lookup helpers. The constructor finds each required id under the source view
 * and stores thirteen of the views in the activity's fields. It also keeps a private reference to
 * each clickable view, so unbind can detach its listener. unbind may run only once: it nulls the
 * thirteen fields, removes the nine listeners and drops those references.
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

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is how a repeated unbind is detected.
   */
  private MeActivity target;

  private View relativeMeCancelView;

  private View linearMeDataView;

  private View linearMeChangePwdView;

  private View linearMeStaffManageView;

  private View linearMeContactMyView;

  private View linearMeUserDealView;

  private View linearMePrivacyView;

  private View linearMeGoPayView;

  /**
   * Kept only for listener removal, because the activity has no field for the log-off row.
   */
  private View linearMeLogOffView;

  /**
   * Searches from the window's decor view, so it must be called after the activity has set its
   * content view.
   */
  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the quoted field or method when an id is
   * missing, and castView also throws when the view has another class. Layout edits to any of
   * these ids therefore fail at bind time.
   */
  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_me_cancel, "field 'relativeMeCancel' and method 'mClick'");
    target.relativeMeCancel = Utils.castView(view, R.id.relative_me_cancel, "field 'relativeMeCancel'", RelativeLayout.class);
    relativeMeCancelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. Every clickable view forwards to
    // the same mClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and no reference is kept
    // here, because unbind only nulls the activity field.
    target.ivMeIco = Utils.findRequiredViewAsType(source, R.id.iv_me_ico, "field 'ivMeIco'", ImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeIntegral = Utils.findRequiredViewAsType(source, R.id.tv_me_integral, "field 'tvMeIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_me_data, "field 'linearMeData' and method 'mClick'");
    target.linearMeData = Utils.castView(view, R.id.linear_me_data, "field 'linearMeData'", LinearLayout.class);
    linearMeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_me_changePwd, "field 'linearMeChangePwd' and method 'mClick'");
    target.linearMeChangePwd = Utils.castView(view, R.id.linear_me_changePwd, "field 'linearMeChangePwd'", LinearLayout.class);
    linearMeChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_me_staffManage, "field 'linearMeStaffManage' and method 'mClick'");
    target.linearMeStaffManage = Utils.castView(view, R.id.linear_me_staffManage, "field 'linearMeStaffManage'", LinearLayout.class);
    linearMeStaffManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_me_contactMy, "field 'linearMeContactMy' and method 'mClick'");
    target.linearMeContactMy = Utils.castView(view, R.id.linear_me_contactMy, "field 'linearMeContactMy'", LinearLayout.class);
    linearMeContactMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvMeWxName = Utils.findRequiredViewAsType(source, R.id.tv_me_wxName, "field 'tvMeWxName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_me_userDeal, "field 'linearMeUserDeal' and method 'mClick'");
    target.linearMeUserDeal = Utils.castView(view, R.id.linear_me_userDeal, "field 'linearMeUserDeal'", LinearLayout.class);
    linearMeUserDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_me_privacy, "field 'linearMePrivacy' and method 'mClick'");
    target.linearMePrivacy = Utils.castView(view, R.id.linear_me_privacy, "field 'linearMePrivacy'", LinearLayout.class);
    linearMePrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_me_goPay, "field 'linearMeGoPay' and method 'mClick'");
    target.linearMeGoPay = Utils.castView(view, R.id.linear_me_goPay, "field 'linearMeGoPay'", LinearLayout.class);
    linearMeGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvMeHint = Utils.findRequiredViewAsType(source, R.id.tv_me_hint, "field 'tvMeHint'", TextView.class);
    // This id is bound for the click alone, so its description names only the method and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.linear_me_logOff, "method 'mClick'");
    linearMeLogOffView = view;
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
    // The target is read and cleared before any other work, so a second call throws instead of
    // touching references that are already null.
    MeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen views with activity fields are nulled; the log-off row has no field to
    // clear.
    target.relativeMeCancel = null;
    target.ivMeIco = null;
    target.tvMeName = null;
    target.tvMeIntegral = null;
    target.linearMeData = null;
    target.linearMeChangePwd = null;
    target.linearMeStaffManage = null;
    target.linearMeContactMy = null;
    target.tvMeWxName = null;
    target.linearMeUserDeal = null;
    target.linearMePrivacy = null;
    target.linearMeGoPay = null;
    target.tvMeHint = null;

    // Listeners are removed from the views captured at bind time, so clicks after unbind no longer
    // reach the activity.
    relativeMeCancelView.setOnClickListener(null);
    relativeMeCancelView = null;
    linearMeDataView.setOnClickListener(null);
    linearMeDataView = null;
    linearMeChangePwdView.setOnClickListener(null);
    linearMeChangePwdView = null;
    linearMeStaffManageView.setOnClickListener(null);
    linearMeStaffManageView = null;
    linearMeContactMyView.setOnClickListener(null);
    linearMeContactMyView = null;
    linearMeUserDealView.setOnClickListener(null);
    linearMeUserDealView = null;
    linearMePrivacyView.setOnClickListener(null);
    linearMePrivacyView = null;
    linearMeGoPayView.setOnClickListener(null);
    linearMeGoPayView = null;
    linearMeLogOffView.setOnClickListener(null);
    linearMeLogOffView = null;
  }
}
