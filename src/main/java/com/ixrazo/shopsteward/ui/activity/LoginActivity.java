/*
 * Login screen. It fetches the shared config on start, requires the terms checkbox before logging
 * in, posts the phone and password, and on a non-empty token stores it and opens MainActivity.
 * serverConfig keeps the cfg object that the agreement, privacy, apply and LoginIxrazoActivity
 * taps read their URLs from; until it arrives, those taps do nothing. Pressing back twice within
 * two seconds finishes all activities and ends the process.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */

public class LoginActivity extends TransparencyBarActivity {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.linear_login_ixrazo)
    LinearLayout linearLoginIxrazo;
    @BindView(R.id.iv_login_agree)
    ImageView ivLoginAgree;
    @BindView(R.id.tv_login_user)
    TextView tvLoginUser;
    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @BindView(R.id.tv_login_apply)
    TextView tvLoginApply;

    /**
     * Each new instance starts at false, so onCreate shows the unchecked icon and the box must be
     * ticked again.
     */
    private boolean agreedToTerms = false;
    /**
     * Time of the last back press in milliseconds. With the initial 0, the first press always
     * falls outside the two-second window.
     */
    private long lastBackPressTime = 0;

    /**
     * Null until fetchConfig succeeds. It stays null when the request fails or the response has no
     * "cfg" object, because getJSONObject throws before the assignment.
     */
    JSONObject serverConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // agreedToTerms is always false at this point, so this picks weixuanzhong; the branch
        // keeps the icon tied to the field.
        if (agreedToTerms) {
            ivLoginAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
        } else {
            ivLoginAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
        }

        fetchConfig();
    }

    private void fetchConfig() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("https://api.carshop.example/v1/config/getcfg", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String s) {
                JSONObject object;
                try {
                    object = new JSONObject(s);
                    // serverConfig is assigned before the cache setters, so the link taps still
                    // work even if a later getString throws and skips the remaining cache writes.
                    serverConfig = object.getJSONObject("cfg");


                    UserCache.setServiceRule(serverConfig.getString("service_rule"));
                    UserCache.setInviteRule(serverConfig.getString("invite_rule"));
                    UserCache.setUserDealAds(serverConfig.getString("agreement_url"));
                    UserCache.setPrivacyAds(serverConfig.getString("privacy_url"));
                    UserCache.setDownPage(serverConfig.getString("downloadurl"));
                    UserCache.setMatterHint(serverConfig.getString("notice"));
                    UserCache.setInviteContent(serverConfig.getString("invite_content"));
                    UserCache.setJikeTxt(serverConfig.getString("jikebao"));
                    UserCache.setJikeQrcode(serverConfig.getString("sanheqrcode"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                fetchConfig();
            }
        });
    }

    @OnClick({R.id.linear_login_ixrazo, R.id.iv_login_agree, R.id.tv_login_user, R.id.tv_login_privacy, R.id.tv_login_submit, R.id.tv_login_apply})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.linear_login_ixrazo:

                // A missing URL key throws JSONException, which is only printed, so the tap opens
                // nothing.
                if (serverConfig != null) {
                    try {
                        startActivity(new Intent(LoginActivity.this, LoginIxrazoActivity.class)
                                .putExtra("agreement_url", serverConfig.getString("agreement_url"))
                                .putExtra("privacy_url", serverConfig.getString("privacy_url")));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_login_agree:
                // Flips the flag and swaps the icon to match, so the checkbox image always
                // reflects what submitLogin will test.
                agreedToTerms = !agreedToTerms;
                if (agreedToTerms) {
                    ivLoginAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                } else {
                    ivLoginAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                }
                break;
            case R.id.tv_login_user:

                if (serverConfig != null) {
                    try {
                        Intent intent = new Intent(this, WebActivity.class)
                                .putExtra("webTitle", "用户协议")
                                .putExtra("webUrl", serverConfig.getString("agreement_url"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_login_privacy:

                if (serverConfig != null) {
                    try {
                        Intent intent = new Intent(this, WebActivity.class)
                                .putExtra("webTitle", "隐私政策")
                                .putExtra("webUrl", serverConfig.getString("privacy_url"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_login_submit:

                submitLogin();
                break;
            case R.id.tv_login_apply:

                if (serverConfig != null) {
                    try {
                        Intent intent = new Intent(this, ApplyShopActivity.class)
                                .putExtra("agreement_url", serverConfig.getString("agreement_url"))
                                .putExtra("privacy_url", serverConfig.getString("privacy_url"));
                        startActivity(intent);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    // 在提交登录事件中判断是否勾选了同意用户协议和隐私协议
    private void submitLogin() {
        if (!agreedToTerms) {
            // 用户没有勾选同意用户协议和隐私协议，弹出相应的提示Toast
            ToastUtils.show("请阅读并同意户协议和隐私政策");
            return;
        }

        // The phone is tested after trimming, the password on the raw text.
        if (etLoginPhone.getText() == null || etLoginPhone.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }

        if (etLoginPwd.getText() == null || etLoginPwd.getText().toString().length() == 0) {
            ToastUtils.show("请输入密码");
            return;
        }

        // 如果用户勾选了同意用户协议和隐私协议，执行登录逻辑
        String phone = etLoginPhone.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();

        // LinkedHashMap keeps insertion order, so the request carries username before password.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("username", phone);
        params.put("password", pwd);

        login(params);
    }

    /**
     * againRequest resends the same params map, so a retry uses the values entered at submit time.
     */
    private void login(LinkedHashMap params) {
        OkGoUtil.post("https://api.carshop.example/v1/user/login", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String s) {
                JSONObject object;
                try {
                    object = new JSONObject(s);
                    // Login proceeds only with a non-empty token. A response without a "token" key
                    // throws and shows the same failure toast.
                    if (object.getString("token").length() > 0) {
                        UserCache.setToken(object.getString("token"));
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        ToastUtils.show("身份TOKEN获取失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("身份TOKEN获取失败!");
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                login(params);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with last 0 gives 10000 > 2000, so the toast shows and
        // 10000 is stored. A press at 11500 gives 1500 ≤ 2000 and exits. A press at 12500 instead
        // gives 2500 > 2000, so the toast shows again and the time is reset.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 在两秒内再次按下返回键退出APP
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 在两秒内再次按下返回键，退出APP
                App.finishAllActivities();
                // All activities are finished first, then the process is ended.
                System.exit(0);
            }
            // Returning true consumes the back key so the default handling does not close the
            // screen. Other keys, and back events other than ACTION_DOWN, go to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
