/*
 * Lets the user pay the account service fee while showing the current expiry, the price and the
 * fee rule. onCreate registers with EventBus and starts both loadUserInfo and loadPackageList.
 * loadPackageList stores the first package's id and its two prices, then chains to
 * checkIxrazoMember, which decides which price to display. The pay button either hands off to
 * PublicMethodUtils.getWxPayData or calls buyPackage, which fetches a pay string and runs Alipay's
 * PayTask on a worker thread. The result reaches handler on the main thread, which posts
 * PaySucceedEvent. This activity also receives that event and reloads account and package data,
 * either at once or on its next onResume.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AuthResult;
import com.ixrazo.shopsteward.bean.BuyReNewListBean;
import com.ixrazo.shopsteward.bean.PayResult;
import com.ixrazo.shopsteward.bean.PaySucceedEvent;
import com.ixrazo.shopsteward.bean.UserInfoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayActivity extends TransparencyBarActivity
{
    @BindView(R.id.relative_servicePay_cancel)
    RelativeLayout relativeServicePayCancel;
    @BindView(R.id.tv_servicePay_payMoney)
    TextView tvServicePayPayMoney;
    @BindView(R.id.linear_servicePay_wx)
    LinearLayout linearServicePayWx;
    @BindView(R.id.linear_servicePay_zfb)
    LinearLayout linearServicePayZfb;
    @BindView(R.id.tv_servicePay_goPay)
    TextView tvServicePayGoPay;
    @BindView(R.id.iv_servicePay_wx)
    ImageView ivServicePayWx;
    @BindView(R.id.iv_servicePay_zfb)
    ImageView ivServicePayZfb;
    @BindView(R.id.tv_servicePay_inDate)
    TextView tvServicePayInDate;
    @BindView(R.id.tv_servicePay_rule)
    TextView tvServicePayRule;
    @BindView(R.id.tv_servicePay_record)
    TextView tvServicePayRecord;
    @BindView(R.id.tv_servicePay_vip)
    TextView tvServicePayVip;
    /**
     * Only "wx" and "zfb" are ever assigned. Any value other than "wx" takes the Alipay path when
     * paying.
     */
    private String payType = "wx";
    /**
     * These what codes tag the messages delivered to handler. Only SDK_PAY_FLAG is sent from this
     * class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private Gson gson = new Gson();
    private String inDateText = "";
    /**
     * amount, ixrazoAmount and packageId stay empty until loadPackageList succeeds. buyPackage
     * refuses to run while packageId is empty.
     */
    private String amount = "";
    private String ixrazoAmount = "";
    private String packageId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pay);
        ButterKnife.bind(this);
        // Records a MobclickAgent analytics event when the screen opens. Another one is recorded
        // when the pay button is tapped.
        MobclickAgent.onEvent(mContext, "100013");
        EventBus.getDefault().register(this);
        loadUserInfo();
        loadPackageList();
        // A cached rule is shown directly and not refetched on this screen. The network call
        // happens only while the cache is empty.
        if (UserCache.getServiceRule().length() > 0)
        {
            tvServicePayRule.setText(UserCache.getServiceRule());
        }
        else
        {
            loadServiceRule();
        }
    }

    private void loadServiceRule()
    {
        String url = "http://backend.example/v1/config/getcfg";
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        OkGoUtil.post(url, paramMap, new DialogCallBack(this)
        {
            @Override
            public void mySuccess(String result)
            {
                try
                {
                    // The three config strings are cached one by one. If a later key is missing, a
                    // JSONException leaves the earlier values cached and the rule text unset.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject cfgObject = jsonObject.getJSONObject("cfg");
                    UserCache.setServiceRule(cfgObject.getString("service_rule"));
                    UserCache.setInviteRule(cfgObject.getString("invite_rule"));
                    //下载小掌柜用的页面
                    UserCache.setDownPage(cfgObject.getString("downloadurl"));
                    tvServicePayRule.setText(UserCache.getServiceRule());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                loadServiceRule();
            }
        });
    }

    private void loadUserInfo()
    {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String url = "http://backend.example/v1/user/getInfoByToken";
        OkGoUtil.post(url, paramMap, new DialogCallBack(this)
        {
            @Override
            public void mySuccess(String result)
            {
                UserInfoBean userInfoBean = gson.fromJson(result, UserInfoBean.class);
                String insertDate;
                // An empty expiry string shows an error toast and leaves the VIP and expiry cache
                // flags and the date text untouched.
                if (userInfoBean.getExptime().length() > 0)
                {
                    try
                    {
                        // The expiry is multiplied by "1000" and then treated as milliseconds,
                        // both by compare against System.currentTimeMillis and by setTimeInMillis;
                        // "1500" becomes "1500000".
                        insertDate = Calculate.mul(userInfoBean.getExptime(), "1000", 0);
                        Date date = new Date();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // newDate is today plus 365 days. It is the extension shown in the trial
                        // and expired cases, where the new term starts from now.
                        calendar.add(Calendar.DATE, 365);
                        String newDate = DateUtils.timetodate(calendar);
                        String nowTime = System.currentTimeMillis() + "";
                        // A result of -1 is taken to mean the current time is still before expiry.
                        // Any other result falls into the expired branch.
                        int i = Calculate.compare(nowTime, insertDate);
                        if (i == -1)
                        {
                            //未过期
                            if (userInfoBean.getShoplevel().equals("1"))
                            {
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("n");
                                //正式会员,未过期
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(Long.valueOf(insertDate));
                                c.add(Calendar.DATE, 365);
                                inDateText = "<font color=\"#666666\">小掌柜有效期至</font><font color=\"#FF5E6D\">" + DateUtils.timetodate(Long.valueOf(insertDate).longValue()) + "</font><font color=\"#666666\">, 缴费成功后账号会自动延期至</font><font color=\"#3276FF\">" + DateUtils.timetodate(c) + "</font>";
                            }
                            else
                            {
                                //试用会员,未过期
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("n");
                                inDateText = "<font color=\"#666666\">缴纳服务费成为正式会员,享用小掌柜全部功能,缴费成功后账号有效期至</font><font color=\"#3276FF\">" + newDate + "</font>";
                            }
                        }
                        else
                        {
                            //已过期
                            if (userInfoBean.getShoplevel().equals("1"))
                            {
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("y");
                                inDateText = "<font color=\"#666666\">小掌柜已过期,缴费成功后账号会自动延期至</font><font color=\"#3276FF\">" + newDate + "</font>";
                            }
                            else
                            {
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("y");
                                inDateText = "<font color=\"#666666\">小掌柜已过试用期,缴纳服务费成为正式会员,享用小掌柜全部功能,缴费成功后账号有效期至</font><font color=\"#3276FF\">" + newDate + "</font>";
                            }
                        }
                        // Html.fromHtml turns the font tags into colored spans, so the dates stand
                        // out in the fixed text.
                        tvServicePayInDate.setText(Html.fromHtml(inDateText));
                    }
                    catch (IllegalAccessException e)
                    {
                        // The IllegalAccessException comes from the Calculate helpers. When it is
                        // thrown the expiry text keeps its previous value.
                        e.printStackTrace();
                    }
                }
                else
                {
                    ToastUtils.show("账号有效期错误!");
                }
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                loadUserInfo();
            }
        });
    }

    private void loadPackageList()
    {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        String url = "http://backend.example/v1/user/getAccountPackageList";
        OkGoUtil.post(url, paramMap, new DialogCallBack(this)
        {
            @Override
            public void mySuccess(String result)
            {
                BuyReNewListBean bean = gson.fromJson(result, BuyReNewListBean.class);
                // Only the first package in the list is used. An empty list shows a toast and
                // skips checkIxrazoMember, so the price stays blank.
                if (bean.getList().size() > 0)
                {
                    packageId = bean.getList().get(0).getId();
                    amount = bean.getList().get(0).getAmount();
                    ixrazoAmount = bean.getList().get(0).getIxrazo_amount();
                    // Called only after the three fields are filled, because its callback displays
                    // amount and ixrazoAmount.
                    checkIxrazoMember();
                }
                else
                {
                    ToastUtils.show("支付列表数据获取失败");
                }
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                loadPackageList();
            }
        });
    }

    private void checkIxrazoMember()
    {
        String url = "http://backend.example/v1/user/checkIxrazoMember";
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        OkGoUtil.post(url, paramMap, new DialogCallBack(this)
        {
            @Override
            public void mySuccess(String result)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // "0" shows the normal amount and hides the note. Any other value shows
                    // ixrazoAmount and a note quoting both amounts. A missing key throws
                    // JSONException and leaves the price unset.
                    if (jsonObject.getString("sanhemember").equals("0"))
                    {
                        tvServicePayPayMoney.setText(amount);
                        tvServicePayVip.setVisibility(View.GONE);
                    }
                    else
                    {
                        tvServicePayPayMoney.setText(ixrazoAmount);
                        tvServicePayVip.setVisibility(View.VISIBLE);
                        String text = "<font color=\"#666666\">尊敬的启明平台合作伙伴，您永久享有店掌柜半价续费权利。原价" + amount + "元，您只需支付</font><font color=\"#FF5E6D\">" + ixrazoAmount + "</font><font color=\"#666666\">元即可。</font>";
                        tvServicePayVip.setText(Html.fromHtml(text));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                checkIxrazoMember();
            }
        });
    }

    @OnClick({R.id.relative_servicePay_cancel, R.id.linear_servicePay_wx, R.id.linear_servicePay_zfb, R.id.tv_servicePay_goPay, R.id.tv_servicePay_record})
    void mClick(View view)
    {
        switch (view.getId())
        {
            case R.id.relative_servicePay_cancel:
                finish();
                break;
            case R.id.linear_servicePay_wx:
                payType = "wx";
                // The two options behave like a radio pair: selecting one swaps both icons,
                // keeping the images in step with payType.
                ivServicePayWx.setImageDrawable(getResources().getDrawable(R.drawable.pay_select_y_ico));
                ivServicePayZfb.setImageDrawable(getResources().getDrawable(R.drawable.pay_select_n_ico));
                break;
            case R.id.linear_servicePay_zfb:
                payType = "zfb";
                ivServicePayWx.setImageDrawable(getResources().getDrawable(R.drawable.pay_select_n_ico));
                ivServicePayZfb.setImageDrawable(getResources().getDrawable(R.drawable.pay_select_y_ico));
                break;
            case R.id.tv_servicePay_goPay:
                MobclickAgent.onEvent(mContext, "100014");
                if (payType.equals("wx"))
                {
                    // The "wx" path is handed entirely to PublicMethodUtils and never goes through
                    // buyPackage or handler.
                    PublicMethodUtils.getWxPayData(this);
                }
                else
                {
                    //支付宝
                    if (PublicMethodUtils.isAliPayInstalled(this))
                    {
                        buyPackage();
                    }
                    else
                    {
                        ToastUtils.show("请安装支付宝客户端后再试");
                    }
                }
                break;
            case R.id.tv_servicePay_record:
                startActivity(ServicePayRecordActivity.class);
                break;
            default:
                break;
        }
    }

    private void buyPackage()
    {
        // Guards against paying before loadPackageList has stored a package id.
        if (packageId.length() == 0)
        {
            ToastUtils.show("套餐ID为空");
            return;
        }
        String url = "http://backend.example/v1/user/buyPackage";
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // The server returns the signed pay string for this package and method under the key
        // "payinfo".
        paramMap.put("pay_type", "alipay");
        paramMap.put("trade_package_id", packageId);
        OkGoUtil.post(url, paramMap, new DialogCallBack(this)
        {
            @Override
            public void mySuccess(String result)
            {
                j.b("支付宝支付参数: " + result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // The payinfo string is passed to the SDK unchanged. If the key is missing,
                    // the JSONException is caught and no payment starts.
                    payWithAlipay(jsonObject.getString("payinfo"));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String result)
            {

            }

            @Override
            public void againRequest()
            {
                buyPackage();
            }
        });
    }

    private void payWithAlipay(String payinfo)
    {
        j.b("拉起支付宝拼接参数:" + payinfo);
        // payV2 runs on a new thread, and its result map travels back as a Message because the
        // views may only be touched on the main thread.
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                PayTask alipay = new PayTask(ServicePayActivity.this);
                Map<String, String> result = alipay.payV2(payinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread running the field initializer. For
     * an activity that is the main thread, so handleMessage can update the UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    j.b("支付结果:" + payResult, new Object[0]);
                    // "9000" counts as success: it posts PaySucceedEvent, which this activity also
                    // receives, and then opens PaySucceedActivity. "6001" shows a cancel toast,
                    // and any other status shows the whole result as a failure.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        //支付成功
                        EventBus.getDefault().post(new PaySucceedEvent());
                        startActivity(PaySucceedActivity.class);
                    }
                    else
                    {
                        if (TextUtils.equals(resultStatus, "6001"))
                        {
                            ToastUtils.show("支付取消");
                        }
                        else
                        {
                            //支付失败
                            ToastUtils.show("支付失败:" + payResult);
                        }
                    }
                    break;
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus1, "9000"))
                    {
                        // 授权结果码暂未处理
                        if (TextUtils.equals(authResult.getResultCode(), "200"))
                        {
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this, PaySucceedEvent is no longer
        // delivered to this instance.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set when a success event arrives while the screen is not in the foreground. onResume
     * consumes it to run the refresh it deferred.
     */
    private boolean pendingRefresh = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySucceedEvent event)
    {
        // Because the success handler opens PaySucceedActivity right after posting, this screen
        // may not be in the foreground by then, and in that case the reload waits for onResume.
        if (PublicMethodUtils.isForeground(this))
        {
            j.b("服务费缴纳在前台", new Object[0]);
            loadUserInfo();
            loadPackageList();
        }
        else
        {
            j.b("服务费缴纳不在前台", new Object[0]);
            pendingRefresh = true;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (pendingRefresh)
        {
            // The flag is cleared before reloading, so each deferred event triggers one refresh
            // even if onResume runs again.
            pendingRefresh = false;
            loadUserInfo();
            loadPackageList();
        }
    }

}
