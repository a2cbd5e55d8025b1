/*
 * Lists SelectCityBean.ListBean items in item_select_city rows.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.SelectCityBean;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<SelectCityBean.ListBean, BaseViewHolder> {
    public SelectCityAdapter(@Nullable List<SelectCityBean.ListBean> data) {
        super(R.layout.item_select_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCityBean.ListBean item) {
        // Passes the item's name, together with the tv_selectCity_name_item id, to the holder.
        helper.a(R.id.tv_selectCity_name_item,item.getName());
    }
}
