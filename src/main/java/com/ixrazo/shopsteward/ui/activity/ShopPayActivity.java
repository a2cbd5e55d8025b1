/*
 * Shows the payment screen for one shop order and works out how much is left to pay. The order id
 * comes from the launching intent. The order's total, usable points value and balance are fetched
 * from the server. The amount is recomputed whenever the user changes the pay method or toggles
 * the points or balance deductions. Pressing pay posts the order with the chosen flags; the
 * response either finishes a balance payment at once or starts an external wechat or Alipay
 * payment. Success arrives as a PaySucceedEvent, which opens the order list and closes the screen,
 * or is deferred to onResume when the screen is in the background.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.logging.printer.LogPrinter;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AuthResult;
import com.ixrazo.shopsteward.bean.PayResult;
import com.ixrazo.shopsteward.bean.PaySucceedEvent;
import com.ixrazo.shopsteward.bean.ShopOrderEvent;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @Description: 商城订单支付的界面的Activity类
 **/
public class ShopPayActivity extends TransparencyBarActivity {
    //-----------------------------布局控件--------------------------------
    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.tv_shopPay_price)
    TextView tvShopPayPrice;
    @BindView(R.id.tv_shopPay_balance)
    TextView tvShopPayBalance;
    @BindView(R.id.iv_shopPay_balance)
    ImageView ivShopPayBalance;
    @BindView(R.id.linear_shopPay_balance)
    LinearLayout linearShopPayBalance;
    @BindView(R.id.iv_shopPay_wx)
    ImageView ivShopPayWx;
    @BindView(R.id.linear_shopPay_wx)
    LinearLayout linearShopPayWx;
    @BindView(R.id.iv_shopPay_zfb)
    ImageView ivShopPayZfb;
    @BindView(R.id.linear_shopPay_zfb)
    LinearLayout linearShopPayZfb;
    @BindView(R.id.iv_shopPay_deduction)
    ImageView ivShopPayDeduction;
    @BindView(R.id.linear_shopPay_deduction)
    LinearLayout linearShopPayDeduction;
    @BindView(R.id.tv_shopPay_pay)
    TextView tvShopPayPay;
    @BindView(R.id.iv_shopPay_integral)
    ImageView ivShopPayIntegral;
    @BindView(R.id.tv_shopPay_integral)
    TextView tvShopPayIntegral;
    @BindView(R.id.linear_shopPay_integral)
    LinearLayout linearShopPayIntegral;
    //----------------------------功能参数-------------------------------
    //支付类型
    private static final String wechatType = "wechat";    //微信支付
    private static final String alipayType = "alipay";    //支付宝支付
    private static final String balanceType = "balance";  //余额支付
    //支付结果msg
    private static final int MSG_PAY_RESULT = 1;  //支付
    /**
     * Message codes for payHandler; startAlipay sends MSG_PAY_RESULT with the result map returned
     * by PayTask.payV2 as its obj.
     */
    private static final int MSG_AUTH_RESULT = 2; //授权

    //规格参数(后台)
    private String orderId = "";    //订单Id
    /**
     * These four hold the server's strings as received and stay null until getPayInfo succeeds;
     * refreshPayView passes them to Calculate as numeric strings.
     */
    private String totalPrice;      //订单总价
    private String canUseScore;     //可用积分(个数)
    private String canUseAmount;    //可用积分(折现金额)
    private String balanceAmount;   //余额

    //功能参数(前台)
    private boolean useIntegral = true; //是否使用积分
    private boolean useDeduction = true;//是否使用抵扣金
    private String payType = balanceType;//支付类型
    /**
     * Rebuilt from totalPrice on every refresh and written to tvShopPayPrice, whose text submitPay
     * later reads back.
     */
    private String payPrice;//实际支付的金额

    //标记变量
    private boolean pendingSuccessOnResume = false;//是否待处理支付成功事件(用于在后台时收到信息后转到前台)

    /**
     * ButterKnife.bind must run before any view field is used. The EventBus register here pairs
     * with the unregister in onDestroy, which lets the screen receive PaySucceedEvent, including
     * the ones it posts itself. Icons and price are filled only after loadPayInfo's request
     * succeeds.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay);
        ButterKnife.bind(this);
        //EventBus注册
        EventBus.getDefault().register(this);

        tvTopOrangeTitle.setText("订单支付");

        loadPayInfo();
    }

    /** 
     * @Description: 加载支付的相关信息
     */
    private void loadPayInfo() {
        // The id is read from the "orderId" extra; an empty value shows a toast and no request is
        // sent.
        orderId = getIntent().getStringExtra("orderId");
        if (orderId.length() > 0) {
            LogPrinter.print("订单id:" + orderId);
            LinkedHashMap map = new LinkedHashMap();
            map.put("mainorderid", orderId);

            // The main order id is sent under the key mainorderid; the reply carries the totals
            // used for the price calculation.
            OkGoUtil.post("https://api.store-service.example/shop/product/getPayInfo",
                    map, new DialogCallBack() {
                        @Override
                        public void mySuccess(String s) {
                            LogPrinter.print("价格计算接口数据:" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                //保存数值
                                totalPrice = jsonObject.getString("totalprice");
                                canUseScore = jsonObject.getString("canuse_score");
                                canUseAmount = jsonObject.getString("canuse_amount");
                                balanceAmount = jsonObject.getString("balanceamount");

                                //数据显示
                                tvShopPayBalance.setText("余额支付 (余额剩余: " + balanceAmount + ")");
                                tvShopPayIntegral.setText("可用" + canUseScore + "积分抵扣" + canUseAmount + "元");
                                //支付数据计算显示
                                refreshPayView();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void myFailure(String s) {

                        }

                        @Override
                        public void againRequest() {
                            // Retry hook of DialogCallBack: it repeats the whole load, including
                            // reading the intent extra again.
                            loadPayInfo();
                        }
                    });
        } else {
            ToastUtils.show("订单ID不存在");
        }
    }

    /** 
     * @Description: 触发的按钮事件
     */
    @OnClick({R.id.relative_topOrange_cancel, R.id.linear_shopPay_balance,
            R.id.linear_shopPay_wx, R.id.linear_shopPay_zfb,
            R.id.linear_shopPay_deduction, R.id.tv_shopPay_pay,
            R.id.linear_shopPay_integral})
    void mClick(View v) {
        // Pay-method and toggle clicks only change a field and then call refreshPayView, so icons
        // and price stay in step with the fields; only the pay button reaches the server. Cancel
        // finishes the screen only after the user confirms.
        switch (v.getId()) {
            case R.id.relative_topOrange_cancel://取消支付
                String content = "是否取消付款?";
                PublicMethodUtils.showSureDialog(ShopPayActivity.this, content, new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        finish();
                    }
                });
                break;
            case R.id.linear_shopPay_balance://余额支付
                payType = balanceType;
                refreshPayView();
                break;
            case R.id.linear_shopPay_wx://微信支付
                payType = wechatType;
                refreshPayView();
                break;
            case R.id.linear_shopPay_zfb://支付宝支付
                payType = alipayType;
                refreshPayView();
                break;
            case R.id.linear_shopPay_deduction://抵扣
                useDeduction = !useDeduction;
                refreshPayView();
                break;
            case R.id.linear_shopPay_integral://积分
                useIntegral = !useIntegral;
                refreshPayView();
                break;
            case R.id.tv_shopPay_pay://支付
                submitPay();
                break;
        }
    }

    /** 
     * @Description: 支付提交
     */
    private void submitPay() {
        if (orderId.length() > 0) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("orderid", orderId);
            // Each flag is sent as "1" or "0"; pay_balance carries useDeduction, the
            // balance-deduction toggle.
            if (useIntegral) {
                map.put("pay_score", "1");
            } else {
                map.put("pay_score", "0");

            }
            if (useDeduction) {
                map.put("pay_balance", "1");
            } else {
                map.put("pay_balance", "0");
            }
            //若抵扣后不需要金额支付则默认用余额支付
            if (!payType.equals(balanceType) && useDeduction && (
                    (Calculate.compare(tvShopPayPrice.getText().toString(), "0") == 0)
                            || (Calculate.compare(tvShopPayPrice.getText().toString(), "0") == -1))) {
                payType = balanceType;
            }
            map.put("pay_type", payType);

            submitOrder(map);
        } else {
            ToastUtils.show("订单ID不存在");
        }
    }

    /** 
     * @Description: 提交订单
     * @param map 参数
     */
    private void submitOrder(LinkedHashMap map) {
        // The success handler picks its branch from payType as it is when the response arrives,
        // including any switch made in submitPay.
        OkGoUtil.post("https://api.store-service.example/shop/order/payOrder",
                map, new DialogCallBack() {
                    @Override
                    public void mySuccess(String s) {
                        // A balance payment needs no client-side step: the global success event is
                        // posted, then the success screen is opened.
                        if (payType.equals(balanceType)) {//余额支付
                            //发送全局的消息
                            EventBus.getDefault().post(new PaySucceedEvent());
                            //通知成功界面
                            startActivity(PaySucceedActivity.class);
                        } else if (payType.equals(wechatType)) {//微信支付
                            if (PublicMethodUtils.isWeixinAvilible(ShopPayActivity.this)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // paystr is itself a JSON string and is parsed a second time
                                    // to get the fields passed to wxPay; any missing field shows
                                    // the wechat error toast.
                                    JSONObject jsonPayStr = new JSONObject(jsonObject.getString("paystr"));
                                    PublicMethodUtils.wxPay(ShopPayActivity.this,
                                            jsonPayStr.getString("appid"),
                                            jsonPayStr.getString("partnerid"),
                                            jsonPayStr.getString("prepayid"),
                                            jsonPayStr.getString("noncestr"),
                                            jsonPayStr.getString("timestamp"),
                                            jsonPayStr.getString("sign"),
                                            jsonPayStr.getString("package"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.show("微信支付错误");
                                }
                            } else {
                                ToastUtils.show("请安装微信客户端后再试");
                            }
                        } else if (payType.equals(alipayType)) {//支付宝支付
                            if (PublicMethodUtils.isAliPayInstalled(ShopPayActivity.this)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // For Alipay, paystr is passed unparsed as the order string
                                    // given to PayTask.
                                    startAlipay(jsonObject.getString("paystr"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.show("请安装支付宝客户端后再试");
                            }
                        }
                    }

                    @Override
                    public void myFailure(String s) {

                    }

                    @Override
                    public void againRequest() {
                        // Retry resends the identical parameter map.
                        submitOrder(map);
                    }
                });
    }

    /**
     * @Description: 支付数据后显示
     */
    private void refreshPayView() {
        //支付方式显示
        if (payType.equals(balanceType)) {
            // Exactly one of the three method icons is shown as selected; a payType outside the
            // three constants would leave the icons unchanged.
            ivShopPayBalance.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
            ivShopPayWx.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
            ivShopPayZfb.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
        } else if (payType.equals(wechatType)) {
            ivShopPayBalance.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
            ivShopPayWx.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
            ivShopPayZfb.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
        } else if (payType.equals(alipayType)) {
            ivShopPayBalance.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
            ivShopPayWx.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
            ivShopPayZfb.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
        }

        // The price is rebuilt from totalPrice each time, points first and then balance. Example:
        // total 100, points value 10, balance 30, wechat gives 100-10=90, then 30 is below 90 so
        // 90-30=60. With balance 95 the price becomes 0. With balance as the method, the balance
        // deduction is skipped and 90 shows.
        payPrice = totalPrice;
        //使用积分计算
        if (useIntegral) {
            ivShopPayIntegral.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
            // Points are subtracted only when their cash value is above zero.
            if (Calculate.compare(canUseAmount, "0") == 1) {
                payPrice = "" + Calculate.sub(payPrice, canUseAmount);
            }
        } else {
            ivShopPayIntegral.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
        }

        //余额抵扣计算
        if (useDeduction) {
            ivShopPayDeduction.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
            // The balance deduction applies only to wechat or Alipay, since paying by balance
            // already spends the balance.
            if (!payType.equals(balanceType) && Calculate.compare(balanceAmount, "0") == 1) {
                // A balance at or above the price sets the price to 0 rather than letting it go
                // negative.
                if (Calculate.compare(balanceAmount, payPrice) == 1 || Calculate.compare(balanceAmount, payPrice) == 0) {
                    payPrice = 0 + "";
                } else {
                    payPrice = "" + Calculate.sub(payPrice, balanceAmount);
                }
            }
        } else {
            ivShopPayDeduction.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
        }

        // submitPay reads this text back when deciding whether to switch to balance.
        tvShopPayPrice.setText(payPrice);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same confirmation as the cancel button; returning true consumes
        // the key, so the screen does not close without that confirmation.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //按下返回键，执行相应逻辑
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content = "是否取消付款?";
                    PublicMethodUtils.showSureDialog(ShopPayActivity.this, content, new PublicMethodUtils.SureDialog() {
                        @Override
                        public void sureDialog() {
                            finish();
                        }
                    });
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    //---------------------------------支付宝支付---------------------------------
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg) {
            // The handler is built with the no-argument constructor while the activity is
            // constructed, so it runs messages on the main thread; that is why this callback can
            // show toasts and start activities.
            switch (msg.what) {
                case MSG_PAY_RESULT://支付宝支付回调
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the outcome. The success status posts the event and
                    // opens the success screen, the cancel status shows a cancel toast, and any
                    // other status shows a failure toast with the result's text.
                    String resultStatus = payResult.getResultStatus();// 判断resultStatus 为9000则代表支付成功
                    LogPrinter.print("支付结果:" + payResult);
                    if (TextUtils.equals(resultStatus, "9000")) {// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        //发送全局的消息
                        EventBus.getDefault().post(new PaySucceedEvent());
                        //通知成功界面
                        startActivity(PaySucceedActivity.class);
                    } else if (TextUtils.equals(resultStatus, "6001")) {//用户取消支付
                        ToastUtils.show("支付取消");
                    } else {
                        ToastUtils.show("支付失败:" + payResult);
                    }
                    break;
                case MSG_AUTH_RESULT:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 拉起支付宝支付
     *
     * @param payInfo 支付宝支付参数
     */
    private void startAlipay(final String payInfo) {
        LogPrinter.print("拉起支付宝拼接参数:" + payInfo);
        // payV2 blocks until the payment flow returns, so it runs on a new thread; its result map
        // reaches payHandler as MSG_PAY_RESULT.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and still deliver events to it.
        super.onDestroy();
        //EventBus反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for every PaySucceedEvent. In the foreground it posts
     * ShopOrderEvent, opens MyOrderActivity with type "2" and finishes. Otherwise it sets the
     * pending flag so onResume does the same when the user returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySucceedEvent event) {
        //是否在前台
        boolean isForeground = PublicMethodUtils.isForeground(this);
        //若是在前台，关闭当前界面
        if (isForeground) {
            LogPrinter.print("商城订单支付在前台");
            //发送全局的消息
            EventBus.getDefault().post(new ShopOrderEvent());
            startActivity(new Intent(ShopPayActivity.this, MyOrderActivity.class)
                    .putExtra("type", "2"));
            finish();
        } else {
            LogPrinter.print("商城订单支付不在前台");
            pendingSuccessOnResume = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingSuccessOnResume) {
            // The flag is cleared first so the follow-up runs only once.
            pendingSuccessOnResume = false;
            //发送全局的消息
            EventBus.getDefault().post(new ShopOrderEvent());
            startActivity(new Intent(ShopPayActivity.this, MyOrderActivity.class)
                    .putExtra("type", "2"));
            finish();
        }
    }
}
