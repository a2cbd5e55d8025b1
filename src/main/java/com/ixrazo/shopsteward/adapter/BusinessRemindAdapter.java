/*
 * Binds business reminder rows with the reminder type, the formatted creation time, the name from
 * the item's car info and the tip content, and shows a bottom action bar only for reminders whose
 * notify status is "0".
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.BusinessRemindBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

/**
 * 业务提醒adapter
 */

public class BusinessRemindAdapter extends BaseQuickAdapter<BusinessRemindBean.ListBean, BaseViewHolder> {

    public BusinessRemindAdapter(@Nullable List<BusinessRemindBean.ListBean> data) {
        super(R.layout.item_business_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessRemindBean.ListBean item) {
        helper.b(R.id.tv_businessRemind_neglect_item).b(R.id.tv_businessRemind_relationUser_item);
        // Status "0" keeps the action bar with its neglect and contact-user controls; any other
        // status hides it, and the else branch is needed because rows are recycled.
        if (item.getNotify_status().equals("0")){
            helper.getView(R.id.relative_businessRemind_bottom_item).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.relative_businessRemind_bottom_item).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_businessRemind_type_item, item.getType_title());
        // The time follows the same path as the other adapters here: Calculate.mul, then
        // Long.valueOf, then DateUtils.
        try {
            helper.setText(R.id.tv_businessRemind_time_item, DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_businessRemind_user_item, item.getCarinfo().getName());
        helper.setText(R.id.tv_businessRemind_content_item, item.getTipcontent());
    }
}
