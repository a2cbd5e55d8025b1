/*
 * Fills the activity's two bound view fields by looking up their ids under a root view, and nulls
 * them on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.NoScrollViewPager;

public class IntegralShopActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private IntegralShopActivity target;

    @UiThread
    public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is of another class, naming the field in the
        // message.
        target.vpIntegralShop = Utils.findRequiredViewAsType(source, R.id.vp_integralShop, "field 'vpIntegralShop'",
                NoScrollViewPager.class);
        target.tabLayoutIntegralShop = Utils.findRequiredViewAsType(source, R.id.tabLayout_integralShop,
                "field 'tabLayoutIntegralShop'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpIntegralShop = null;
        target.tabLayoutIntegralShop = null;
    }
}
