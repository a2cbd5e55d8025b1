/*
 * Binds the study screen's seven views (title bar, banner, top section, grid, empty view and
 * refresh layout) from a root view into StudyActivity's fields. It fails at once if any id is
 * missing or holds another view type. unbind clears the same fields and may be called only once.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. No click listeners are installed here; StudyActivity sets its own.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class StudyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value here means the bindings were already cleared.
   */
  private StudyActivity target;

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.bannerStudy = Utils.findRequiredViewAsType(source, R.id.banner_study, "field 'bannerStudy'", Banner.class);
    target.linearStudyTop = Utils.findRequiredViewAsType(source, R.id.linear_study_top, "field 'linearStudyTop'", LinearLayout.class);
    target.recyclerStudy = Utils.findRequiredViewAsType(source, R.id.recycler_study, "field 'recyclerStudy'", RecyclerView.class);
    target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    target.srStudy = Utils.findRequiredViewAsType(source, R.id.sr_study, "field 'srStudy'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.bannerStudy = null;
    target.linearStudyTop = null;
    target.recyclerStudy = null;
    target.relativeNoData = null;
    target.srStudy = null;
  }
}
