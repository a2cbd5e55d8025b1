/*
 * Binds the nickname screen's views to the activity's fields and routes clicks on the cancel, done
 * and clear views to its mClick handler. The constructor looks up each required view under the
 * given root and stores the three clickable ones so their listeners can be removed later. unbind
 * reverses all of this. Both are annotated to run on the UI thread.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ChangeNickNameActivity_ViewBinding implements Unbinder {
  private ChangeNickNameActivity target;

  private View cancelView;
  private View overView;
  private View clearView;

  @UiThread
  public ChangeNickNameActivity_ViewBinding(ChangeNickNameActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNickNameActivity_ViewBinding(final ChangeNickNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.relative_changeNickname_cancel, "field 'relativeChangeNicknameCancel' and method 'mClick'");
    target.relativeChangeNicknameCancel = Utils.castView(view, R.id.relative_changeNickname_cancel, "field 'relativeChangeNicknameCancel'", RelativeLayout.class);
    cancelView = view;
    // The debouncing listener drops a click that comes right after another, which helps keep a
    // quick double tap on done from reaching mClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeNickname_over, "field 'tvChangeNicknameOver' and method 'mClick'");
    target.tvChangeNicknameOver = Utils.castView(view, R.id.tv_changeNickname_over, "field 'tvChangeNicknameOver'", TextView.class);
    overView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_changeNickname_clearEt, "field 'relativeChangeNicknameClearEt' and method 'mClick'");
    target.relativeChangeNicknameClearEt = Utils.castView(view, R.id.relative_changeNickname_clearEt, "field 'relativeChangeNicknameClearEt'", RelativeLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.mClick(clicked);
      }
    });
    target.tvChangeNicknameNum = Utils.findRequiredViewAsType(source, R.id.tv_changeNickname_num, "field 'tvChangeNicknameNum'", TextView.class);
    target.etChangeNicknameInput = Utils.findRequiredViewAsType(source, R.id.et_changeNickname_input, "field 'etChangeNicknameInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNickNameActivity target = this.target;
    // A second unbind fails fast instead of clearing fields on a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeChangeNicknameCancel = null;
    target.tvChangeNicknameOver = null;
    target.relativeChangeNicknameClearEt = null;
    target.tvChangeNicknameNum = null;
    target.etChangeNicknameInput = null;

    // Listeners are detached as well as fields cleared, so the views stop holding a reference to
    // the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    overView.setOnClickListener(null);
    overView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
