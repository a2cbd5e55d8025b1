/*
 * Lists customers with outstanding credit, showing customer name and name separated by two spaces,
 * and the credit amount with a yuan suffix.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.UserManageBean;

import java.util.List;

/**
 * 挂账adapter
 */

public class DebtAdapter extends BaseQuickAdapter<UserManageBean.ListBean, BaseViewHolder> {

    public DebtAdapter(@Nullable List<UserManageBean.ListBean> data) {
        super(R.layout.item_debt, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManageBean.ListBean item) {
        helper.b(R.id.linear_debt_record_item).b(R.id.tv_debt_clear_item).b(R.id.tv_debt_call_item);
        helper.setText(R.id.tv_debt_name_item,item.getCustomer_name()+"  "+item.getName());
        // The amount is shown as received with only the currency suffix added, so "120.5" reads
        // "120.5元".
        helper.setText(R.id.tv_debt_money_item, item.getCredit_amount()+"元");
    }
}
