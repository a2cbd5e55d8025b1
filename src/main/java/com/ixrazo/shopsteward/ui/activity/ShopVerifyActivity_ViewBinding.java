/*
 * Connects ShopVerifyActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view id in a source view, casts it and stores it in the matching activity field.
 * Six of those views also get a debouncing click listener that forwards to mClick. They are kept
 * in view1 to view6 so unbind can detach their listeners, and unbind nulls every field, so a
 * binding can be released only once.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrazo.shopsteward.R;

public class ShopVerifyActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private ShopVerifyActivity target;

    @UiThread
    public ShopVerifyActivity_ViewBinding(ShopVerifyActivity target) {
        // This constructor searches the window's decor view, so it must run after setContentView,
        // as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopVerifyActivity_ViewBinding(final ShopVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing from the source, so
        // the layout must contain every bound id.
        view = Utils.findRequiredView(source, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel' and method 'mClick'");
        target.relativeTopOrangeCancel = Utils.castView(view, R.id.relative_topOrange_cancel, "field 'relativeTopOrangeCancel'", RelativeLayout.class);
        // Kept so unbind can remove this listener later.
        view1 = view;
        // The debouncing listener suppresses rapid repeat taps and passes the view to mClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // Views without a click handler are looked up and cast in a single call.
        target.tvTopOrangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_topOrange_title, "field 'tvTopOrangeTitle'", TextView.class);
        target.tvShopVerifyConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_consigneeName, "field 'tvShopVerifyConsigneeName'", TextView.class);
        target.tvShopVerifyConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_consigneePhone, "field 'tvShopVerifyConsigneePhone'", TextView.class);
        target.tvShopVerifyConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_consigneeAddress, "field 'tvShopVerifyConsigneeAddress'", TextView.class);
        // The consignee panel is bound both as a field, for visibility changes, and as a click
        // source that opens the address picker.
        view = Utils.findRequiredView(source, R.id.relative_shopVerify_consignee, "field 'relativeShopVerifyConsignee' and method 'mClick'");
        target.relativeShopVerifyConsignee = Utils.castView(view, R.id.relative_shopVerify_consignee, "field 'relativeShopVerifyConsignee'", RelativeLayout.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_shopVerify_addAddress, "field 'relativeShopVerifyAddAddress' and method 'mClick'");
        target.relativeShopVerifyAddAddress = Utils.castView(view, R.id.relative_shopVerify_addAddress, "field 'relativeShopVerifyAddAddress'", RelativeLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.ivShopVerifyShopIco = Utils.findRequiredViewAsType(source, R.id.iv_shopVerify_shopIco, "field 'ivShopVerifyShopIco'", ImageView.class);
        target.tvShopVerifyShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_shopName, "field 'tvShopVerifyShopName'", TextView.class);
        target.tvShopVerifyShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_shopPrice, "field 'tvShopVerifyShopPrice'", TextView.class);
        // The minus and plus buttons both reach mClick, and their ids tell the handler which way
        // to change the count.
        view = Utils.findRequiredView(source, R.id.tv_shopVerify_numMin, "field 'tvShopVerifyNumMin' and method 'mClick'");
        target.tvShopVerifyNumMin = Utils.castView(view, R.id.tv_shopVerify_numMin, "field 'tvShopVerifyNumMin'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        // The quantity text the activity reads and rewrites; it is the only store of the count.
        target.tvShopVerifyNum = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_num, "field 'tvShopVerifyNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_shopVerify_numAdd, "field 'tvShopVerifyNumAdd' and method 'mClick'");
        target.tvShopVerifyNumAdd = Utils.castView(view, R.id.tv_shopVerify_numAdd, "field 'tvShopVerifyNumAdd'", TextView.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.tvShopVerifyTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_totalPrice, "field 'tvShopVerifyTotalPrice'", TextView.class);
        // Listener for the buy panel, whose click ends in createOrder.
        view = Utils.findRequiredView(source, R.id.relative_shopVerify_buy, "field 'relativeShopVerifyBuy' and method 'mClick'");
        target.relativeShopVerifyBuy = Utils.castView(view, R.id.relative_shopVerify_buy, "field 'relativeShopVerifyBuy'", RelativeLayout.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mClick(v);
            }
        });
        target.tvShopVerifyNumShow = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_numShow, "field 'tvShopVerifyNumShow'", TextView.class);
        target.tvShopVerifyXiaojiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_xiaojiPrice, "field 'tvShopVerifyXiaojiPrice'", TextView.class);
        target.tvShopVerifyCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_countTxt, "field 'tvShopVerifyCountTxt'", TextView.class);
        target.tvShopVerifyFreight = Utils.findRequiredViewAsType(source, R.id.tv_shopVerify_freight, "field 'tvShopVerifyFreight'", TextView.class);
    }

    /**
     * One slot for each view that received a listener, in binding order; unbind clears each of
     * them.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @Override
    @CallSuper
    public void unbind() {
        ShopVerifyActivity target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so any later call sees the binding as already released.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout's views. The
        // activity must not touch these fields after this point.
        target.relativeTopOrangeCancel = null;
        target.tvTopOrangeTitle = null;
        target.tvShopVerifyConsigneeName = null;
        target.tvShopVerifyConsigneePhone = null;
        target.tvShopVerifyConsigneeAddress = null;
        target.relativeShopVerifyConsignee = null;
        target.relativeShopVerifyAddAddress = null;
        target.ivShopVerifyShopIco = null;
        target.tvShopVerifyShopName = null;
        target.tvShopVerifyShopPrice = null;
        target.tvShopVerifyNumMin = null;
        target.tvShopVerifyNum = null;
        target.tvShopVerifyNumAdd = null;
        target.tvShopVerifyTotalPrice = null;
        target.relativeShopVerifyBuy = null;
        target.tvShopVerifyNumShow = null;
        target.tvShopVerifyXiaojiPrice = null;
        target.tvShopVerifyCountTxt = null;
        target.tvShopVerifyFreight = null;

        // Listeners are removed through the stored views rather than the activity fields, because
        // those fields are already null.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
