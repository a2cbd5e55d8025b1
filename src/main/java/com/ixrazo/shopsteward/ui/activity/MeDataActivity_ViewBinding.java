/*
 * Connects MeDataActivity to its layout. The constructor finds each annotated id under a root
 * view, checks its type, stores it on the activity's field, and gives the four clickable rows a
 * DebouncingOnClickListener that calls mClick. The description strings passed to Utils name the
 * field and method, so an error names the binding when a required view is missing or of the wrong
 * type. unbind undoes all of this and may be called only once.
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

public class MeDataActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null to mark the binding as
   * released.
   */
  private MeDataActivity target;

  /**
   * These hold the clickable views apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View relativeTopCancelView;
  private View changeIcoView;
  private View changeNickNameView;
  private View changePwdView;

  @UiThread
  public MeDataActivity_ViewBinding(MeDataActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeDataActivity_ViewBinding(final MeDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used in two steps, instead of findRequiredViewAsType,
    // because the plain View is also needed to attach the listener and to store for unbind.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    // The debouncing listener filters rapid repeat clicks before doClick passes the view to
    // mClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_meData_changeIco, "field 'linearMeDataChangeIco' and method 'mClick'");
    target.linearMeDataChangeIco = Utils.castView(view, R.id.linear_meData_changeIco, "field 'linearMeDataChangeIco'", LinearLayout.class);
    changeIcoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_meData_changeNickName, "field 'linearMeDataChangeNickName' and method 'mClick'");
    target.linearMeDataChangeNickName = Utils.castView(view, R.id.linear_meData_changeNickName, "field 'linearMeDataChangeNickName'", LinearLayout.class);
    changeNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_meData_changePwd, "field 'linearMeDataChangePwd' and method 'mClick'");
    target.linearMeDataChangePwd = Utils.castView(view, R.id.linear_meData_changePwd, "field 'linearMeDataChangePwd'", LinearLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.ivMeDataIco = Utils.findRequiredViewAsType(source, R.id.iv_meData_ico, "field 'ivMeDataIco'", ImageView.class);
    target.tvMeDataNickName = Utils.findRequiredViewAsType(source, R.id.tv_meData_nickName, "field 'tvMeDataNickName'", TextView.class);
    target.tvMeDataLoginName = Utils.findRequiredViewAsType(source, R.id.tv_meData_loginName, "field 'tvMeDataLoginName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeDataActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing, because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.linearMeDataChangeIco = null;
    target.linearMeDataChangeNickName = null;
    target.linearMeDataChangePwd = null;
    target.ivMeDataIco = null;
    target.tvMeDataNickName = null;
    target.tvMeDataLoginName = null;

    // Removing the listeners drops the anonymous classes, which hold the final target, so the
    // views no longer point back to the activity.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    changeIcoView.setOnClickListener(null);
    changeIcoView = null;
    changeNickNameView.setOnClickListener(null);
    changeNickNameView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
  }
}
