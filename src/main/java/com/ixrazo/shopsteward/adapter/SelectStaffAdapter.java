/*
 * Lists plain strings in item_select_staff rows, passing each string itself with the
 * tv_selectStaff_name_item id.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;

import java.util.List;

public class SelectStaffAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectStaffAdapter(@Nullable List<String> data) {
        super(R.layout.item_select_staff, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.a(R.id.tv_selectStaff_name_item,item);
    }
}
