/*
 * Binds supplier entries into rows showing the supplier name, contact person and phone number, and
 * passes the edit and call area ids to helper.b.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.SupplierListBean;

import java.util.List;

/**
 * 供货商的Adapter
 */

public class SupplierAdapter extends BaseQuickAdapter<SupplierListBean.ListBean,BaseViewHolder> {
    public SupplierAdapter(@Nullable List<SupplierListBean.ListBean> data) {
        super(R.layout.item_supplier, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SupplierListBean.ListBean item) {
        helper.b(R.id.relative_supplier_edit_item).b(R.id.relative_supplier_call_item);
        helper.setText(R.id.tv_supplier_supplierName_item,item.getName());
        // The labels are prepended by string concatenation, so a null contact name or phone
        // appears as the word null after its label.
        helper.setText(R.id.tv_supplier_contactName_item,"联系人:" + item.getContact_name());
        helper.setText(R.id.tv_supplier_phone_item,"电话:" + item.getContact_tel());
    }
}
