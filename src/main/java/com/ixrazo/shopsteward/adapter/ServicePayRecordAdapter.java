/*
 * Fills item_service_pay_record rows with each order's trade_admin_name, its pay amount prefixed
 * with ￥, a payment-method label and two dates formatted by DateUtils.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.ServicePayRecordBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;

import java.util.List;

public class ServicePayRecordAdapter extends BaseQuickAdapter<ServicePayRecordBean.OrderlistBean, BaseViewHolder> {

    public ServicePayRecordAdapter(@Nullable List<ServicePayRecordBean.OrderlistBean> data) {
        super(R.layout.item_service_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePayRecordBean.OrderlistBean item) {
        helper.a(R.id.tv_servicePayRecord_account_item,item.getTrade_admin_name());
        helper.a(R.id.tv_servicePayRecord_money_item,"￥"+item.getPay_amount());
        // Only a pay type exactly equal to "alipay" gets the first label; any other value,
        // including another casing, shows the second.
        helper.a(R.id.tv_servicePayRecord_payType_item,item.getPay_type().equals("alipay")?"支付宝":"微信");
        // An IllegalAccessException from either conversion is printed and the rest of the block is
        // skipped, so a failure on the first date leaves both date fields unwritten by this bind.
        try {
            helper.a(R.id.tv_servicePayRecord_payTime_item, DateUtils.timetodatePoint(Long.valueOf(Calculate.mul(item.getCreatetime(),"1000", 0))));
            helper.a(R.id.tv_servicePayRecord_inData_item, DateUtils.timetodatePoint(Long.valueOf(Calculate.mul(item.getExptime(),"1000", 0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
