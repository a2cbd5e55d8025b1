/*
 * Shows a completion screen after an order is filled in: the score, a record hash, and a colored
 * sentence listing the services provided, all read from a JSON string in the intent extra
 * "fillData" together with the extra "carName". fillOrderInfo runs once from onCreate. The user
 * type from UserCache decides both the home button's label and where that button leads, so the two
 * checks must stay in step. The top cancel button and the hardware back key both open MainActivity
 * instead of simply closing this screen.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AllOverBean;
import com.ixrazo.shopsteward.utils.UserCache;

/**
 * 完成
 */
public class AllOverActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_allOver_service)
    TextView tvAllOverService;
    @BindView(R.id.tv_allOver_hash)
    TextView tvAllOverHash;
    @BindView(R.id.tv_allOver_integral)
    TextView tvAllOverIntegral;
    @BindView(R.id.tv_allOver_home)
    TextView tvAllOverHome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allover);
        ButterKnife.bind(this);
        tvTopTitle.setText("完成");

        //加载数据并设置显示
        fillOrderInfo();
    }


    //加载数据并设置显示
    private void fillOrderInfo() {
        if (UserCache.getUserType().equals("1")) {
            tvAllOverHome.setText("进入结算系统");
        } else {
            tvAllOverHome.setText("返回首页");
        }
        // Any failure while parsing or reading the bean, such as a missing extra or malformed
        // JSON, is caught below and only printed, and the views already filled keep their text.
        try {
            Gson gson = new Gson();
            AllOverBean allOverBean = gson.fromJson(getIntent().getStringExtra("fillData"), AllOverBean.class);

            tvAllOverIntegral.setText(allOverBean.getInfo().getScore());
            tvAllOverHash.setText("本次服务将永久存在去中心化的云端数据库中，存证hash值：" + allOverBean.getInfo().getRound_address());

            String serviceStr = "";
            for (AllOverBean.InfoBean.CategoryBean categoryBean : allOverBean.getInfo().getCategory()) {
                for (AllOverBean.InfoBean.CategoryBean.SublistBean sublistBean : categoryBean.getSublist()) {
                    // Joins every sublist name across all categories with "、"; for example, names
                    // A and B give "A、B、" before trimming.
                    serviceStr += (sublistBean.getName() + "、");
                }
            }
            // The length check keeps substring from receiving an end of -1 when no names were
            // found; otherwise it cuts the one trailing separator, so "A、B、" becomes "A、B".
            if (serviceStr.length() > 0) {
                serviceStr = serviceStr.substring(0, serviceStr.length() - 1);
            }

            // Grey text with the car name and service list in blue, rendered through
            // Html.fromHtml; humantime and carName are inserted as they are, without escaping.
            String str1 = "<font color=\"#333333\">" +
                    "感谢您的努力与付出，在过去的" + allOverBean.getInfo().getHumantime() + ", 您成功为</font>" +
                    "<font color=\"#3E66F5\">" + getIntent().getStringExtra("carName") + "</font>" +
                    "<font color=\"#333333\">提供了</font>" +
                    "<font color=\"#3E66F5\">" + serviceStr + "</font>" +
                    "<font color=\"#333333\">等服务</font>";

            tvAllOverService.setText(Html.fromHtml(str1));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //页面跳转
    @OnClick({R.id.tv_allOver_home, R.id.relative_top_cancel})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.tv_allOver_home://完成填单返回
                if (UserCache.getUserType().equals("1")) {
                    startActivity(CheckOutRemindActivity.class);
                } else {
                    startActivity(MainActivity.class);
                }
                break;
            case R.id.relative_top_cancel:
                startActivity(MainActivity.class);
                break;
        }
    }


    //物理返回键点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled here; returning true consumes it, so
        // the default back handling does not close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            startActivity(MainActivity.class);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
