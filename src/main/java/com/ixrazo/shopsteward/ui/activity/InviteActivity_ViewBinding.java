/*
 * Finds the eleven views that InviteActivity declares with BindView inside a source view and
 * assigns them to its fields. The three clickable ones get a DebouncingOnClickListener that
 * forwards to mClick. The three view fields keep those clickable views so unbind can detach their
 * listeners. unbind reverses all of this: it nulls every bound field on the activity, removes the
 * listeners and drops the target, and a second call throws IllegalStateException.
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

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private InviteActivity target;

  private View view2131231448;

  private View view2131231840;

  private View view2131231839;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: an id absent from the layout fails binding with an exception whose
    // message includes the quoted field description.
    target.ivInviteQrCode = Utils.findRequiredViewAsType(source, R.id.iv_invite_qrCode, "field 'ivInviteQrCode'", ImageView.class);
    target.viewInviteTag = Utils.findRequiredView(source, R.id.view_invite_tag, "field 'viewInviteTag'");
    target.linearInviteImg = Utils.findRequiredViewAsType(source, R.id.linear_invite_img, "field 'linearInviteImg'", LinearLayout.class);
    // The view is found once and then cast for the field, so the same instance is both the field
    // value and the listener holder saved below.
    view = Utils.findRequiredView(source, R.id.tv_invite_invite, "field 'tvInviteInvite' and method 'mClick'");
    target.tvInviteInvite = Utils.castView(view, R.id.tv_invite_invite, "field 'tvInviteInvite'", TextView.class);
    view2131231840 = view;
    // Debouncing suppresses a second click that arrives immediately after the first, so a double
    // tap on invite leads to one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvInviteRule = Utils.findRequiredViewAsType(source, R.id.tv_invite_rule, "field 'tvInviteRule'", TextView.class);
    target.linearInviteRule = Utils.findRequiredViewAsType(source, R.id.linear_invite_rule, "field 'linearInviteRule'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_invite_cancel, "field 'relativeInviteCancel' and method 'mClick'");
    target.relativeInviteCancel = Utils.castView(view, R.id.relative_invite_cancel, "field 'relativeInviteCancel'", RelativeLayout.class);
    view2131231448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_record, "field 'tvInviteRecord' and method 'mClick'");
    target.tvInviteRecord = Utils.castView(view, R.id.tv_invite_record, "field 'tvInviteRecord'", TextView.class);
    view2131231839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.linearInviteCode = Utils.findRequiredViewAsType(source, R.id.linear_invite_code, "field 'linearInviteCode'", LinearLayout.class);
    target.ivInviteShowImg = Utils.findRequiredViewAsType(source, R.id.iv_invite_showImg, "field 'ivInviteShowImg'", ImageView.class);
    target.tvInviteContent = Utils.findRequiredViewAsType(source, R.id.tv_invite_content, "field 'tvInviteContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above even though the fields are nulled
    // afterwards.
    this.target = null;

    target.ivInviteQrCode = null;
    target.viewInviteTag = null;
    target.linearInviteImg = null;
    target.tvInviteInvite = null;
    target.tvInviteRule = null;
    target.linearInviteRule = null;
    target.relativeInviteCancel = null;
    target.tvInviteRecord = null;
    target.linearInviteCode = null;
    target.ivInviteShowImg = null;
    target.tvInviteContent = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener classes.
    view2131231840.setOnClickListener(null);
    view2131231840 = null;
    view2131231448.setOnClickListener(null);
    view2131231448 = null;
    view2131231839.setOnClickListener(null);
    view2131231839 = null;
  }
}
