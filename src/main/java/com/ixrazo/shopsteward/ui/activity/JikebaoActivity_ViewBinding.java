/*
 * Binds JikebaoActivity's seven view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup is required and
 * typed, so a missing id or a view of the wrong class fails while the binding is being built.
 * unbind works once; a second call throws IllegalStateException because target has already been
 * cleared.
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
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class JikebaoActivity_ViewBinding implements Unbinder {
  private JikebaoActivity target;

  @UiThread
  public JikebaoActivity_ViewBinding(JikebaoActivity target) {
    // Passing the decor view makes every lookup search the whole window content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JikebaoActivity_ViewBinding(JikebaoActivity target, View source) {
    this.target = target;

    target.relativeTopBlackCancel = Utils.findRequiredViewAsType(source, R.id.relative_topBlack_cancel, "field 'relativeTopBlackCancel'", RelativeLayout.class);
    target.tvTopBlackTitle = Utils.findRequiredViewAsType(source, R.id.tv_topBlack_title, "field 'tvTopBlackTitle'", TextView.class);
    target.tvJikebaoContent = Utils.findRequiredViewAsType(source, R.id.tv_jikebao_content, "field 'tvJikebaoContent'", TextView.class);
    target.ivJikebaoQrcode = Utils.findRequiredViewAsType(source, R.id.iv_jikebao_qrcode, "field 'ivJikebaoQrcode'", ImageView.class);
    target.linearJikebaoSave = Utils.findRequiredViewAsType(source, R.id.linear_jikebao_save, "field 'linearJikebaoSave'", LinearLayout.class);
    target.ivJikebaoSave = Utils.findRequiredViewAsType(source, R.id.iv_jikebao_save, "field 'ivJikebaoSave'", ImageView.class);
    target.linearJikebaoImg = Utils.findRequiredViewAsType(source, R.id.linear_jikebao_img, "field 'linearJikebaoImg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JikebaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the null guard above
    // instead of touching the activity.
    this.target = null;

    target.relativeTopBlackCancel = null;
    target.tvTopBlackTitle = null;
    target.tvJikebaoContent = null;
    target.ivJikebaoQrcode = null;
    target.linearJikebaoSave = null;
    target.ivJikebaoSave = null;
    target.linearJikebaoImg = null;
  }
}
