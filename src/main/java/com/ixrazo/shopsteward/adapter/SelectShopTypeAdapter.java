/*
 * Lists InventoryOneBean.ListBean items by name, reusing the item_select_supplier row layout and
 * its tv_selectSupplier_name_item view.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InventoryOneBean;

import java.util.List;

public class SelectShopTypeAdapter extends BaseQuickAdapter<InventoryOneBean.ListBean, BaseViewHolder> {
    public SelectShopTypeAdapter(@Nullable List<InventoryOneBean.ListBean> data) {
        super(R.layout.item_select_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryOneBean.ListBean item) {
        helper.a(R.id.tv_selectSupplier_name_item,item.getName());
    }
}
