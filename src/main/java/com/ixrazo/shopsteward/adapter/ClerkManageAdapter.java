/*
 * Binds staff rows with avatar, nickname, a role label and mobile number, and hides the divider on
 * the first row.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.ClerkManageBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

/**
 * 店员管理adapter
 */

public class ClerkManageAdapter extends BaseQuickAdapter<ClerkManageBean.ListBean, BaseViewHolder> {

    public ClerkManageAdapter(@Nullable List<ClerkManageBean.ListBean> data) {
        super(R.layout.item_clerk_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClerkManageBean.ListBean item) {
        helper.b(R.id.relative_clerkManage_edit_item);
        // The top row has no divider and every other position shows it; both branches are set
        // because holders are reused.
        if (helper.getPosition() == 0){
            helper.getView(R.id.view_clerkManage_divide_item).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.view_clerkManage_divide_item).setVisibility(View.VISIBLE);
        }
        // GlideUtil loads the avatar into the icon on every bind.
        GlideUtil.loadNormalImg(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.iv_clerkManage_ico_item));
        helper.setText(R.id.tv_clerkManage_name_item,item.getNickname());
        // Type "1" is labelled shop owner; every other type value is labelled clerk.
        if (item.getType().equals("1")){
            helper.setText(R.id.tv_clerkManage_type_item,"店主");
        }else {
            helper.setText(R.id.tv_clerkManage_type_item,"店员");
        }
        helper.setText(R.id.tv_clerkManage_phone_item,item.getMobile());
    }
}
