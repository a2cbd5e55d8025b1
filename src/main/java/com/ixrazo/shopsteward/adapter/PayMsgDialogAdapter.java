/*
 * Fills one item_paymsg row for each maintenance item, showing its title with quantity, its sale
 * price and its work price; no child clicks are registered.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.MaintainRecordBean;

import java.util.List;

public class PayMsgDialogAdapter extends BaseQuickAdapter<MaintainRecordBean.ListBean.ItemsBean, BaseViewHolder> {

    public PayMsgDialogAdapter(@Nullable List<MaintainRecordBean.ListBean.ItemsBean> data) {
        super(R.layout.item_paymsg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainRecordBean.ListBean.ItemsBean item) {
        // A title "Oil" with product_num "2" shows "Oil*2". Selecting the view lets it scroll if
        // the layout ellipsizes it as a marquee.
        helper.setText(R.id.tv_payMsg_name_item, item.getTitle() + "*" + item.getProduct_num());
        helper.getView(R.id.tv_payMsg_name_item).setSelected(true);
        helper.setText(R.id.tv_payMsg_price_item, item.getSale_price());
        // The work price goes into the view with id tv_payMsg_time_item.
        helper.setText(R.id.tv_payMsg_time_item, item.getWork_price());
    }
}
