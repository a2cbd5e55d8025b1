/*
 * Binds each shop order to one row of the order list; BaseQuickAdapter calls convert for each row
 * as it is bound, possibly with a recycled view. convert fills in the creation time and the first
 * product's image, title and quantity. It then reads status, pay_status and trans_status to pick
 * one order state, and sets from that state the status label and its colour, which price views
 * show, and which of the three action rows is visible. The buttons are only registered here; what
 * a tap does is decided by the item-child click listener set on the adapter.
 */
package com.ixrazo.shopsteward.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.bean.ShopOrderBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.List;

// 我的订单
public class MyOrderAdapter extends BaseQuickAdapter<ShopOrderBean.ListBean, BaseViewHolder> {

    public MyOrderAdapter(@Nullable List<ShopOrderBean.ListBean> data) {
        super(R.layout.item_my_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderBean.ListBean item) {
        // Registering these five ids sends their taps, with the row position, to the adapter's
        // item-child click listener instead of handling them in this class.
        helper.addOnClickListener(R.id.tv_myOrder_cancel_item)
                .addOnClickListener(R.id.tv_myOrder_pay_item)
                .addOnClickListener(R.id.tv_myOrder_hint_item)
                .addOnClickListener(R.id.tv_myOrder_lookLogistics_item)
                .addOnClickListener(R.id.tv_myOrder_sureObtain_item);

        TextView textView = helper.getView(R.id.tv_myOrder_price_item);
        // setFlags replaces the whole flag set, so this paint keeps only strike-through and
        // anti-aliasing; the original total is drawn crossed out next to the paid amount in
        // tv_myOrder_truePrice_item.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Only IllegalAccessException is caught, and when it is the time view is not set and keeps
        // the text the recycled row last showed. For example, createtime "1500" becomes "1500000"
        // before Long.valueOf parses it.
        try {
            // createtime is in seconds, convert to milliseconds
            helper.setText(R.id.tv_myOrder_time_item,
                    DateUtils.getDateToString(Long.valueOf(Calculate.mul(item.getCreatetime(), "1000", 0))));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Only the first product is shown; with no products, the image, name and count are cleared.
        if (item.getOrder_product().size() > 0) {
            GlideUtil.loadFilletImg(mContext, item.getOrder_product().get(0).getProduct_image(), 6,
                    (ImageView) helper.getView(R.id.iv_myOrder_ico_item));
            helper.setText(R.id.tv_myOrder_name_item, item.getOrder_product().get(0).getProduct_title());
            helper.setText(R.id.tv_myOrder_num_item, "数量:" + item.getOrder_product().get(0).getProduct_num());
        } else {
            ((ImageView) helper.getView(R.id.iv_myOrder_ico_item)).setImageDrawable(null);
            // Clearing the image and both texts stops a recycled row from showing the previous
            // order's product.
            helper.setText(R.id.tv_myOrder_name_item, "");
            helper.setText(R.id.tv_myOrder_num_item, "");
        }

        // Status "2" (closed) and "3" (completed) win over payment state; otherwise pay_status "0"
        // means awaiting payment, and only a paid order is split by trans_status. For example,
        // status "1", pay_status "1" and trans_status "0" gives 待发货. equals is called on all three
        // values, so none may be null.
        if (item.getStatus().equals("2")) {
            ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setText("已关闭");
            ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setTextColor(
                    mContext.getResources().getColor(R.color.gray_8484));

            // INVISIBLE keeps the space of the hidden price views, and the only amount shown is
            // total_orderamount.
            helper.getView(R.id.tv_myOrder_price_item).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tv_myOrder_shifu_item).setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_myOrder_truePrice_item, "￥" + item.getTotal_orderamount());

            // Each branch sets all three action rows explicitly, because a recycled row may still
            // carry the visibility of another state.
            helper.getView(R.id.linear_myOrder_daizhifu_item).setVisibility(View.GONE);
            helper.getView(R.id.linear_myOrder_daifahuo_item).setVisibility(View.GONE);
            helper.getView(R.id.linear_myOrder_daishouhuo_item).setVisibility(View.GONE);

        } else if (item.getStatus().equals("3")) {
            ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setText("已完成");
            ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setTextColor(
                    mContext.getResources().getColor(R.color.black));

            // These views are set back to VISIBLE because the closed or unpaid branch may have
            // hidden them on a recycled row.
            helper.getView(R.id.tv_myOrder_price_item).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_myOrder_shifu_item).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_myOrder_price_item, item.getTotal_orderamount());
            helper.setText(R.id.tv_myOrder_truePrice_item, "￥" + item.getPay_totalamount());

