/*
 * Binds each address entry into a list row: contact name, mobile number, the area text joined
 * directly to the street address, and a default marker shown only when the isdefault flag equals
 * "1".
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.AddressManageBean;

import java.util.List;

/**
 * 地址管理adapter
 */

public class AddressManageAdapter extends BaseQuickAdapter<AddressManageBean.ListBean, BaseViewHolder> {

    public AddressManageAdapter(@Nullable List<AddressManageBean.ListBean> data) {
        super(R.layout.item_address_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManageBean.ListBean item) {
        helper.b(R.id.tv_addressManage_edit_item).b(R.id.tv_addressManage_delete_item);
        helper.setText(R.id.tv_addressManage_name_item,item.getName());
        helper.setText(R.id.tv_addressManage_phone_item,item.getMobile());
        helper.setText(R.id.tv_addressManage_address_item,item.getArea_text()+item.getAddress());
        // Both branches set visibility because rows are reused; INVISIBLE rather than GONE keeps
        // the marker's space, so every row has the same height whether or not it is the default
        // address.
        if (item.getIsdefault().equals("1")){
            helper.getView(R.id.linear_addressManage_default_item).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.linear_addressManage_default_item).setVisibility(View.INVISIBLE);
        }
    }
}
