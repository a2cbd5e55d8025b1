/*
 * Finds the fragment's list, no-data and refresh views in an inflated layout, assigns them to its
 * fields, and clears them again on unbind; this binding sets no click listeners.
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

public class DepotHandSelectFragment_ViewBinding implements Unbinder {
    private DepotHandSelectFragment target;

    @UiThread
    public DepotHandSelectFragment_ViewBinding(DepotHandSelectFragment target, View source) {
        // Each lookup fails if the id is missing from the layout or the view is of another type.
        this.target = target;

        target.recyclerDepotHandSelect = Utils.findRequiredViewAsType(source, R.id.recycler_depotHandSelect, "field 'recyclerDepotHandSelect'", RecyclerView.class);
        target.relativeNoData = Utils.findRequiredViewAsType(source, R.id.relative_noData, "field 'relativeNoData'", RelativeLayout.class);
        target.srDepotHandSelect = Utils.findRequiredViewAsType(source, R.id.sr_depotHandSelect, "field 'srDepotHandSelect'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is already null; nulling the fields is what lets the
        // fragment's callbacks detect that the view is gone.
        DepotHandSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerDepotHandSelect = null;
        target.relativeNoData = null;
        target.srDepotHandSelect = null;
    }
}
