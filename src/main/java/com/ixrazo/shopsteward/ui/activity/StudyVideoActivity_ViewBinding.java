/*
 * Binds the video screen's six views (the player, the name, time and count texts, the related grid
 * and its container) from a root view into StudyVideoActivity's fields. It fails at once on a
 * missing id or a wrong view type. unbind clears the same fields and throws if it runs twice. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before binding.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.video.JzvdStdShowShareButtonAfterFullscreen;

public class StudyVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private StudyVideoActivity target;

  @UiThread
  public StudyVideoActivity_ViewBinding(StudyVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyVideoActivity_ViewBinding(StudyVideoActivity target, View source) {
    this.target = target;

    // Cast to the project's own player subclass. A layout that puts another view type under this
    // id fails here.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStdShowShareButtonAfterFullscreen.class);
    target.tvStudyVideoName = Utils.findRequiredViewAsType(source, R.id.tv_studyVideo_name, "field 'tvStudyVideoName'", TextView.class);
    target.tvStudyVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_studyVideo_time, "field 'tvStudyVideoTime'", TextView.class);
    target.tvStudyVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_studyVideo_count, "field 'tvStudyVideoCount'", TextView.class);
    target.recyclerStudyVideoRecommend = Utils.findRequiredViewAsType(source, R.id.recycler_studyVideo_recommend, "field 'recyclerStudyVideoRecommend'", RecyclerView.class);
    target.linearStudyVideoRecommend = Utils.findRequiredViewAsType(source, R.id.linear_studyVideo_recommend, "field 'linearStudyVideoRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyVideoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.tvStudyVideoName = null;
    target.tvStudyVideoTime = null;
    target.tvStudyVideoCount = null;
    target.recyclerStudyVideoRecommend = null;
    target.linearStudyVideoRecommend = null;
  }
}
