/*
 * Binds the four header, tab and pager views of MyWorkOrderActivity from a view tree into the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, and the two-argument one does the lookups.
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

import com.flyco.tablayout.CommonTabLayout;
import com.ixrazo.shopsteward.R;

public class MyWorkOrderActivity_ViewBinding implements Unbinder {
    private MyWorkOrderActivity target;

    @UiThread
    public MyWorkOrderActivity_ViewBinding(MyWorkOrderActivity target) {
        // The decor view is the window's root, so the activity's content view must already be set
        // before this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWorkOrderActivity_ViewBinding(MyWorkOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.relativeTopCancel = Utils.findRequiredViewAsType(source, R.id.relative_top_cancel, "field 'relativeTopCancel'", RelativeLayout.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.tabLayoutMyWorkOrder = Utils.findRequiredViewAsType(source, R.id.tabLayout_myWorkOrder, "field 'tabLayoutMyWorkOrder'", CommonTabLayout.class);
        target.vpMyWorkOrder = Utils.findRequiredViewAsType(source, R.id.vp_myWorkOrder, "field 'vpMyWorkOrder'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWorkOrderActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relativeTopCancel = null;
        target.tvTopTitle = null;
        target.tabLayoutMyWorkOrder = null;
        target.vpMyWorkOrder = null;
    }
}
