/*
 * Binds the splash background image view onto SplishActivity's field and clears it on unbind; a
 * second unbind throws because target is already null.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class SplishActivity_ViewBinding implements Unbinder {
  private SplishActivity target;

  @UiThread
  public SplishActivity_ViewBinding(SplishActivity target) {
    // Looks the view up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplishActivity_ViewBinding(SplishActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not an ImageView.
    target.ivSplishBg = Utils.findRequiredViewAsType(source, R.id.iv_splish_bg, "field 'ivSplishBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplishBg = null;
  }
}
