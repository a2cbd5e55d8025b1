/*
 * A login screen that requires an agreement toggle before submitting, checks the phone and
 * password inputs, and posts them as username and password. When the reply holds a non-empty
 * token, the screen stores it and moves to MainActivity. Clicks on the five bound views all arrive
 * in mClick, which finishes the screen, submits, opens a web page for either policy, or flips the
 * agreement flag and its icon. The policy URLs come from the intent extras agreement_url and
 * privacy_url, supplied by whoever starts this activity. The agreed flag is the only state shared
 * between the toggle and submit.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginIxrazoActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.et_ixrazoLogin_phone)
    EditText etIxrazoLoginPhone;
    @BindView(R.id.et_ixrazoLogin_pwd)
    EditText etIxrazoLoginPwd;
    @BindView(R.id.tv_ixrazoLogin_submit)
    TextView tvIxrazoLoginSubmit;
    @BindView(R.id.tv_login_user)
    TextView tvLoginUser;
    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.iv_loginIxrazo_agree)
    ImageView ivLoginIxrazoAgree;
    /**
     * Starts false, so a new screen shows the unselected icon and submit refuses until the user
     * taps the toggle.
     */
    private boolean agreed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ixrazo);
        // Binding must follow setContentView, since the bound views are found in that layout.
        ButterKnife.bind(this);
        if (agreed) {
            ivLoginIxrazoAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
        } else {
            ivLoginIxrazoAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
        }
        setBarColor(true);
    }

    @OnClick({R.id.tv_ixrazoLogin_submit, R.id.iv_loginIxrazo_agree, R.id.tv_login_user,R.id.tv_login_privacy,R.id.relative_top_cancel})
    void mClick(View v) {
        switch (v.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_ixrazoLogin_submit:
                submit();
                break;
            case R.id.tv_login_user:
                // If the extra is absent, WebActivity receives a null webUrl.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("webTitle", "用户协议")
                        .putExtra("webUrl", getIntent().getStringExtra("agreement_url")));
                break;
            case R.id.tv_login_privacy:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("webTitle", "隐私政策")
                        .putExtra("webUrl", getIntent().getStringExtra("privacy_url")));
                break;
            case R.id.iv_loginIxrazo_agree:
                // The icon is updated right after the flip, so it matches the flag that submit
                // reads.
                agreed = !agreed;
                if (agreed) {
                    ivLoginIxrazoAgree.setImageDrawable(getResources().getDrawable(R.drawable.xuanzhong));
                } else {
                    ivLoginIxrazoAgree.setImageDrawable(getResources().getDrawable(R.drawable.weixuanzhong));
                }
                break;
        }
    }

    private void submit() {
        // Checks run in the order agreement, phone, password. Each failure shows one toast and
        // stops, and a request is sent only when all three pass.
        if (!agreed) {
            ToastUtils.show("请阅读并同意户协议和隐私政策");
            return;
        }
        // The phone is tested after trimming, the password on the raw text.
        if (etIxrazoLoginPhone.getText() == null || etIxrazoLoginPhone.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (etIxrazoLoginPwd.getText() == null || etIxrazoLoginPwd.getText().toString().length() == 0) {
            ToastUtils.show("请输入密码");
            return;
        }
        // LinkedHashMap keeps username before password in the posted parameters.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("username",etIxrazoLoginPhone.getText().toString().trim());
        params.put("password",etIxrazoLoginPwd.getText().toString().trim());
        login(params);
    }

    private void login(LinkedHashMap params){
        // DialogCallBack is given this activity; the againRequest hook below resends the same
        // params map.
        OkGoUtil.post("https://api.shop.example/v1/user/loginByIxrazo", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String res) {
                try {

                    // A response without a token key throws JSONException, which shows the same
                    // failure toast.
                    JSONObject resObject = new JSONObject(res);
                    // getString returns the token as text. A token that is present but empty takes
                    // the else branch and shows the failure toast.
                    if(resObject.getString("token").length()>0){
                        UserCache.setToken(resObject.getString("token"));
                        // Finishing after starting MainActivity removes the login screen, so
                        // pressing back does not return to it.
                        LoginIxrazoActivity.this.startActivity(MainActivity.class);
                        LoginIxrazoActivity.this.finish();
                    }else{
                        ToastUtils.show("身份TOKEN获取失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("身份TOKEN获取失败!");
                }
            }

            @Override
            public void myFailure(String res) {

            }

            @Override
            public void againRequest() {
                // Resends the params captured when login was first called, not the current
                // contents of the text fields.
                LoginIxrazoActivity.this.login(params);
            }
        });
    }
}
