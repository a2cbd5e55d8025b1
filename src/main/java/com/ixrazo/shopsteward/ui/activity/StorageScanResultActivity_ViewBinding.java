/*
 * Connects StorageScanResultActivity's annotated fields and its mClick handler to the views under
 * a given root. The constructor looks up each required view by id and casts it to the field's
 * type. For the three clickable views it also installs a debouncing listener that forwards to
 * target.mClick, and it keeps each of those views. unbind reverses all of this: it nulls every
 * field, detaches the three listeners and drops the target, so a second call throws.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class StorageScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private StorageScanResultActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View cancelClickView;
  private View selectTypeClickView;
  private View sureClickView;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set when this runs.
   */
  @UiThread
  public StorageScanResultActivity_ViewBinding(StorageScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageScanResultActivity_ViewBinding(final StorageScanResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The raw view is fetched first because it is needed both for the cast field and for attaching
    // the listener. The description string names both the field and the method so that a lookup
    // failure reports which one needed it.
    view = Utils.findRequiredView(source, R.id.relative_top_cancel, "field 'relativeTopCancel' and method 'mClick'");
    target.relativeTopCancel = Utils.castView(view, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
    cancelClickView = view;
    // doClick hands the clicked view to mClick, where its id picks between finishing, opening the
    // picker and submitting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvStorageScanResultBarCode = Utils.findRequiredViewAsType(source, R.id.tv_storageScanResult_barCode, "field 'tvStorageScanResultBarCode'", TextView.class);
    target.etStorageScanResultName = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_name, "field 'etStorageScanResultName'", EditText.class);
    target.tvStorageScanResultType = Utils.findRequiredViewAsType(source, R.id.tv_storageScanResult_type, "field 'tvStorageScanResultType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_storageScanResult_selectType, "field 'linearStorageScanResultSelectType' and method 'mClick'");
    target.linearStorageScanResultSelectType = Utils.castView(view, R.id.linear_storageScanResult_selectType, "field 'linearStorageScanResultSelectType'", LinearLayout.class);
    selectTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mClick(p0);
      }
    });
    target.etStorageScanResultSize = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_size, "field 'etStorageScanResultSize'", EditText.class);
    target.etStorageScanResultPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_purchasePrice, "field 'etStorageScanResultPurchasePrice'", EditText.class);
    target.etStorageScanResultNum = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_num, "field 'etStorageScanResultNum'", EditText.class);
    target.tvStorageScanResultTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_storageScanResult_totalPrice, "field 'tvStorageScanResultTotalPrice'", TextView.class);
    target.etStorageScanResultSellPrice = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_sellPrice, "field 'etStorageScanResultSellPrice'", EditText.class);
    target.etStorageScanResultTime = Utils.findRequiredViewAsType(source, R.id.et_storageScanResult_time, "field 'etStorageScanResultTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_storageScanResult_sure, "field 'tvStorageScanResultSure' and method 'mClick'");
    target.tvStorageScanResultSure = Utils.castView(view, R.id.tv_storageScanResult_sure, "field 'tvStorageScanResultSure'", TextView.class);
    sureClickView = view;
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
    StorageScanResultActivity target = this.target;
    // target is cleared on the next line, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeTopCancel = null;
    target.tvTopTitle = null;
    target.tvStorageScanResultBarCode = null;
    target.etStorageScanResultName = null;
    target.tvStorageScanResultType = null;
    target.linearStorageScanResultSelectType = null;
    target.etStorageScanResultSize = null;
    target.etStorageScanResultPurchasePrice = null;
    target.etStorageScanResultNum = null;
    target.tvStorageScanResultTotalPrice = null;
    target.etStorageScanResultSellPrice = null;
    target.etStorageScanResultTime = null;
    target.tvStorageScanResultSure = null;

    // The listeners are removed before the references are dropped, so the views no longer point at
    // the activity through the forwarding listeners.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    selectTypeClickView.setOnClickListener(null);
    selectTypeClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
