/*
 * Shows orders awaiting settlement with order number, customer and staff, then one inflated row
 * per service category holding a coloured marker, the category name and its sub-item names on one
 * line.
 */
package com.ixrazo.shopsteward.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;

import java.util.List;

/**
 * 结算提醒adapter
 */

public class CheckOutRemindAdapter extends BaseQuickAdapter<MyWorkOrderBean.ListBean, BaseViewHolder> {

    public CheckOutRemindAdapter(@Nullable List<MyWorkOrderBean.ListBean> data) {
        super(R.layout.item_checkout_remind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrderBean.ListBean item) {
        helper.b(R.id.tv_checkOutRemind_goPay_item);
        helper.setText(R.id.tv_checkOutRemind_orderNum_item,"订单"+item.getOrder_no());
        helper.setText(R.id.tv_checkOutRemind_user_item,item.getCar_name());
        helper.setText(R.id.tv_checkOutRemind_staff_item,item.getTrade_admin_name());
        ((LinearLayout)helper.getView(R.id.linear_checkOutRemind_add_item)).removeAllViews();
        if (item.getCategory().size()>0){
            for (MyWorkOrderBean.ListBean.CategoryBean bean : item.getCategory()){
                // The category's keywords string is passed to Color.parseColor for the marker, and
                // the marker background is cast to GradientDrawable, so the layout must give it a
                // shape drawable.
                View view = LayoutInflater.from(mContext).inflate(R.layout.addview_checkout_remind,null);
                ((GradientDrawable)view.findViewById(R.id.view_checkOutRemind_title_addView).getBackground()).setColor(Color.parseColor(bean.getKeywords()));
                ((TextView)view.findViewById(R.id.tv_checkOutRemind_title_addView)).setText(bean.getName());
                if (bean.getSublist().size()>0){
                    String result = "";
                    for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean subChildBean : bean.getSublist()){
                        result += subChildBean.getName()+"、";
                    }
                    // Sub-items A and B build "A、B、", and cutting the last character gives "A、B";
                    // with no sub-items the content view keeps its inflated default text.
                    result = result.substring(0, result.length()-1);
                    ((TextView)view.findViewById(R.id.tv_checkOutRemind_content_addView)).setText(result);
                }
                ((LinearLayout)helper.getView(R.id.linear_checkOutRemind_add_item)).addView(view);
            }
        }
    }
}
