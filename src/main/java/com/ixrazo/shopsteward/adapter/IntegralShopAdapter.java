/*
 * Binds each ShopListBean.ListBean into an item_integral_shop row: the name, the sales price after
 * a yuan sign, the stock after "库存:" (stock), and the top image loaded into the icon view through
 * GlideUtil.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.ShopListBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

public class IntegralShopAdapter extends BaseQuickAdapter<ShopListBean.ListBean, BaseViewHolder> {


    public IntegralShopAdapter(@Nullable List<ShopListBean.ListBean> data) {
        super(R.layout.item_integral_shop, data);
    }


    /**
     * Each call sets every view from the item alone, so a recycled row carries nothing over; image
     * loading is handed to GlideUtil with the adapter's mContext.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.ListBean item) {

        //title
        helper.setText(R.id.tv_integralShop_name_item,item.getName());

        //price
        helper.setText(R.id.tv_integralShop_price_item,"￥"+item.getSales_price());

        //stock
        helper.setText(R.id.tv_integralShop_stock_item,"库存:"+item.getStock());

        //img
        GlideUtil.loadNormalImg(mContext,item.getTopimage(),
                (ImageView) helper.getView(R.id.iv_integralShop_ico_item));
    }


}
