/*
 * Binds each current work order to an item_myworkorder_now row showing the order number, the
 * joined category names, the car name and the creation time. Taps on the detail button and on the
 * show area go to the item-child click listener.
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

//现在工单
public class MyWorkOrderNowAdapter extends BaseQuickAdapter<MyWorkOrderBean.ListBean, BaseViewHolder> {


    public MyWorkOrderNowAdapter(@Nullable List<MyWorkOrderBean.ListBean> data) {
        super(R.layout.item_myworkorder_now, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrderBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_myWorkOrderNow_detail_item)
                .addOnClickListener(R.id.linear_myWorkOrderNow_show_item);

        helper.setText(R.id.tv_myWorkOrderNow_num_item, item.getOrder_no());

        // Names are joined with "、" and the trailing separator is cut off: categories A and B
        // build "A、B、" and show "A、B". The size check keeps substring from getting an empty
        // string, and an empty list shows "未选择".
        if (item.getCategory().size() > 0) {
            String content = "";

            for (MyWorkOrderBean.ListBean.CategoryBean gu : item.getCategory()) {
                content += gu.getName() + "、";
            }
            helper.setText(R.id.tv_myWorkOrderNow_content_item, content.substring(0, content.length() - 1));
        } else {
            helper.setText(R.id.tv_myWorkOrderNow_content_item, "未选择");
        }
        helper.setText(R.id.tv_myWorkOrderNow_user_item, item.getCar_name());
        // createtime is multiplied by 1000 before formatting; if IllegalAccessException is caught,
        // the time view is left unset.
        try {
            helper.setText(R.id.tv_myWorkOrderNow_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(), "1000", 0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
