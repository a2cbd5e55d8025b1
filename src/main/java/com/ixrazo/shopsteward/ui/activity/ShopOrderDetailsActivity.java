/*
 * Shows the details of one shop order. On creation it binds the layout's views, sets the title,
 * and posts the order id taken from the launching intent to the order info endpoint. The success
 * callback parses the JSON into a ShopOrderDetailsBean and writes recipient, address, freight, the
 * first product line, totals, order number and creation time into the bound views. It then picks
 * one display state from the order's status, payment status and shipping status, which sets the
 * status text and colour and decides whether the payment breakdown and pay time rows are shown.
 * Both the cancel bar and the bottom button simply close the screen. A failed request leaves the
 * views as laid out, and the retry hook repeats the whole request.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.logger.core.Logger;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ShopOrderDetailsBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.LinkedHashMap;

/**
 * 商城订单详情
 */
public class ShopOrderDetailsActivity extends TransparencyBarActivity {

	/**
	 * Filled by ButterKnife.bind in onCreate; all of these are read only from the request
	 * callback, which therefore must not run before binding.
	 */
	@BindView(R.id.relative_topOrange_cancel)
	RelativeLayout relativeTopOrangeCancel;
	@BindView(R.id.tv_topOrange_title)
	TextView tvTopOrangeTitle;
	@BindView(R.id.tv_shopOrderDetails_peopleName)
	TextView tvShopOrderDetailsPeopleName;
	@BindView(R.id.tv_shopOrderDetails_phone)
	TextView tvShopOrderDetailsPhone;
	@BindView(R.id.tv_shopOrderDetails_address)
	TextView tvShopOrderDetailsAddress;
	@BindView(R.id.iv_shopOrderDetails_ico)
	ImageView ivShopOrderDetailsIco;
	@BindView(R.id.tv_shopOrderDetails_shopName)
	TextView tvShopOrderDetailsShopName;
	@BindView(R.id.tv_shopOrderDetails_status)
	TextView tvShopOrderDetailsStatus;
	@BindView(R.id.tv_shopOrderDetails_priceTop)
	TextView tvShopOrderDetailsPriceTop;
	@BindView(R.id.tv_shopOrderDetails_num)
	TextView tvShopOrderDetailsNum;
	@BindView(R.id.tv_shopOrderDetails_priceAll)
	TextView tvShopOrderDetailsPriceAll;
	@BindView(R.id.tv_shopOrderDetails_integral)
	TextView tvShopOrderDetailsIntegral;
	@BindView(R.id.tv_shopOrderDetails_balance)
	TextView tvShopOrderDetailsBalance;
	@BindView(R.id.tv_shopOrderDetails_priceTrue)
	TextView tvShopOrderDetailsPriceTrue;
	@BindView(R.id.linear_shopOrderDetails_payOver)
	LinearLayout linearShopOrderDetailsPayOver;
	@BindView(R.id.tv_shopOrderDetails_orderNum)
	TextView tvShopOrderDetailsOrderNum;
	@BindView(R.id.tv_shopOrderDetails_createTime)
	TextView tvShopOrderDetailsCreateTime;
	@BindView(R.id.tv_shopOrderDetails_payTime)
	TextView tvShopOrderDetailsPayTime;
	@BindView(R.id.linear_shopOrderDetails_payTime)
	LinearLayout linearShopOrderDetailsPayTime;
	@BindView(R.id.tv_shopOrderDetails_totalPrice)
	TextView tvShopOrderDetailsTotalPrice;
	@BindView(R.id.relative_shopOrderDetails_sure)
	RelativeLayout relativeShopOrderDetailsSure;
	@BindView(R.id.tv_shopOrderDetails_freight)
	TextView tvShopOrderDetailsFreight;

	/**
	 * Both the top cancel area and the bottom confirm area finish the activity; the clicked view
	 * is never inspected.
	 */
	@OnClick({R.id.relative_topOrange_cancel, R.id.relative_shopOrderDetails_sure})
	void mClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before binding, since binding looks the ids up in the window's
		// views and throws if any is missing.
		setContentView(R.layout.activity_shop_order_details);
		ButterKnife.bind(this);

