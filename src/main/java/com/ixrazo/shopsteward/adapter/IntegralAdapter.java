/*
 * Lists the configured points options as checkbox rows, each checkbox taking the option title as
 * its text and the option's select flag as its checked state.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.BasicsSettingBean;

import java.util.List;

/**
 * 积分使用adapter
 */

public class IntegralAdapter extends BaseQuickAdapter<BasicsSettingBean.CfgBean.JifenBean, BaseViewHolder> {

    public IntegralAdapter(@Nullable List<BasicsSettingBean.CfgBean.JifenBean> data) {
        super(R.layout.item_integral, data);
    }

    /**
     * The checked state is set from the item on every bind, so a selection change shows only after
     * the item's flag is updated and the row is bound again.
     */
    @Override
    protected void convert(BaseViewHolder helper, BasicsSettingBean.CfgBean.JifenBean item) {
        helper.b(R.id.linear_integral_item);
        ((CheckBox)helper.getView(R.id.cb_integral_item)).setChecked(item.isSelect());
        ((CheckBox)helper.getView(R.id.cb_integral_item)).setText(item.getTitle());
    }
}
