/*
 * Looks up the fragment's recycler, refresh layout and no-data view in the inflated view and
 * stores them in the fragment's fields. On unbind it clears those fields and drops its reference
 * to the fragment.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StorageSelectNowFragment_ViewBinding implements Unbinder {
    private StorageSelectNowFragment target;

    @UiThread
    public StorageSelectNowFragment_ViewBinding(StorageSelectNowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or has another type,
        // naming the field in the message.
        target.recyclerStorageSelectNow = Utils.findRequiredViewAsType(source, R.id.recycler_storageSelectNow, "field 'recyclerStorageSelectNow'", RecyclerView.class);
        target.srStorageSelectNow = Utils.findRequiredViewAsType(source, R.id.sr_storageSelectNow, "field 'srStorageSelectNow'", SmartRefreshLayout.class);
        target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorageSelectNowFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerStorageSelectNow = null;
        target.srStorageSelectNow = null;
        target.relativeNoData = null;
    }
}
