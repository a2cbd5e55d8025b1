package com.ixrazo.shopsteward.base;

import android.app.Activity;
import android.content.Context;

import com.d.a.c.e_2;
import com.d.a.j.f;
import com.e.a.j;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.utils.NetWorkUtil;

/**
 * The app's request callback: mySuccess gets the raw body, and the caller reads code, msg and data
 * itself. A failed request is sent again through againRequest up to three times while the network
 * is up; offline, or after the last try, myFailure gets the error. Given an activity, it shows a
 * WaitDialog over it while the request runs.
 */
public abstract class CommonNoAnalysisCallBack extends e_2 {

    private static final int MAX_RETRIES = 3;
    private int retries;
    private final Context context;
    private WaitDialog dialog;

    public CommonNoAnalysisCallBack() {
        this(null);
    }

    protected CommonNoAnalysisCallBack(Context context) {
        this.context = context;
    }

    public abstract void mySuccess(String response);

    public abstract void myFailure(String error);

    public abstract void againRequest();

    @Override
    public void onStart() {
        if (context instanceof Activity && !((Activity) context).isFinishing() && dialog == null) {
            dialog = new WaitDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            if (dialog.isShowing() && !((Activity) context).isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onSuccess(f<String> response) {
        mySuccess(response.e());
    }

    @Override
    public void onError(f<String> response) {
        String error = response.getException() == null ? "" : response.getException().getMessage();
        if (!NetWorkUtil.isNetworkConnected(App.getContext())) {
            ToastUtils.show("网络连接异常 !");
            myFailure(error);
        } else if (retries < MAX_RETRIES) {
            retries++;
            j.b("请求数据失败 ! 重新请求中...");
            againRequest();
        } else {
            myFailure(error);
        }
    }
}
