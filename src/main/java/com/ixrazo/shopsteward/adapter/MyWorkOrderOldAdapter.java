/*
 * Binds each past work order to an item_myworkorder_old row showing the order number, mileage,
 * address, car name, creation time, score and joined category names. Only
 * linear_myWorkOrderOld_show_item is forwarded as a child click.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

public class MyWorkOrderOldAdapter extends BaseQuickAdapter<MyWorkOrderBean.ListBean, BaseViewHolder> {
    public MyWorkOrderOldAdapter(@Nullable List<MyWorkOrderBean.ListBean> data) {
        super(R.layout.item_myworkorder_old, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrderBean.ListBean item) {
        helper.addOnClickListener(R.id.linear_myWorkOrderOld_show_item);

        // A single category "A" builds "A、" and shows "A"; an empty list shows "未选择" instead,
        // which also keeps substring away from an empty string.
        if (item.getCategory().size() > 0) {
            String content = "";
            for (MyWorkOrderBean.ListBean.CategoryBean gu : item.getCategory()) {
                content += gu.getName() + "、";
            }
            helper.setText(R.id.tv_myWorkOrderOld_content_item, content.substring(0, content.length() - 1));

        } else {
            helper.setText(R.id.tv_myWorkOrderOld_content_item, "未选择");
        }

        helper.setText(R.id.tv_myWorkOrderOld_num_item, item.getOrder_no());
        helper.setText(R.id.tv_myWorkOrderOld_mileage_item, item.getMileage());
        helper.setText(R.id.tv_myWorkOrderOld_address_item, item.getRound_address());
        helper.setText(R.id.tv_myWorkOrderOld_user_item, item.getCar_name());

        // createtime "60" becomes "60000" before parsing. If IllegalAccessException is caught, the
        // time view keeps the recycled row's text.
        try {
            helper.setText(R.id.tv_myWorkOrderOld_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(), "1000", 0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The score is passed to setText as returned, with no prefix or formatting.
        helper.setText(R.id.tv_myWorkOrderOld_integral_item, item.getScorenum() );
    }
}
