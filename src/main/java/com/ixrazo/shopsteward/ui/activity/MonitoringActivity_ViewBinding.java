/*
 * Finds MonitoringActivity's four annotated views under a root view, checks that each exists and
 * has the field's type, and stores it on the activity; unbind nulls those fields again. No click
 * listeners are set here, because the activity adds its own back-bar listener in code.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrazo.shopsteward.R;

public class MonitoringActivity_ViewBinding implements Unbinder {
  private MonitoringActivity target;

  @UiThread
  public MonitoringActivity_ViewBinding(MonitoringActivity target) {
    // The decor view is the search root, so setContentView must already have run, or
    // findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringActivity_ViewBinding(MonitoringActivity target, View source) {
    this.target = target;

    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tabLayoutMonitoring = Utils.findRequiredViewAsType(source, R.id.tabLayout_monitoring, "field 'tabLayoutMonitoring'", CommonTabLayout.class);
    target.vpMonitoring = Utils.findRequiredViewAsType(source, R.id.vp_monitoring, "field 'vpMonitoring'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringActivity target = this.target;
    // target doubles as the bound flag; a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tabLayoutMonitoring = null;
    target.vpMonitoring = null;
  }
}
