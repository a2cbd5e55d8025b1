/*
 * Fills balance history rows with the remark, a formatted creation time and the amount, signed and
 * coloured by comparing the balance after the change with the balance before it.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.BalanceRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

/**
 * 余额记录adapter
 */

public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecordBean.ListBean, BaseViewHolder> {

    public BalanceRecordAdapter(@Nullable List<BalanceRecordBean.ListBean> data) {
        super(R.layout.item_balance_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.ListBean item) {
        helper.setText(R.id.tv_balanceRecord_name_item,item.getRemark());
        // Createtime and "1000" go through Calculate.mul with 0 as the third argument,
        // Long.valueOf parses the result, and DateUtils formats it; on IllegalAccessException the
        // trace is printed and the time is not set.
        try {
            ((TextView)helper.getView(R.id.tv_balanceRecord_time_item)).setText(DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(), "1000", 0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Only a compare result of exactly 1 counts as an increase, shown in blue with a plus
        // sign; every other result takes the minus branch in orange.
        if (Calculate.compare(item.getAfter_num(), item.getBefore_num()) == 1) {
            ((TextView) helper.getView(R.id.tv_balanceRecord_num_item)).setTextColor(mContext.getResources().getColor(R.color.blue_249));
            ((TextView)helper.getView(R.id.tv_balanceRecord_num_item)).setText("+" + item.getAmount_num());
        } else {
            ((TextView)helper.getView(R.id.tv_balanceRecord_num_item)).setTextColor(mContext.getResources().getColor(R.color.orange_fb6));
            ((TextView)helper.getView(R.id.tv_balanceRecord_num_item)).setText("-" + item.getAmount_num());
        }

    }
}
