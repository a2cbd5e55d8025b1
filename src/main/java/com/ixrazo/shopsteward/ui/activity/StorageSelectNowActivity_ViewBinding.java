/*
 * Wires the storage-select screen's views into the activity's fields and sends taps on the top
 * cancel area and on the next control to the activity's mClick. The constructor looks up each view
 * by id in the given root and casts it, and it fails at once if a view is absent or of another
 * type. unbind then clears those fields and detaches both click listeners. Binding must happen
 * after the layout is set, and unbind may run only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrazo.shopsteward.R;

public class StorageSelectNowActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StorageSelectNowActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View relativeTopCancelView;

  private View nextButtonView;

  @UiThread
  public StorageSelectNowActivity_ViewBinding(StorageSelectNowActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageSelectNowActivity_ViewBinding(final StorageSelectNowActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    relativeTopCancelView = view;
    // The debouncing listener ignores further taps until the main thread has processed the first
    // one, so a quick double tap reaches mClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tabLayoutStorageSelectNow = Utils.findRequiredViewAsType(source, R.id.tabLayout_storageSelectNow, "field 'tabLayoutStorageSelectNow'", SlidingTabLayout.class);
    target.vpStorageSelectNow = Utils.findRequiredViewAsType(source, R.id.vp_storageSelectNow, "field 'vpStorageSelectNow'", ViewPager.class);
    target.linearStorageSelectNowAllSelect = Utils.findRequiredViewAsType(source, R.id.linear_storageSelectNow_allSelect, "field 'linearStorageSelectNowAllSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_storageSelectNow_next, "field 'linearStorageSelectNowNext' and method 'mClick'");
    // Cast to TextView; if the layout puts a different view type under this id, castView throws.
    target.linearStorageSelectNowNext = Utils.castView(view, R.id.linear_storageSelectNow_next, "field 'linearStorageSelectNowNext'", TextView.class);
    nextButtonView = view;
    // Both click targets call the same mClick and pass it the tapped view, which is its only way
    // to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.tvStorageSelectNowAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_storageSelectNow_allSelect, "field 'tvStorageSelectNowAllSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageSelectNowActivity target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tabLayoutStorageSelectNow = null;
    target.vpStorageSelectNow = null;
    target.linearStorageSelectNowAllSelect = null;
    target.linearStorageSelectNowNext = null;
    target.tvStorageSelectNowAllSelect = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the released activity.
    relativeTopCancelView.setOnClickListener(null);
    relativeTopCancelView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
