/*
 * Binds current work orders: each MyWorkOrderBean.ListBean gives an item_monitoring_now row with
 * order number, joined category names, staff, car and formatted creation time. The detail button
 * and the show area are child click targets.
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

public class MonitoringNowAdapter extends BaseQuickAdapter<MyWorkOrderBean.ListBean, BaseViewHolder> {


    public MonitoringNowAdapter(@Nullable List<MyWorkOrderBean.ListBean> data) {
        super(R.layout.item_monitoring_now, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, MyWorkOrderBean.ListBean item) {

        //子控件点击事件
        helper.addOnClickListener(R.id.tv_monitoringNow_detail_item)
              .addOnClickListener(R.id.linear_monitoringNow_show_item);


        //num
        helper.setText(R.id.tv_monitoringNow_num_item,item.getOrder_no());


        //content
        if (item.getCategory().size() > 0){

            String content = "";
            for (MyWorkOrderBean.ListBean.CategoryBean category:item.getCategory()){

                // Only top-level category names are joined, each followed by "、"; sublists are not
                // read here.
                content = content+category.getName()+"、";
            }

            // Drops the final "、", so categories "A" and "B" give "A、B"; the size check above
            // guarantees there is one to drop.
            helper.setText(R.id.tv_monitoringNow_content_item,content.substring(0,content.length()-1));

        }else{

            // An empty category list shows "未选择" (not chosen).
            helper.setText(R.id.tv_monitoringNow_content_item,"未选择");
        }


        //back-staff
        helper.setText(R.id.tv_monitoringNow_content_staff,item.getTrade_admin_name());


        //user
        helper.setText(R.id.tv_monitoringNow_user_item,item.getCar_name());



        //time
        try {

            helper.setText(R.id.tv_monitoringNow_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0)).longValue()));
        } catch (IllegalAccessException e) {
            // A failure in Calculate.mul is only printed, and the time text is not set for this
            // bind.
            e.printStackTrace();
        }
    }


}
