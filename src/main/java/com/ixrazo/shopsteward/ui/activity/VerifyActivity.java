/*
 * Shows a work-order confirmation screen. It fills in car details from a JSON string extra
 * "carInfo" and lists the items passed as a serializable extra "selectData". On submit, each
 * selected item becomes an OutPutCommitBean, and the list is sent as JSON under "itemlist", with
 * order_id and oper copied from the launching intent. Success opens RoadworkActivity with the same
 * order_id, while the reset and cancel views only finish the screen.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.VerifyAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.bean.OutPutCommitBean;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_verify_ico)
    ImageView ivVerifyIco;
    @BindView(R.id.tv_verify_numberPlate)
    TextView tvVerifyNumberPlate;
    @BindView(R.id.tv_verify_msg)
    TextView tvVerifyMsg;
    @BindView(R.id.linear_verify_model)
    LinearLayout linearVerifyModel;
    @BindView(R.id.recycler_verify)
    RecyclerView recyclerVerify;
    @BindView(R.id.tv_verify_reset)
    TextView tvVerifyReset;
    @BindView(R.id.tv_verify_submit)
    TextView tvVerifySubmit;

    private VerifyAdapter adapter;
    /**
     * Starts as an empty list so the adapter can be built. loadCarInfo then points this field at
     * the list taken from the intent.
     */
    private List<InventoryTowBean.ListBean> selectedItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
        tvTopTitle.setText("确认工单");
        // setupRecycler must come before loadCarInfo, which uses adapter.
        setupRecycler();
        //加载数据
        loadCarInfo();
    }

    private void loadCarInfo() {
        try {
            // getString throws JSONException for a missing key, which is caught below. Views set
            // before the failing key keep their values, so a missing "mode" still leaves the icon
            // and plate filled in.
            JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("carInfo"));
            GlideUtil.loadNormalImg(this, jsonObject.getString("ico"), ivVerifyIco, R.drawable.no_carmode_ico);
            tvVerifyNumberPlate.setText(jsonObject.getString("name"));
            tvVerifyMsg.setText(jsonObject.getString("mode"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //接受已选择的数据
        selectedItems = (List<InventoryTowBean.ListBean>) getIntent().getSerializableExtra("selectData");
        adapter.a(selectedItems);
    }

    private void setupRecycler() {
        adapter = new VerifyAdapter(selectedItems);
        recyclerVerify.setLayoutManager(new LinearLayoutManager(this));
        recyclerVerify.setAdapter(adapter);
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_verify_model, R.id.tv_verify_reset, R.id.tv_verify_submit})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_verify_reset:
                finish();
                break;
            case R.id.tv_verify_submit:
                //提交选择项
                submitOrderItems();
                break;
        }
    }

    private void submitOrderItems() {
        List<OutPutCommitBean> list = new ArrayList<>();
        // Every item carries item_id and prod_num. An id of "-2" maps to type "2" and "-3" to type
        // "3", both sending name and join prices. Any other id maps to type "1" with product_id,
        // so id "57" becomes type "1" with product_id "57".
        for (InventoryTowBean.ListBean bean : selectedItems) {
            OutPutCommitBean outPutCommitBean = new OutPutCommitBean();
            outPutCommitBean.setItem_id(bean.getItem_id());
            // useNum is sent in its string form, so a count of 3 becomes "3".
            outPutCommitBean.setProd_num(bean.getUseNum() + "");
            if (bean.getId().equals("-2")) {
                outPutCommitBean.setType("2");
                outPutCommitBean.setTitle(bean.getName());
                outPutCommitBean.setIn_price(bean.getJoin_in_price());
                outPutCommitBean.setWork_price(bean.getJoin_work_price());
            } else if (bean.getId().equals("-3")) {
                outPutCommitBean.setType("3");
                outPutCommitBean.setTitle(bean.getName());
                outPutCommitBean.setIn_price(bean.getJoin_in_price());
                outPutCommitBean.setWork_price(bean.getJoin_work_price());
            } else {
                outPutCommitBean.setType("1");
                outPutCommitBean.setProduct_id(bean.getId());
            }
            list.add(outPutCommitBean);
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("order_id", getIntent().getStringExtra("order_id"));
        params.put("oper", getIntent().getStringExtra("oper"));
        // Gson turns the list into a JSON array string, using the field names declared in
        // OutPutCommitBean.
        params.put("itemlist", new Gson().toJson(list));
        saveOrderProducts(params);
    }

    private void saveOrderProducts(final LinkedHashMap<String, String> params) {
        OkGoUtil.post("http://server.example/v1/order/saveOrderProduct", params, new DialogCallBack() {
            @Override
            public void againRequest() {
                // The retry posts the same params map, which is why the parameter is final.
                saveOrderProducts(params);
            }

            @Override
            public void mySuccess(String result) {
                // The response body is not read, and any success starts RoadworkActivity with this
                // activity left in the back stack.
                startActivity(new Intent(VerifyActivity.this, RoadworkActivity.class)
                        .putExtra("order_id", getIntent().getStringExtra("order_id")));
            }

            @Override
            public void myFailure(String error) {

            }
        });
    }
}
