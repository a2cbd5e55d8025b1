/*
 * Binds customer entries into rows with the customer name, a vehicle line and the mobile number,
 * and passes the edit, history and call area ids to helper.b.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.UserManageBean;

import java.util.List;

/**
 * 用户管理的adapter
 */

public class UserManageAdapter extends BaseQuickAdapter<UserManageBean.ListBean,BaseViewHolder> {
    public UserManageAdapter(@Nullable List<UserManageBean.ListBean> data) {
        super(R.layout.item_user_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManageBean.ListBean item) {
        helper.b(R.id.linear_userManage_edit_item).b(R.id.linear_userManage_history_item).b(R.id.relative_userManage_call_item);
        helper.setText(R.id.tv_userManage_name_item,item.getCustomer_name());
        // When brand and model are both empty, only getName is shown. Otherwise getName goes on
        // the first line and brand plus model on the second, joined without a space, so name "A",
        // brand "B" and model "C" show as "A" over "BC".
        if(item.getCar_brand_name().length()<=0&&item.getCar_model().length()<=0){
            helper.setText(R.id.tv_userManage_carMsg_item,item.getName());
        }else{
            helper.setText(R.id.tv_userManage_carMsg_item,item.getName()+"\n"+item.getCar_brand_name()+item.getCar_model());
        }
        helper.setText(R.id.tv_userManage_phone_item,item.getCustomer_mobile());
    }
}
