/*
 * Shows a stock summary screen with the total sale price, the total quantity and a low-stock
 * warning banner, and opens the related stock screens when its entries are tapped. Each time the
 * screen resumes, it posts a request for the base stock figures and fills in those views. Field
 * binding happens once in onCreate, so the views are in place before the first onResume triggers
 * the request. The network callback then writes directly into those bound views.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存管理
 */
public class RepertoryActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_repertory_money)
    TextView tvRepertoryMoney;
    @BindView(R.id.tv_repertory_num)
    TextView tvRepertoryNum;
    @BindView(R.id.tv_repertory_warning)
    TextView tvRepertoryWarning;
    @BindView(R.id.linear_repertory_warning)
    LinearLayout linearRepertoryWarning;
    @BindView(R.id.linear_repertory_storage)
    LinearLayout linearRepertoryStorage;
    @BindView(R.id.linear_repertory_putsStorage)
    LinearLayout linearRepertoryPutsStorage;
    @BindView(R.id.linear_repertory_bankReceipt)
    LinearLayout linearRepertoryBankReceipt;
    @BindView(R.id.linear_repertory_inventory)
    LinearLayout linearRepertoryInventory;
    @BindView(R.id.linear_repertory_supplier)
    LinearLayout linearRepertorySupplier;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repertory);
        // Binding must follow setContentView, since the required views are looked up in the layout
        // just set.
        ButterKnife.bind(this);
        tvTopTitle.setText("库存管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the figures each time the user returns
        // from one of the screens opened by mClick.
        loadStockInfo();
    }

    /**
     * 总售价 总数量 警报数量
     */
    private void loadStockInfo() {
        // The request carries an empty parameter map; the response is expected to hold an "info"
        // object with the three figures read below.
        OkGoUtil.post("http://backend.example/v1/stock/getStockBaseInfo", new LinkedHashMap<>(), new CommonCallBack() {
            @Override
            public void mySuccess(String response) {
                try {
                    JSONObject info = new JSONObject(response).getJSONObject("info");
                    tvRepertoryMoney.setText(info.getString("total_saleprice"));
                    tvRepertoryNum.setText(info.getString("total_stocknum"));
                    // warningcount arrives as a string and is parsed: for "3" the banner is shown
                    // reading 库存报警：有3件产品即将缺货, while for "0" it is hidden with GONE so it takes no
                    // space.
                    if (Integer.valueOf(info.getString("warningcount")) > 0) {
                        linearRepertoryWarning.setVisibility(View.VISIBLE);
                        tvRepertoryWarning.setText("库存报警：有" + info.getString("warningcount") + "件产品即将缺货");
                    } else linearRepertoryWarning.setVisibility(View.GONE);
                } catch (JSONException e) {
                    // A malformed response is only logged, leaving the views with whatever they
                    // showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String response) {

            }

            @Override
            public void againRequest() {
                // Retries by issuing the same request again through a fresh callback.
                loadStockInfo();
            }
        });
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_repertory_bankReceipt, R.id.linear_repertory_inventory,
            R.id.linear_repertory_putsStorage, R.id.linear_repertory_storage, R.id.linear_repertory_supplier,
            R.id.linear_repertory_warning})
    void mClick(View view) {
        // Each storage entry records an analytics event before opening its screen; the warning
        // entry opens its screen without one.
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_repertory_storage:
                MobclickAgent.onEvent(mContext, "10006");
                startActivity(StorageActivity.class);// 入库
                break;
            case R.id.linear_repertory_putsStorage:
                MobclickAgent.onEvent(mContext, "10007");
                startActivity(PutsStorageActivity.class);// 进货
                break;
            case R.id.linear_repertory_bankReceipt:
                MobclickAgent.onEvent(mContext, "10008");
                startActivity(BankReceiptActivity.class);// 回单
                break;
            case R.id.linear_repertory_inventory:
                MobclickAgent.onEvent(mContext, "10009");
                // The detail entry and the warning entry open the same inventory screen and differ
                // only in the "order" extra passed to it.
                startActivity(new Intent(this, InventoryActivity.class).putExtra("order","id desc"));// 库存明细
                break;
            case R.id.linear_repertory_supplier:
                MobclickAgent.onEvent(mContext, "100010");
                startActivity(SupplierActivity.class);// 供应商
                break;
            case R.id.linear_repertory_warning:
                startActivity(new Intent(this, InventoryActivity.class).putExtra("order", "stock_num asc"));// 库存报警
                break;
        }
    }
}
