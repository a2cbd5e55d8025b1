/*
 * Binds the inventory activity's four view fields by id from a root view and nulls them on unbind.
 * The single-argument constructor uses the window's decor view as that root.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.ixrazo.shopsteward.R;

public class InventoryActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity only between construction and unbind; a null here makes a second unbind
     * throw IllegalStateException.
     */
    private InventoryActivity target;

    @UiThread
    public InventoryActivity_ViewBinding(InventoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryActivity_ViewBinding(InventoryActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or its view has another type, quoting the field
        // name, so a layout missing any of these views fails at bind time.
        target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel,
                "field 'relativeTopCancel'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title,
                "field 'tvTopTitle'", TextView.class);
        target.tabLayoutInventory = Utils.findRequiredViewAsType(source, R.id.tabLayout_inventory,
                "field 'tabLayoutInventory'", SlidingTabLayout.class);
        target.vpInventory = Utils.findRequiredViewAsType(source, R.id.vp_inventory,
                "field 'vpInventory'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a repeated call sees null and throws
        // rather than clearing again.
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.tabLayoutInventory = null;
        target.vpInventory = null;
    }
}
