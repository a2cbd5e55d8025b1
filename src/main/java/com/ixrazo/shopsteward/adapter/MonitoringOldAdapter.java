/*
 * Binds past work orders into item_monitoring_old rows, showing order number, mileage, joined
 * category names, staff, car and formatted creation time. It matches the current-order list except
 * for the added mileage, and only the show area is registered for child clicks.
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

public class MonitoringOldAdapter extends BaseQuickAdapter<MyWorkOrderBean.ListBean, BaseViewHolder> {


    public MonitoringOldAdapter(@Nullable List<MyWorkOrderBean.ListBean> data) {
        super(R.layout.item_monitoring_old, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrderBean.ListBean item) {

        //子控件点击事件
        helper.addOnClickListener(R.id.linear_monitoringOld_show_item);



        //num
        helper.setText(R.id.tv_monitoringOld_num_item,item.getOrder_no());


        //mileage
        helper.setText(R.id.tv_monitoringOld_mileage_item,item.getMileage());


        //content
        if (item.getCategory().size() > 0){

            String content = "";
            for (MyWorkOrderBean.ListBean.CategoryBean category:item.getCategory()){

                // Each category name gets a trailing "、", so a fixed one-character cut below
                // removes the last separator.
                content = content+category.getName()+"、";
            }

            // Example: categories "A", "B" and "C" build "A、B、C、" and display "A、B、C".
            helper.setText(R.id.tv_monitoringOld_content_item,content.substring(0,content.length()-1));

        }else{

            // No categories shows "未选择" (not chosen) in place of a list.
            helper.setText(R.id.tv_monitoringOld_content_item,"未选择");
        }


        //back-staff
        helper.setText(R.id.tv_monitoringOld_content_staff,item.getTrade_admin_name());


        //user
        helper.setText(R.id.tv_monitoringOld_user_item,item.getCar_name());



        //time
        try {

            helper.setText(R.id.tv_monitoringOld_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0)).longValue()));
        } catch (IllegalAccessException e) {
            // IllegalAccessException from Calculate.mul is printed, and the time view gets no new
            // text on this bind.
            e.printStackTrace();
        }

    }


}
