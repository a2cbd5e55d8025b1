/*
 * Lists the items being verified, each showing its name with its specs and the quantity used.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryTowBean;

import java.util.List;

/**
 * 核对商品列表的adapter
 */

public class VerifyAdapter extends BaseQuickAdapter<InventoryTowBean.ListBean,BaseViewHolder> {
    public VerifyAdapter(@Nullable List<InventoryTowBean.ListBean> data) {
        super(R.layout.item_verify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryTowBean.ListBean item) {
        // Name and specs are concatenated with no separator between them.
        helper.setText(R.id.tv_verify_name_item,item.getName()+item.getSpecs());
        helper.getView(R.id.tv_verify_name_item).setSelected(true);
        // The count is prefixed with "X ", so a use number of 3 reads "X 3".
        helper.setText(R.id.tv_verify_num_item,"X "+ item.getUseNum());
    }
}
