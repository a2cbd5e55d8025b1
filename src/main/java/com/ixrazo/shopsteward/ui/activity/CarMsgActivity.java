/*
 * Shows a vehicle-information screen whose views are bound by ButterKnife. One click handler,
 * wired to four views through @OnClick, closes the screen from the back control and shows or hides
 * the detail panel, changing the switch label each time.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;

public class CarMsgActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_carMsg_tv0)
    TextView tvCarMsgTv0;
    @BindView(R.id.tv_carMsg_tv1)
    TextView tvCarMsgTv1;
    @BindView(R.id.tv_carMsg_tv2)
    TextView tvCarMsgTv2;
    @BindView(R.id.tv_carMsg_tv3)
    TextView tvCarMsgTv3;
    @BindView(R.id.tv_carMsg_tv4)
    TextView tvCarMsgTv4;
    @BindView(R.id.tv_carMsg_tv5)
    TextView tvCarMsgTv5;
    @BindView(R.id.tv_carMsg_tv6)
    TextView tvCarMsgTv6;
    @BindView(R.id.tv_carMsg_tv7)
    TextView tvCarMsgTv7;
    @BindView(R.id.et_carMsg_inputCarNum)
    EditText etCarMsgInputCarNum;
    @BindView(R.id.iv_carMsg_discernCarNum)
    ImageView ivCarMsgDiscernCarNum;
    @BindView(R.id.tv_carMsg_msgType)
    TextView tvCarMsgMsgType;
    @BindView(R.id.tv_carMsg_msgBrand)
    TextView tvCarMsgMsgBrand;
    @BindView(R.id.tv_carMsg_msgYear)
    TextView tvCarMsgMsgYear;
    @BindView(R.id.tv_carMsg_msgCc)
    TextView tvCarMsgMsgCc;
    @BindView(R.id.linear_carMsg_msgShow)
    LinearLayout linearCarMsgMsgShow;
    @BindView(R.id.tv_carMsg_msgSwitch)
    TextView tvCarMsgMsgSwitch;
    @BindView(R.id.iv_carMsg_msgSwitch)
    ImageView ivCarMsgMsgSwitch;
    @BindView(R.id.relative_carMsg_msgSwitch)
    RelativeLayout relativeCarMsgMsgSwitch;
    @BindView(R.id.linear_carMsg_msg)
    LinearLayout linearCarMsgMsg;
    @BindView(R.id.et_carMsg_inputKm)
    EditText etCarMsgInputKm;
    @BindView(R.id.et_carMsg_remark)
    EditText etCarMsgRemark;
    @BindView(R.id.tv_carMsg_save)
    TextView tvCarMsgSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carmsg);
        // Binding must follow setContentView, since every bound id has to exist in the inflated
        // layout.
        ButterKnife.bind(this);

        tvTopTitle.setText("车辆信息");
    }

    /**
     * mClick is not private so that the binder class in this package can call it directly; the
     * branch is chosen from the clicked view's id.
     */
    @OnClick({R.id.relative_top_cancel, R.id.iv_carMsg_discernCarNum, R.id.relative_carMsg_msgSwitch, R.id.tv_carMsg_save})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            /*识别车牌号*/
            case R.id.iv_carMsg_discernCarNum:
                break;
            /*点击车辆详细车辆信息显示与隐藏*/
            case R.id.relative_carMsg_msgSwitch:
                // The toggle depends on the panel's current visibility: GONE becomes VISIBLE with
                // the collapse label, and any other state, VISIBLE or INVISIBLE, becomes GONE with
                // the expand label.
                if (linearCarMsgMsgShow.getVisibility() == View.GONE) {
                    tvCarMsgMsgSwitch.setText("点击收起基础信息");
                    linearCarMsgMsgShow.setVisibility(View.VISIBLE);
                } else {
                    tvCarMsgMsgSwitch.setText("点击展开基础信息");
                    linearCarMsgMsgShow.setVisibility(View.GONE);
                }
                break;
            /*保存*/
            case R.id.tv_carMsg_save:
                break;
        }
    }
}
