/*
 * Fills an item_inventory row per InventoryTowBean.ListBean with name, specs, stock count, average
 * in-price after a yuan sign and sale price after "销售价" (sale price).
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

public class InventoryAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean, BaseViewHolder> {


    public InventoryAdapter(@Nullable List<InventoryTowBean.ListBean> data) {
        super(R.layout.item_inventory, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InventoryTowBean.ListBean item) {


        //name
        helper.setText(R.id.tv_inventory_name_item,item.getName());
        // A TextView only scrolls its text when it is selected, if the layout gives it marquee
        // ellipsizing. It is set on every bind because rows are recycled.
        helper.getView(R.id.tv_inventory_name_item).setSelected(true);

        //specs
        helper.setText(R.id.tv_inventory_specs_item,item.getSpecs());
        // Same selected state for the specs text, so long specs can scroll the same way.
        helper.getView(R.id.tv_inventory_specs_item).setSelected(true);

        //inventoryNum
        helper.setText(R.id.tv_inventory_num_item,item.getStock_num());

        //truePrice
        helper.setText(R.id.tv_inventory_truePrice_item,"￥"+item.getIn_avgprice());

        //shopPrice
        helper.setText(R.id.tv_inventory_shopPrice_item,"销售价"+item.getSale_price());

    }


}
