/*
 * Binds the views of SkipRoadworkActivity's layout to its fields and routes clicks on four of them
 * to the activity's mClick. The constructor looks each view up by id under the given root, casts
 * it and stores it on the target, and it also keeps the four clickable views here. unbind may run
 * only once: it clears the target's fields, then detaches the listeners through the kept views and
 * drops them.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class SkipRoadworkActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are gone, and a
   * further unbind throws.
   */
  private SkipRoadworkActivity target;

  /**
   * The four clickable views are kept separately because unbind nulls the target's fields before
   * it removes their listeners.
   */
  private View topCancelView;
  private View modelView;
  private View backView;
  private View allOverView;

  @UiThread
  public SkipRoadworkActivity_ViewBinding(SkipRoadworkActivity target) {
    // Searches from the window's decor view, so every bound id has to exist in the content the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkipRoadworkActivity_ViewBinding(final SkipRoadworkActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id fails, and the quoted description names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    topCancelView = view;
    // All four listeners call the same mClick, which receives the clicked view and so must tell
    // them apart by its id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.ivSkipRoadWorkIco = Utils.findRequiredViewAsType(source, R.id.iv_skipRoadWork_ico, "field 'ivSkipRoadWorkIco'", ImageView.class);
    target.tvSkipRoadWorkNumberPlate = Utils.findRequiredViewAsType(source, R.id.tv_skipRoadWork_numberPlate, "field 'tvSkipRoadWorkNumberPlate'", TextView.class);
    target.tvSkipRoadWorkMsg = Utils.findRequiredViewAsType(source, R.id.tv_skipRoadWork_msg, "field 'tvSkipRoadWorkMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_skipRoadWork_model, "field 'linearSkipRoadWorkModel' and method 'mClick'");
    target.linearSkipRoadWorkModel = Utils.castView(view, R.id.linear_skipRoadWork_model, "field 'linearSkipRoadWorkModel'", LinearLayout.class);
    modelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.recyclerSkipRoadWorkProof = Utils.findRequiredViewAsType(source, R.id.recycler_skipRoadWork_proof, "field 'recyclerSkipRoadWorkProof'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_skipRoadWork_back, "field 'tvSkipRoadWorkBack' and method 'mClick'");
    target.tvSkipRoadWorkBack = Utils.castView(view, R.id.tv_skipRoadWork_back, "field 'tvSkipRoadWorkBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skipRoadWork_allOver, "field 'tvSkipRoadWorkAllOver' and method 'mClick'");
    target.tvSkipRoadWorkAllOver = Utils.castView(view, R.id.tv_skipRoadWork_allOver, "field 'tvSkipRoadWorkAllOver'", TextView.class);
    allOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvSkipRoadWorkWarning = Utils.findRequiredViewAsType(source, R.id.tv_skipRoadWork_warning, "field 'tvSkipRoadWorkWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipRoadworkActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the kept views that were
    // nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.ivSkipRoadWorkIco = null;
    target.tvSkipRoadWorkNumberPlate = null;
    target.tvSkipRoadWorkMsg = null;
    target.linearSkipRoadWorkModel = null;
    target.recyclerSkipRoadWorkProof = null;
    target.tvSkipRoadWorkBack = null;
    target.tvSkipRoadWorkAllOver = null;
    target.tvSkipRoadWorkWarning = null;

    // Listeners are detached so the views no longer hold callbacks that reference the target.
    topCancelView.setOnClickListener(null);
    topCancelView = null;
    modelView.setOnClickListener(null);
    modelView = null;
    backView.setOnClickListener(null);
    backView = null;
    allOverView.setOnClickListener(null);
    allOverView = null;
  }
}
