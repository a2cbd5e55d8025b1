/*
 * Connects LoginIxrazoActivity's annotated fields to views under a root view. Taps on the cancel
 * area, the submit text, both policy links and the agreement icon go to the activity's mClick,
 * which dispatches on the view id. Construction looks up every view and throws if one is missing;
 * unbind reverses it by nulling the activity's fields and detaching each listener. The
 * single-argument constructor searches the window's decor view, so the activity's layout must
 * already be set, as it is when ButterKnife.bind runs in onCreate after setContentView.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

/**
 * Binds seven fields of LoginIxrazoActivity; five of them also send clicks to mClick and are kept
 * for unbind.
 */
public class LoginIxrazoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats a null here as a second call and
   * rejects it.
   */
  private LoginIxrazoActivity target;

  /**
   * Kept only so unbind can remove the listener. The activity field holds the same view, typed as
   * RelativeLayout.
   */
  private View cancelView;

  private View submitView;

  private View userView;

  private View privacyView;

  private View agreeView;

  @UiThread
  public LoginIxrazoActivity_ViewBinding(LoginIxrazoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginIxrazoActivity_ViewBinding(final LoginIxrazoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelView = view;
    // The listener captures target, the final constructor parameter, so the activity stays
    // reachable from this view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The two inputs get no listener, so they have no entry among the kept view fields.
    target.etIxrazoLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_ixrazoLogin_phone, "field 'etIxrazoLoginPhone'", EditText.class);
    target.etIxrazoLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_ixrazoLogin_pwd, "field 'etIxrazoLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ixrazoLogin_submit, "field 'tvIxrazoLoginSubmit' and method 'mClick'");
    target.tvIxrazoLoginSubmit = Utils.castView(view, R.id.tv_ixrazoLogin_submit, "field 'tvIxrazoLoginSubmit'", TextView.class);
    submitView = view;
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
    // Taps on this icon toggle the agreement flag in the activity, which submit checks first.
    view = Utils.findRequiredView(source, R.id.iv_loginIxrazo_agree, "field 'ivLoginIxrazoAgree' and method 'mClick'");
    target.ivLoginIxrazoAgree = Utils.castView(view, R.id.iv_loginIxrazo_agree, "field 'ivLoginIxrazoAgree'", ImageView.class);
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
    LoginIxrazoActivity target = this.target;
    // A second call throws rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.etIxrazoLoginPhone = null;
    target.etIxrazoLoginPwd = null;
    target.tvIxrazoLoginSubmit = null;
    target.tvLoginUser = null;
    target.tvLoginPrivacy = null;
    target.ivLoginIxrazoAgree = null;

    // Detaching each listener drops the captured activity reference. Each kept field is then
    // nulled, so this object holds no views either.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    userView.setOnClickListener(null);
    userView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