            helper.getView(R.id.linear_myOrder_daizhifu_item).setVisibility(View.GONE);
            helper.getView(R.id.linear_myOrder_daifahuo_item).setVisibility(View.GONE);
            helper.getView(R.id.linear_myOrder_daishouhuo_item).setVisibility(View.GONE);

        } else {
            if (item.getPay_status().equals("0")) {
                ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setText("待支付");
                ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setTextColor(
                        mContext.getResources().getColor(R.color.orange_fc6));

                helper.getView(R.id.tv_myOrder_price_item).setVisibility(View.INVISIBLE);
                helper.getView(R.id.tv_myOrder_shifu_item).setVisibility(View.INVISIBLE);
                helper.setText(R.id.tv_myOrder_truePrice_item, "￥" + item.getTotal_orderamount());
                helper.getView(R.id.linear_myOrder_daizhifu_item).setVisibility(View.VISIBLE);
                helper.getView(R.id.linear_myOrder_daifahuo_item).setVisibility(View.GONE);
                helper.getView(R.id.linear_myOrder_daishouhuo_item).setVisibility(View.GONE);

            } else {
                // If trans_status is neither "0" nor "1", no branch runs, and the label, prices
                // and action rows keep whatever the recycled view last showed.
                if (item.getTrans_status().equals("0")) {
                    ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setText("待发货");
                    ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setTextColor(
                            mContext.getResources().getColor(R.color.red_f32));

                    helper.getView(R.id.tv_myOrder_price_item).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_myOrder_shifu_item).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_myOrder_price_item, item.getTotal_orderamount());
                    helper.setText(R.id.tv_myOrder_truePrice_item, "￥" + item.getPay_totalamount());
                    helper.getView(R.id.linear_myOrder_daizhifu_item).setVisibility(View.GONE);
                    helper.getView(R.id.linear_myOrder_daifahuo_item).setVisibility(View.VISIBLE);
                    helper.getView(R.id.linear_myOrder_daishouhuo_item).setVisibility(View.GONE);
                    // notify_status "0" gives the hint button red text with a red outline, and any
                    // other value gives it grey. Both branches set colour and background so the
                    // two styles never mix, but this styling runs only in the awaiting-shipment
                    // state.
                    if (item.getNotify_status().equals("0")) {
                        ((TextView) helper.getView(R.id.tv_myOrder_hint_item)).setTextColor(
                                mContext.getResources().getColor(R.color.red_f31));
                        helper.getView(R.id.tv_myOrder_hint_item).setBackgroundResource(R.drawable.bg_red_circle_6_line);

                    } else {
                        ((TextView) helper.getView(R.id.tv_myOrder_hint_item)).setTextColor(
                                mContext.getResources().getColor(R.color.gray_8484));
                        helper.getView(R.id.tv_myOrder_hint_item).setBackgroundResource(R.drawable.bg_gray_circle_6_line);
                    }

                } else if (item.getTrans_status().equals("1")) {
                    ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setText("待收货");
                    ((TextView) helper.getView(R.id.tv_myOrder_status_item)).setTextColor(
                            mContext.getResources().getColor(R.color.green_33a));
                    helper.getView(R.id.tv_myOrder_price_item).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_myOrder_shifu_item).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_myOrder_price_item, item.getTotal_orderamount());
                    helper.setText(R.id.tv_myOrder_truePrice_item, "￥" + item.getPay_totalamount());

                    helper.getView(R.id.linear_myOrder_daizhifu_item).setVisibility(View.GONE);
                    helper.getView(R.id.linear_myOrder_daifahuo_item).setVisibility(View.GONE);
                    helper.getView(R.id.linear_myOrder_daishouhuo_item).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
