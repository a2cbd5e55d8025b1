/*
 * Shows the signed-in account's profile screen: it fetches account data on every resume, fills the
 * name, avatar, points and status views, and caches the values in UserCache. The expiry timestamp
 * and shop level in the response pick one of four states (paid or trial, expired or not), and each
 * state sets the hint text, its colour and the UserCache VIP and expiry flags. Menu rows go
 * through mClick to other activities, a password dialog, a contact dialog, or web pages for the
 * user agreement and privacy policy. Those two pages open from cached URLs; when the cache is
 * empty, the config is fetched and cached first and then the page opens.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.UserInfoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DateUtils;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits the startActivity(Class) helper that mClick uses for plain navigation.
 */
public class MeActivity extends TransparencyBarActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_me_wxName)
    TextView tvMeWxName;
    @BindView(R.id.tv_me_hint)
    TextView tvMeHint;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_integral)
    TextView tvMeIntegral;
    @BindView(R.id.iv_me_ico)
    ImageView ivMeIco;
    @BindView(R.id.linear_me_changePwd)
    LinearLayout linearMeChangePwd;
    @BindView(R.id.linear_me_staffManage)
    LinearLayout linearMeStaffManage;
    @BindView(R.id.relative_me_cancel)
    RelativeLayout relativeMeCancel;
    @BindView(R.id.linear_me_contactMy)
    LinearLayout linearMeContactMy;
    @BindView(R.id.linear_me_userDeal)
    LinearLayout linearMeUserDeal;
    @BindView(R.id.linear_me_privacy)
    LinearLayout linearMePrivacy;
    @BindView(R.id.linear_me_goPay)
    LinearLayout linearMeGoPay;
    @BindView(R.id.linear_me_data)
    LinearLayout linearMeData;

    /**
     * One Gson instance is reused for every profile response.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Binding has to follow setContentView so the ids resolve against the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data reloads on every resume, so returning from any other screen refreshes the
        // points and the expiry state.
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The WeChat label is read from the cache, not from this request, so it shows whatever
        // value was stored earlier.
        tvMeWxName.setText("客服微信: " + UserCache.getWeixin());
        OkGoUtil.post("https://api.shop.example/v1/user/getInfoByToken", new LinkedHashMap<>(), new CommonCallBack() {
            @Override
            public void mySuccess(String result) {
                // Each getString throws JSONException if its key is missing, and the catch below
                // swallows it. Views and cache entries set before the missing key keep their new
                // values, while later ones, including the expiry flags, stay unchanged.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    tvMeName.setText(jsonObject.getString("nickname"));
                    UserCache.setNickname(jsonObject.getString("nickname"));
                    UserCache.setUid(jsonObject.getString("uid"));
                    UserCache.setInviteCode(jsonObject.getString("invitecode"));
                    GlideUtil.loadNormalImg(MeActivity.this, jsonObject.getString("avatar"), ivMeIco);
                    tvMeIntegral.setText(jsonObject.getString("scorenum")+"积分");

                    // The same body is parsed again into UserInfoBean for the expiry and level
                    // fields. A null exptime would throw at length() and also be swallowed by the
                    // catch.
                    UserInfoBean userInfoBean = gson.fromJson(result, UserInfoBean.class);
                    if (userInfoBean.getExptime().length() > 0) {
                        // The expiry value is multiplied by 1000 with scale 0 so it can be
                        // compared with currentTimeMillis, for example "1700000000" becomes
                        // "1700000000000".
                        String excTime = Calculate.mul(userInfoBean.getExptime(), "1000", 0);
                        //excTime 到期时间时间戳
                        String nowTime = System.currentTimeMillis() + ""; //获取当前时间戳
                        // A result of -1 is treated as now being before expiry. Any other result,
                        // including equality, falls through to the expired branch.
                        if (Calculate.compare(nowTime, excTime) == -1) {

                            // A shop level of exactly "1" marks a paid account; every other value,
                            // including an empty one, is handled as a trial.
                            if (userInfoBean.getShoplevel().equals("1")) {
                                //VIP未过期
                                UserCache.setIsVip("y"); //付费用户
                                UserCache.setIsExpire("n"); //用户没有过期
                                // The expiry shown here is formatted from the millisecond value
                                // computed above.
                                tvMeHint.setText("小掌柜有效期至" + DateUtils.timetodate(Long.valueOf(excTime)));
                                tvMeHint.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                //试用用户未过期
                                UserCache.setIsVip("n"); //免费用户
                                UserCache.setIsExpire("n"); //用户没有过期
                                tvMeHint.setText("您当前使用的是小掌柜试用版,非常欢迎您使用功能更加强大的正式版哦");
                                tvMeHint.setTextColor(getResources().getColor(R.color.yellow_ffb));
                            }
                        } else {
                            //用户过期了
                            tvMeHint.setTextColor(getResources().getColor(R.color.yellow_fa6));
                            // Both expired cases use the same colour and set the expiry flag to
                            // "y"; they differ only in the text and the VIP flag.
                            if (userInfoBean.getShoplevel().equals("1")) {
                                tvMeHint.setText("小掌柜已过期,请您缴纳服务费后使用完整功能");
                                UserCache.setIsVip("y"); //付费用户
                                UserCache.setIsExpire("y"); //用户过期
                            } else {
                                tvMeHint.setText("小掌柜已过试用期,请您缴纳服务费后使用完整功能");
                                UserCache.setIsVip("n"); //免费用户
                                UserCache.setIsExpire("y"); //用户过期
                            }
                        }

                    } else {
                        // With an empty expiry, the VIP and expiry flags in UserCache keep
                        // whatever values they held before.
                        ToastUtils.show("账号有效期错误!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the screen keeps its previous or layout-default values.
            @Override
            public void myFailure(String errBack) {

            }

            @Override
            public void againRequest() {
                // A retry repeats the whole request and the same parsing.
                loadUserInfo();
            }
        });
    }

    /**
     * linear_me_logOff has no bound field, but it is still listed, so the binding looks it up for
     * clicks alone and fails at bind time if the layout lacks it.
     */
    @OnClick({R.id.relative_me_cancel, R.id.linear_me_data, R.id.linear_me_contactMy, R.id.linear_me_privacy,
            R.id.linear_me_staffManage, R.id.linear_me_changePwd, R.id.linear_me_logOff,R.id.linear_me_userDeal, R.id.linear_me_goPay})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_me_cancel:
                finish();
                break;
            case R.id.linear_me_data:
                startActivity(MeDataActivity.class);
                break;
            case R.id.linear_me_changePwd:
                PublicMethodUtils.showChangePwdDialog(this);
                break;
            case R.id.linear_me_contactMy:
                showContactDialog();
                break;
            case R.id.linear_me_staffManage:
                startActivity(ClerkManageActivity.class);
                break;
            case R.id.linear_me_userDeal:
                // A non-empty cached agreement URL opens at once. Otherwise the config is fetched
                // first and the page opens once it is cached.
                if (UserCache.getUserDealAds().length() > 0)
                    startActivity(new Intent(MeActivity.this, WebActivity.class).putExtra("webTitle", "用户协议").putExtra("webUrl", UserCache.getUserDealAds()));
                else
                    loadConfigAndOpenPage("user");
                break;
            case R.id.linear_me_privacy:
                if (UserCache.getPrivacyAds().length() > 0)
                    startActivity(new Intent(MeActivity.this, WebActivity.class).putExtra("webTitle", "隐私政策").putExtra("webUrl", UserCache.getPrivacyAds()));
                else
                    loadConfigAndOpenPage("privacy");
                break;
            case R.id.linear_me_goPay:
                startActivity(ServicePayActivity.class);
                break;
            case R.id.linear_me_logOff:
                startActivity(LogOffActivity.class);
                break;
            default:
                break;
        }
    }


    //获取协议文件
    private void loadConfigAndOpenPage(String webType) {
        // All config values are cached, not only the two URLs, so one tap refreshes every one of
        // them. A missing key throws before navigation, and the page then does not open.
        OkGoUtil.post("https://api.shop.example/v1/config/getcfg", new LinkedHashMap<>(), new DialogCallBack(this) {
            @Override
            public void mySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject cfgObj = jsonObject.getJSONObject("cfg");
                    UserCache.setServiceRule(cfgObj.getString("service_rule"));
                    UserCache.setInviteRule(cfgObj.getString("invite_rule"));
                    UserCache.setUserDealAds(cfgObj.getString("agreement_url"));
                    UserCache.setPrivacyAds(cfgObj.getString("privacy_url"));
                    UserCache.setDownPage(cfgObj.getString("downloadurl"));
                    UserCache.setMatterHint(cfgObj.getString("notice"));
                    UserCache.setInviteContent(cfgObj.getString("invite_content"));
                    UserCache.setJikeTxt(cfgObj.getString("jikebao"));
                    UserCache.setJikeQrcode(cfgObj.getString("sanheqrcode"));

                    // Navigation is posted so that startActivity runs on the main thread,
                    // whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "user" selects the agreement; any other type opens the privacy
                            // page with the URL that was just cached.
                            if (webType.equals("user"))
                                startActivity(new Intent(MeActivity.this, WebActivity.class).putExtra("webTitle", "用户协议").putExtra("webUrl", UserCache.getUserDealAds()));
                            else
                                startActivity(new Intent(MeActivity.this, WebActivity.class).putExtra("webTitle", "隐私政策").putExtra("webUrl", UserCache.getPrivacyAds()));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String errBack) {

            }

            @Override
            public void againRequest() {
                // The retry passes the same page type, so the pending navigation is kept.
                loadConfigAndOpenPage(webType);
            }
        });
    }




    private void showContactDialog() {
        // Inflated with a null root, so the root layout params in the XML are not applied.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_me_contact, null);
        MyDialog myDialog = new MyDialog(this, inflate);
        myDialog.setCancelable(true);
        // The dialog is shown before its views are filled; they update in place once set below.
        myDialog.show();


        ImageView ivIco = inflate.findViewById(R.id.iv_meContact_ico_pop);
        TextView tvWechat = inflate.findViewById(R.id.tv_meContact_wechat_pop);
        View linearCopy = inflate.findViewById(R.id.linear_meContact_copy_pop);
        View tvYes = inflate.findViewById(R.id.tv_meContact_yes_pop);


        GlideUtil.loadNormalImg(this, UserCache.getWxQrCode(), ivIco);
        tvWechat.setText("客服微信: " + UserCache.getWeixin());

        linearCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty WeChat id is reported as a failure without touching the clipboard.
                // Otherwise the toast follows the boolean result of copyToClipboard.
                if (UserCache.getWeixin().length() > 0) {
                    if (App.copyToClipboard(UserCache.getWeixin())) {
                        ToastUtils.show("复制成功");
                    } else {
                        ToastUtils.show("复制失败");
                    }
                } else {
                    ToastUtils.show("复制失败");
                }
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener captures myDialog, so the confirm button closes that same dialog
                // instance.
                myDialog.dismiss();
            }
        });
    }


}
