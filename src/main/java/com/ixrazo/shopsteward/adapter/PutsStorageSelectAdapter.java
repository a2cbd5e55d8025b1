/*
 * Lists people in item_puts_storage_select rows, showing only each nickname. convert registers no
 * child clicks, so selection is handled outside this method.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.SelectPeopleBean;

import java.util.List;

public class PutsStorageSelectAdapter extends BaseQuickAdapter<SelectPeopleBean.ListBean, BaseViewHolder> {

    public PutsStorageSelectAdapter(@Nullable List<SelectPeopleBean.ListBean> data) {
        super(R.layout.item_puts_storage_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPeopleBean.ListBean item) {
        helper.setText(R.id.tv_putsStorageSelect_name_item, item.getNickname());
    }
}
