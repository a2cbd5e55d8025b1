/*
 * Shows invitation records: each InviteRecordBean.ListBean becomes an item_invite_record row with
 * the formatted creation time, the invitee's mobile, a yes/no official-shop flag and the reward
 * state, each flag colored to match.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.InviteRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean.ListBean, BaseViewHolder> {


    public InviteRecordAdapter(@Nullable List<InviteRecordBean.ListBean> data) {
        super(R.layout.item_invite_record, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean.ListBean item) {

        //time
        try {
            ((TextView) helper.getView(R.id.tv_inviteRecord_time_item))
                    .setText(DateUtils.timetodate(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0)).longValue()));
        } catch (IllegalAccessException e) {
            // If Calculate.mul throws IllegalAccessException the trace is printed and binding
            // continues without a time; these rows format through DateUtils.timetodate, not
            // getDateToString.
            e.printStackTrace();
        }

        //phone
        helper.setText(R.id.tv_inviteRecord_phone_item,item.getTrade_child_mobile());


        //isOfficial
        if (item.getShoplevel().equals("1")){//yes

            // Only a shoplevel of exactly "1" shows "是" (yes) in black; any other value falls to
            // "否" (no) in gray.
            helper.setText(R.id.tv_inviteRecord_isOfficial_item,"是");

            ((TextView) helper.getView(R.id.tv_inviteRecord_isOfficial_item))
                    .setTextColor(mContext.getResources().getColor(R.color.black_2a2));

        }else{//no

            helper.setText(R.id.tv_inviteRecord_isOfficial_item,"否");

            ((TextView) helper.getView(R.id.tv_inviteRecord_isOfficial_item))
                    .setTextColor(mContext.getResources().getColor(R.color.gray_8484));
        }

        //award
        if (item.getRegard_status().equals("1")){//已发放

            // Only regard_status "1" shows the parent reward amount followed by "元已发放" (yuan
            // issued) in orange; for example, amount "10" becomes "10元已发放".
            helper.setText(R.id.tv_inviteRecord_award_item,item.getRegard_parent_amount()+"元已发放");

            ((TextView) helper.getView(R.id.tv_inviteRecord_award_item))
                    .setTextColor(mContext.getResources().getColor(R.color.orange_fb6));

        }else{//未发放

            // Every other status shows "无奖励" (no reward) in gray and no amount.
            helper.setText(R.id.tv_inviteRecord_award_item,"无奖励");

            ((TextView) helper.getView(R.id.tv_inviteRecord_award_item))
                    .setTextColor(mContext.getResources().getColor(R.color.gray_8484));
        }


    }


}
