/*
 * Lists SupplierListBean.ListBean items in item_select_supplier rows, passing each item's name
 * with the tv_selectSupplier_name_item id to the holder.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.SupplierListBean;

import java.util.List;

public class SelectSupplierAdapter extends BaseQuickAdapter<SupplierListBean.ListBean, BaseViewHolder> {
    public SelectSupplierAdapter(@Nullable List<SupplierListBean.ListBean> data) {
        super(R.layout.item_select_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierListBean.ListBean item) {
        helper.a(R.id.tv_selectSupplier_name_item,item.getName());
    }
}
