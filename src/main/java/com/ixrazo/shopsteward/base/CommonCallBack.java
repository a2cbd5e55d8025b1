package com.ixrazo.shopsteward.base;

import android.content.Context;

import com.d.a.j.f;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.app.App;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's envelope {code, msg, data}: code "1" hands data to mySuccess; code "1001"
 * (the session expired) shows msg and logs out; any other code shows msg and calls myFailure.
 */
public abstract class CommonCallBack extends CommonNoAnalysisCallBack {

    public CommonCallBack() {
    }

    protected CommonCallBack(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(f<String> response) {
        try {
            JSONObject object = new JSONObject(response.e());
            String code = object.optString("code");
            String msg = object.optString("msg");
            if ("1".equals(code)) {
                Object data = object.opt("data");
                mySuccess(data == null || data == JSONObject.NULL ? "" : data.toString());
            } else if ("1001".equals(code)) {
                ToastUtils.show(msg.length() > 0 ? msg : "登录状态过期，请重新登录！");
                App.logout();
            } else {
                if (msg.length() > 0) {
                    ToastUtils.show(msg);
                }
                myFailure(msg);
            }
        } catch (JSONException e) {
            ToastUtils.show("数据解析失败!");
            myFailure(e.getMessage());
        }
    }
}
