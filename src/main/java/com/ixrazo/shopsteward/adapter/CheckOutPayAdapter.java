/*
 * Lists the order items on the checkout screen, one row per item with its title, quantity, sale
 * price and work price.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.CheckOutPayBean;

import java.util.List;

/**
 * 结算界面adapter
 */

public class CheckOutPayAdapter extends BaseQuickAdapter<CheckOutPayBean.OrderinfoBean.ItemsBean, BaseViewHolder> {

    public CheckOutPayAdapter(@Nullable List<CheckOutPayBean.OrderinfoBean.ItemsBean> data) {
        super(R.layout.item_checkout_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOutPayBean.OrderinfoBean.ItemsBean item) {
        // Title and quantity are joined by an asterisk, so title "Tyre" with quantity 2 shows as
        // "Tyre*2".
        helper.setText(R.id.tv_checkOutPay_title_item,item.getTitle()+"*"+item.getProduct_num());
        // The selected state lets a long title scroll as a marquee if the layout enables it.
        helper.getView(R.id.tv_checkOutPay_title_item).setSelected(true);
        helper.setText(R.id.tv_checkOutPay_partsPrice_item,item.getSale_price());
        helper.setText(R.id.tv_checkOutPay_timePrice_item,item.getWork_price());
    }
}
