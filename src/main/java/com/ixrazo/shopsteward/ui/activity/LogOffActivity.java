/*
 * Account-deletion screen. Its confirm button opens a confirmation dialog and posts a deletion
 * request only after the user confirms. The back control and the confirm button both reach mClick
 * through the generated binding. On a successful response the screen shows a toast and closes;
 * myFailure does nothing here, so the screen stays open.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.LinkedHashMap;

public class LogOffActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_logOff_sure)
    TextView tvLogOffSure;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        ButterKnife.bind(this);

        tvTopTitle.setText("注销账号");
    }

    @OnClick({R.id.relative_top_cancel, R.id.tv_logOff_sure})
    void mClick(View v) {
        switch (v.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_logOff_sure:


                // The request is sent only from the dialog's sure callback, so dismissing the
                // dialog sends nothing.
                PublicMethodUtils.showSureDialog(this, "您确定要发起注销账号吗?发起后您的所有信息都将被清空且无法恢复", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        submitLogOff();
                    }
                });
                break;
        }
    }

    /**
     * The parameter map is empty, and this callback is built without a context argument, unlike
     * the other screens' callbacks.
     */
    private void submitLogOff() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("https://api.carshop.example/v1/user/applyWriteoff", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                ToastUtils.show("提交成功,您的账号将在三个工作日内注销完毕");
                finish();
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // Retrying calls submitLogOff again, which builds a fresh map and callback.
                submitLogOff();
            }
        });
    }
}
