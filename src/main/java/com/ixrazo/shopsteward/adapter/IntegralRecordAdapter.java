/*
 * Binds one points-record row per IntegralRecordBean.ListBean into item_integral_record, showing
 * the remark, the formatted creation time and a signed, colored score change.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.IntegralRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecordBean.ListBean, BaseViewHolder> {


    public IntegralRecordAdapter(@Nullable List<IntegralRecordBean.ListBean> data) {
        super(R.layout.item_integral_record, data);
    }


    /**
     * BaseQuickAdapter calls this for each row it binds. The creation time is passed with "1000"
     * and 0 to Calculate.mul, parsed as a long and formatted by DateUtils.getDateToString. Only a
     * Calculate.compare result of exactly 1 for after_num against before_num gives blue text with
     * "+". Any other result, including equal values, gives orange text with "-". Both branches set
     * color and text, so a recycled row never keeps another item's styling.
     */
    @Override
    protected void convert(BaseViewHolder helper, IntegralRecordBean.ListBean item) {

        //title
        helper.setText(R.id.tv_integralRecord_name_item,item.getRemark());

        //time
        try {
            ((TextView) helper.getView(R.id.tv_integralRecord_time_item))
                    .setText(DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000",0)).longValue()));
        } catch (IllegalAccessException e) {
            // Calculate.mul declares IllegalAccessException; on failure the trace is printed and
            // the row goes on binding without setting the time text.
            e.printStackTrace();
        }

        //num
        if ( Calculate.compare(item.getAfter_num(), item.getBefore_num()) == 1){

            ((TextView) helper.getView(R.id.tv_integralRecord_num_item))
                    .setTextColor(mContext.getResources().getColor(R.color.blue_249));

            ((TextView) helper.getView(R.id.tv_integralRecord_num_item))
                    .setText("+"+item.getScore_num());
        }else{

            ((TextView) helper.getView(R.id.tv_integralRecord_num_item))
                    .setTextColor(mContext.getResources().getColor(R.color.orange_fb6));

            ((TextView) helper.getView(R.id.tv_integralRecord_num_item))
                    .setText("-"+item.getScore_num());
        }



    }


}
