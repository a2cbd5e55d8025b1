/*
 * Wires LoginActivity's views by id from a root view. It fills eight fields on the activity, and
 * for six of them it installs a debouncing click listener that forwards to the activity's mClick.
 * Both constructors share one path; the single-argument one uses the window's decor view as the
 * root. The six clickable views are also kept in fields of this object so that unbind can detach
 * their listeners. unbind may run at most once, after the constructor, and leaves both the
 * activity fields and this object's view fields null.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each of the six View fields holds a clickable view whose listener keeps a reference to target,
   * so unbind can clear it.
   */
  private View submitView;

  private View userView;

  private View privacyView;

  private View applyView;

  private View ixrazoView;

  private View agreeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root, so this form only works after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The string names the field in that error message.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The local view is reused for each clickable view: it is looked up once, cast into the
    // activity field, saved here for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'tvLoginSubmit' and method 'mClick'");
    target.tvLoginSubmit = Utils.castView(view, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so
    // rapid taps reach mClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_user, "field 'tvLoginUser' and method 'mClick'");
    target.tvLoginUser = Utils.castView(view, R.id.tv_login_user, "field 'tvLoginUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy' and method 'mClick'");
    target.tvLoginPrivacy = Utils.castView(view, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_apply, "field 'tvLoginApply' and method 'mClick'");
    target.tvLoginApply = Utils.castView(view, R.id.tv_login_apply, "field 'tvLoginApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_login_ixrazo, "field 'linearLoginIxrazo' and method 'mClick'");
    target.linearLoginIxrazo = Utils.castView(view, R.id.linear_login_ixrazo, "field 'linearLoginIxrazo'", LinearLayout.class);
    ixrazoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_agree, "field 'ivLoginAgree' and method 'mClick'");
    target.ivLoginAgree = Utils.castView(view, R.id.iv_login_agree, "field 'ivLoginAgree'", ImageView.class);
    agreeView = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes any later call hit this exception instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.tvLoginSubmit = null;
    target.tvLoginUser = null;
    target.tvLoginPrivacy = null;
    target.tvLoginApply = null;
    target.linearLoginIxrazo = null;
    target.ivLoginAgree = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views no
    // longer point back at the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    userView.setOnClickListener(null);
    userView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    ixrazoView.setOnClickListener(null);
    ixrazoView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