		tvTopOrangeTitle.setText("订单详情");
		// Started only after binding, because the callback writes straight into the bound views.
		loadOrderDetails();
	}

	/**
	 * 获取订单详情
	 */
	private void loadOrderDetails() {
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		// The order id comes from the "orderId" string extra; if the caller did not supply it,
		// getStringExtra returns null and that null is put under "id".
		params.put("id", getIntent().getStringExtra("orderId"));
		OkGoUtil.post("http://api.store.example/shop/order/getInfo", params, new DialogCallBack() {
			@Override
			public void mySuccess(String result) {
				Logger.debug("商城订单详情数据:" + result);
				final ShopOrderDetailsBean bean = new Gson().fromJson(result, ShopOrderDetailsBean.class);

				//收货人
				tvShopOrderDetailsPeopleName.setText(bean.getTrade_admin_name());
				//手机号
				tvShopOrderDetailsPhone.setText(bean.getRecvmobile());
				//地址
				tvShopOrderDetailsAddress.setText(bean.getArea_text() + bean.getAddress());
				//运费
				tvShopOrderDetailsFreight.setText(bean.getTotal_kuaidi_price());
				// Only the first entry of prdlist is shown, even when the order has several
				// products. With an empty list the product views keep whatever the layout gave
				// them, and prdlist itself must be non-null here.
				if (bean.getPrdlist().size() > 0) {//商品详情
					//商品图标
					GlideUtil.loadFilletImg(ShopOrderDetailsActivity.this, bean.getPrdlist().get(0).getProduct_image(), 6, ivShopOrderDetailsIco);
					//商品标题
					tvShopOrderDetailsShopName.setText(bean.getPrdlist().get(0).getProduct_title());
					//单价
					tvShopOrderDetailsPriceTop.setText("￥" + bean.getPrdlist().get(0).getProduct_saleprice());
					//数量
					tvShopOrderDetailsNum.setText("x "+bean.getPrdlist().get(0).getProduct_num());
				}
				//商品总额
				tvShopOrderDetailsPriceAll.setText("￥" + bean.getTotal_productprice());
				//订单总额
				tvShopOrderDetailsTotalPrice.setText(bean.getTotal_orderamount());
				//真实付款
				tvShopOrderDetailsPriceTrue.setText("￥" + bean.getPay_totalamount());
				//订单编号
				tvShopOrderDetailsOrderNum.setText(bean.getOrderno());
				// The creation time string goes through Calculate.mul with "1000" and scale 0, the
				// resulting string is parsed as a long, and that long is formatted by
				// DateUtils.getDateToString. Only IllegalAccessException is caught, and when it is
				// thrown the create time view stays unchanged.
				try {
					//创建时间
					tvShopOrderDetailsCreateTime.setText(DateUtils.getDateToString(Long.valueOf(Calculate.mul(bean.getCreatetime(), "1000", 0)).longValue()));
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// The checks run in a fixed order: status "2" and "3" win over the payment status,
				// and payment status "0" wins over the shipping status. For example, status "2"
				// with pay_status "0" shows the closed state. Each value is compared by calling
				// equals on it, so status must be non-null, and so must pay_status and
				// trans_status whenever their branch is reached.
				if (bean.getStatus().equals("2")) {
					tvShopOrderDetailsStatus.setText("已关闭");
					tvShopOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.gray_8484));
					// A closed order hides both the payment breakdown and the pay time rows, so
					// points, balance and pay time are never filled.
					linearShopOrderDetailsPayOver.setVisibility(View.GONE);
					linearShopOrderDetailsPayTime.setVisibility(View.GONE);
				} else if (bean.getStatus().equals("3")) {
					tvShopOrderDetailsStatus.setText("已完成");
					tvShopOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.black));
					// A completed order shows both rows and fills points, balance and pay time
					// from the bean.
					linearShopOrderDetailsPayOver.setVisibility(View.VISIBLE);
					linearShopOrderDetailsPayTime.setVisibility(View.VISIBLE);
					//积分
					tvShopOrderDetailsIntegral.setText(bean.getTotal_pay_scoreamount());
					//余额
					tvShopOrderDetailsBalance.setText(bean.getPay_balanceamount());
					try {
						//支付时间
						tvShopOrderDetailsPayTime.setText(DateUtils.getDateToString(Long.valueOf(Calculate.mul(bean.getPay_time(), "1000", 0)).longValue()));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				} else if (bean.getPay_status().equals("0")) {
					tvShopOrderDetailsStatus.setText("待支付");
					tvShopOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.orange_fc6));
					// An unpaid order has no payment data to show, so both rows are hidden as in
					// the closed case.
					linearShopOrderDetailsPayOver.setVisibility(View.GONE);
					linearShopOrderDetailsPayTime.setVisibility(View.GONE);
				} else {
					// A trans_status other than "0" or "1" leaves the status text and colour as
					// the layout set them, while the rows below are still shown and filled.
					if (bean.getTrans_status().equals("0")) {
						tvShopOrderDetailsStatus.setText("待发货");
						tvShopOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.red_f32));
					} else if (bean.getTrans_status().equals("1")) {
						tvShopOrderDetailsStatus.setText("待收货");
						tvShopOrderDetailsStatus.setTextColor(mContext.getResources().getColor(R.color.green_33a));
					}
					linearShopOrderDetailsPayOver.setVisibility(View.VISIBLE);
					linearShopOrderDetailsPayTime.setVisibility(View.VISIBLE);
					//积分
					tvShopOrderDetailsIntegral.setText(bean.getTotal_pay_scoreamount());
					//余额
					tvShopOrderDetailsBalance.setText(bean.getPay_balanceamount());
					// The same scale, parse and format path as the creation time, applied to
					// pay_time.
					try {
						//支付时间
						tvShopOrderDetailsPayTime.setText(DateUtils.getDateToString(Long.valueOf(Calculate.mul(bean.getPay_time(), "1000", 0)).longValue()));
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}

			}

			// Nothing is done on failure, so the views keep their layout content.
			@Override
			public void myFailure(String result) {

			}

			@Override
			public void againRequest() {
				// A retry rebuilds the params and resends the same request, reading the intent
				// extra again.
				loadOrderDetails();
			}
		});
	}
}
