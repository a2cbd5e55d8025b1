/*
 * Renders stock-in and stock-out receipt rows: the item type picks the icon and whether the user
 * line appears, then product name with specs, time, quantity, staff name and supplier are filled,
 * with a fallback label when no supplier name is given.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.BankReceiptBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

/**
 * 出入库回单adapter
 */

public class BankReceiptAdapter extends BaseQuickAdapter<BankReceiptBean.ListBean, BaseViewHolder> {

    public BankReceiptAdapter(@Nullable List<BankReceiptBean.ListBean> data) {
        super(R.layout.item_bank_receipt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankReceiptBean.ListBean item) {
        // Only type "in" is treated as stock-in; any other value shows the outbound icon and the
        // user line.
        if (item.getType().equals("in")){
            ((ImageView)helper.getView(R.id.iv_bankReceipt_type_item)).setImageResource(R.drawable.ruku_ico);
            helper.getView(R.id.tv_bankReceipt_use_item).setVisibility(View.GONE);
        }else {
            ((ImageView)helper.getView(R.id.iv_bankReceipt_type_item)).setImageResource(R.drawable.chuku_ico);
            helper.getView(R.id.tv_bankReceipt_use_item).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_bankReceipt_use_item,"使用者:"+item.getOut_username());
        }
        helper.setText(R.id.tv_bankReceipt_shopName_item, item.getProduct_name()+" "+item.getSpecs());
        // Marking the TextView selected lets a marquee ellipsize scroll a long name, if the row
        // layout asks for marquee.
        helper.getView(R.id.tv_bankReceipt_shopName_item).setSelected(true);
        try {
            helper.setText(R.id.tv_bankReceipt_time_item, DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_bankReceipt_num_item, item.getProd_num());
        helper.setText(R.id.tv_bankReceipt_staffName_item, item.getTrade_admin_name());
        // An empty supplier name falls back to the default supplier label, so the row never shows
        // a bare prefix.
        if (item.getProduct_supplier_name().length()>0){
            helper.setText(R.id.tv_bankReceipt_supplier_item, "供应商:"+item.getProduct_supplier_name());
        }else {
            helper.setText(R.id.tv_bankReceipt_supplier_item, "供应商:默认供应商");
        }
    }
}
