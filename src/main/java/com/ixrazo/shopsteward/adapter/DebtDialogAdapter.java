/*
 * Fills the credit record rows in the debt dialog with the staff name, the total paid price in
 * yuan, the category names joined into one line and the formatted creation time.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.MaintainRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

/**
 * 挂账记录dialogAdapter
 */

public class DebtDialogAdapter extends BaseQuickAdapter<MaintainRecordBean.ListBean, BaseViewHolder> {

    public DebtDialogAdapter(@Nullable List<MaintainRecordBean.ListBean> data) {
        super(R.layout.item_debt_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainRecordBean.ListBean item) {
        helper.b(R.id.linear_debtDialog_show_item).b(R.id.tv_debtDialog_settle_item);
        helper.setText(R.id.tv_debtDialog_staff_item,item.getTrade_admin_name());
        helper.setText(R.id.tv_debtDialog_money_item, item.getTotal_payprice()+"元");
        // Names are joined with the enumeration comma and the last one is cut off, so categories A
        // and B give "A、B"; an empty list shows the not-selected label, so the text is never blank
        // or left over from a reused row.
        if (item.getCategory().size()>0){
            String result = "";
            for (MaintainRecordBean.ListBean.CategoryBean bean : item.getCategory()){
                result += bean.getName()+"、";
            }
            result = result.substring(0, result.length()-1);
            helper.setText(R.id.tv_debtDialog_content_item, result);
        }else {
            helper.setText(R.id.tv_debtDialog_content_item, "未选择");
        }
        try {
            helper.setText(R.id.tv_debtDialog_time_item, DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
