/*
 * Binds the activity's eight view fields to views found by id under a root view, and clears them
 * on unbind. The single-argument constructor uses the window's decor view as the root.
 * findRequiredView and findRequiredViewAsType fail if an id is missing or its view has the wrong
 * type.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class TerraceManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already released.
   */
  private TerraceManageActivity target;

  @UiThread
  public TerraceManageActivity_ViewBinding(TerraceManageActivity target) {
    // Looks up views from the whole window, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TerraceManageActivity_ViewBinding(TerraceManageActivity target, View source) {
    this.target = target;

    target.relativeManageCancel = Utils.findRequiredViewAsType(source, R.id.relative_manage_cancel, "field 'relativeManageCancel'", RelativeLayout.class);
    target.recyclerTerraceManage = Utils.findRequiredViewAsType(source, R.id.recycler_terraceManage, "field 'recyclerTerraceManage'", RecyclerView.class);
    target.ivManageBg = Utils.findRequiredViewAsType(source, R.id.iv_manage_bg, "field 'ivManageBg'", ImageView.class);
    target.ivManageIco = Utils.findRequiredViewAsType(source, R.id.iv_manage_ico, "field 'ivManageIco'", ImageView.class);
    target.ivManageName = Utils.findRequiredViewAsType(source, R.id.iv_manage_name, "field 'ivManageName'", ImageView.class);
    target.viewTerraceManage = Utils.findRequiredView(source, R.id.view_terraceManage, "field 'viewTerraceManage'");
    target.tvTerraceManageKucun = Utils.findRequiredViewAsType(source, R.id.tv_terraceManage_kucun, "field 'tvTerraceManageKucun'", TextView.class);
    target.tvTerraceManageWode = Utils.findRequiredViewAsType(source, R.id.tv_terraceManage_wode, "field 'tvTerraceManageWode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerraceManageActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer holds the activity.
    this.target = null;

    target.relativeManageCancel = null;
    target.recyclerTerraceManage = null;
    target.ivManageBg = null;
    target.ivManageIco = null;
    target.ivManageName = null;
    target.viewTerraceManage = null;
    target.tvTerraceManageKucun = null;
    target.tvTerraceManageWode = null;
  }
}
