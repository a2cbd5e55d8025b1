/*
 * Lists long-standing customers: each UserManageBean.ListBean fills an item_longtime_user row with
 * customer name, plate, brand plus model and last visit time, and two child views are registered
 * for clicks.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.UserManageBean;

import java.util.List;

public class LongTimeUserAdapter extends BaseQuickAdapter<UserManageBean.ListBean, BaseViewHolder> {


    public LongTimeUserAdapter(@Nullable List<UserManageBean.ListBean> data) {
        super(R.layout.item_longtime_user, data);
    }


    /**
     * addOnClickListener routes taps on the record and call views to the adapter's item-child
     * click listener, not the row click. Brand and model are joined with no separator, so "X" and
     * "Y" give "XY".
     */
    @Override
    protected void convert(BaseViewHolder helper, UserManageBean.ListBean item) {

        //子控件点击事件
        helper.addOnClickListener(R.id.tv_longTimeUser_record_item) //维修记录
              .addOnClickListener(R.id.tv_longTimeUser_call_item); //打电话

        //customerName
        helper.setText(R.id.tv_longTimeUser_name_item,item.getCustomer_name());


        //plate
        helper.setText(R.id.tv_longTimeUser_plate_item,item.getName());


        //type
        helper.setText(R.id.tv_longTimeUser_type_item, item.getCar_brand_name() +item.getCar_model());


        //time
        helper.setText(R.id.tv_longTimeUser_time_item, "最后进店时间："+item.getLastintime());



        helper.getView(R.id.tv_longTimeUser_type_item).setSelected(true);
        helper.getView(R.id.tv_longTimeUser_time_item).setSelected(true);

    }


}
