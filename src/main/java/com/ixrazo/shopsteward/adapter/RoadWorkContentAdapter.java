/*
 * Shows each work-order item with its title, its quantity and a status tag, and forwards taps on
 * the tag to the item-child click listener.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.OrderInfoBean;

import java.util.List;

public class RoadWorkContentAdapter extends BaseQuickAdapter<OrderInfoBean.OrderinfoBean.ItemsBean, BaseViewHolder> {

    public RoadWorkContentAdapter(@Nullable List<OrderInfoBean.OrderinfoBean.ItemsBean> data) {
        super(R.layout.item_roadwork_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean.OrderinfoBean.ItemsBean item) {
        helper.addOnClickListener(R.id.tv_roadWorkContent_type_item);

        helper.setText(R.id.tv_roadWorkContent_name_item, item.getTitle());
        helper.getView(R.id.tv_roadWorkContent_name_item).setSelected(true);
        // For example, product_num 3 shows "X 3".
        helper.setText(R.id.tv_roadWorkContent_num_item, "X " + item.getProduct_num());

        // Status "0" shows 施工中 with an orange outline and orange text, and any other value shows
        // 已完工 on a blue background with white text. equals is called on the status, so it must not
        // be null. Background and text colour are set in both branches so a recycled tag never
        // mixes the two styles.
        if (item.getStatus().equals("0")) {
            helper.setText(R.id.tv_roadWorkContent_type_item, "施工中");
            helper.getView(R.id.tv_roadWorkContent_type_item).setBackground(
                    mContext.getResources().getDrawable(R.drawable.bg_circle_orange_line_36));
            ((TextView) helper.getView(R.id.tv_roadWorkContent_type_item)).setTextColor(
                    mContext.getResources().getColor(R.color.orange_ff7));
        } else {
            helper.setText(R.id.tv_roadWorkContent_type_item, "已完工");
            helper.getView(R.id.tv_roadWorkContent_type_item).setBackground(
                    mContext.getResources().getDrawable(R.drawable.bg_circle_blue_91c_36));
            ((TextView) helper.getView(R.id.tv_roadWorkContent_type_item)).setTextColor(
                    mContext.getResources().getColor(R.color.white));
        }
    }
}
