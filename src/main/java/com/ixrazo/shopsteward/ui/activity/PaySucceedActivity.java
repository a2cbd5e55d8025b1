/*
 * Payment-success screen whose only action is a confirm button that finishes the activity.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.BaseActivity;

public class PaySucceedActivity extends BaseActivity {
    @BindView(R.id.tv_paySucceed_sure)
    TextView tvPaySucceedSure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);
        // Binding comes after setContentView so the button field is found before the listener is
        // attached to it.
        ButterKnife.bind(this);
        tvPaySucceedSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
