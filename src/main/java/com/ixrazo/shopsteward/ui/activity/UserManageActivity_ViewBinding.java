/*
 * Links UserManageActivity's view fields to views in its layout and sends clicks on the cancel and
 * add-user views to mClick. The constructor finds each view by id, checks its type and keeps the
 * two clickable views, so unbind can later detach their listeners. unbind nulls every bound field
 * and listener, and a second call throws.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserManageActivity_ViewBinding implements Unbinder {
  private UserManageActivity target;

  /**
   * viewCancel and viewAddUser are kept apart from the target's fields so unbind can still reach
   * the views after it nulls those fields.
   */
  private View viewCancel;

  private View viewAddUser;

  @UiThread
  public UserManageActivity_ViewBinding(UserManageActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_userManage_cancel, "field 'relativeUserManageCancel' and method 'mClick'");
    target.relativeUserManageCancel = Utils.castView(view, R.id.relative_userManage_cancel, "field 'relativeUserManageCancel'", RelativeLayout.class);
    viewCancel = view;
    // A debouncing listener drops repeated clicks that arrive before the previous one is reset, so
    // one burst of taps calls mClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userManage_addUser, "field 'tvUserManageAddUser' and method 'mClick'");
    target.tvUserManageAddUser = Utils.castView(view, R.id.tv_userManage_addUser, "field 'tvUserManageAddUser'", TextView.class);
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mClick(v);
      }
    });
    // The description string only appears in the exception raised when the view is missing or is
    // of another type.
    target.recyclerUserManage = Utils.findRequiredViewAsType(source, R.id.recycler_userManage, "field 'recyclerUserManage'", RecyclerView.class);
    target.srUserManage = Utils.findRequiredViewAsType(source, R.id.sr_userManage, "field 'srUserManage'", SmartRefreshLayout.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.etUserManageInput = Utils.findRequiredViewAsType(source, R.id.et_userManage_input, "field 'etUserManageInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageActivity target = this.target;
    // Only one unbind is allowed. The target is nulled right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeUserManageCancel = null;
    target.tvUserManageAddUser = null;
    target.recyclerUserManage = null;
    target.srUserManage = null;
    target.relativeNoData = null;
    target.etUserManageInput = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, after unbind.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
  }
}
