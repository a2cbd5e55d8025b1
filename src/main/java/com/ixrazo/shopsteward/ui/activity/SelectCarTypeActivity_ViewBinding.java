/*
 * Connects SelectCarTypeActivity's annotated view fields and its mClick method to views found
 * under a source view, and undoes this in unbind. Every view is looked up as required, so a
 * missing id throws at bind time with a message naming the field or method. unbind may run only
 * once per instance: it clears target first, so a second call throws IllegalStateException.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.car_select_type.LetterView;

public class SelectCarTypeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as its "not yet cleared" marker.
   */
  private SelectCarTypeActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View viewRelativeTopCancel;

  private View viewLinearChildSelectCarType;

  @UiThread
  public SelectCarTypeActivity_ViewBinding(SelectCarTypeActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarTypeActivity_ViewBinding(final SelectCarTypeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    viewRelativeTopCancel = view;
    // The click goes through ButterKnife's DebouncingOnClickListener before reaching the
    // activity's mClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.recyclerSelectCarType = Utils.findRequiredViewAsType(source, R.id.recycler_selectCarType, "field 'recyclerSelectCarType'", RecyclerView.class);
    target.letterSelectCarType = Utils.findRequiredViewAsType(source, R.id.letter_selectCarType, "field 'letterSelectCarType'", LetterView.class);
    // This view has no field on the activity; only its click listener is attached, and it is kept
    // locally so it can be detached later.
    view = Utils.findRequiredView(source, R.id.linear_child_selectCarType, "method 'mClick'");
    viewLinearChildSelectCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call hits the exception above instead
    // of nulling fields twice.
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.recyclerSelectCarType = null;
    target.letterSelectCarType = null;

    viewRelativeTopCancel.setOnClickListener(null);
    viewRelativeTopCancel = null;
    viewLinearChildSelectCarType.setOnClickListener(null);
    viewLinearChildSelectCarType = null;
  }
}
