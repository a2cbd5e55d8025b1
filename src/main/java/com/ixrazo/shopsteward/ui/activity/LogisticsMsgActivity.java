/*
 * Shows the courier name, tracking number and trace list for one order. onCreate binds the views,
 * builds the list on an empty backing list, then requests the trace using the orderId intent
 * extra. Gson parses the reply into LogisticsMsgBean. A non-empty trace list replaces the backing
 * list and is passed to the adapter along with the state; an empty one shows the no-data view
 * instead.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.e.a.j;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.LogisticsMsgAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.LogisticsMsgBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LogisticsMsgActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.tv_logisticsMsg_name)
    TextView tvLogisticsMsgName;
    @BindView(R.id.tv_logisticsMsg_num)
    TextView tvLogisticsMsgNum;
    @BindView(R.id.recycler_logisticsMsg)
    RecyclerView recyclerLogisticsMsg;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private LogisticsMsgAdapter adapter;
    private LogisticsMsgBean msgBean;
    /**
     * Starts empty so the adapter can be created before any data arrives. The success callback
     * replaces this reference with the parsed list.
     */
    private List<LogisticsMsgBean.TracelistBean> traceList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_msg);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("物流信息");
        // setupRecycler must run before loadTrace, because the success callback calls methods on
        // adapter.
        setupRecycler();
        loadTrace();
    }

    private void loadTrace() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // If the orderId extra is missing, null is put as the orderid value.
        params.put("orderid", getIntent().getStringExtra("orderId"));
        OkGoUtil.post("https://api.shop.example/shop/express/getTrace", params, new DialogCallBack() {
            @Override
            public void mySuccess(String res) {
                j.b("物流信息接口数据:" + res);
                Gson gson = new Gson();
                msgBean = gson.fromJson(res, LogisticsMsgBean.class);
                tvLogisticsMsgName.setText("快递公司：" + msgBean.getCompany_title());
                tvLogisticsMsgNum.setText("快递号：" + msgBean.getShop_express_number());
                // The header labels are filled even when no traces come back; only the list area
                // switches between the list and the no-data view.
                if (msgBean.getTracelist().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    traceList = msgBean.getTracelist();
                    // updateStatusAndTraces is called before setNewData, so the adapter has the
                    // state before it receives the new rows.
                    adapter.updateStatusAndTraces(msgBean.getState(), traceList);
                    adapter.setNewData(traceList);
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myFailure(String res) {

            }

            @Override
            public void againRequest() {
                // Retries with the same intent extra.
                loadTrace();
            }
        });
    }

    private void setupRecycler() {
        adapter = new LogisticsMsgAdapter(traceList);
        recyclerLogisticsMsg.setLayoutManager(new LinearLayoutManager(this));
        recyclerLogisticsMsg.setAdapter(adapter);
        // The back area is handled here rather than in the binding class, which only binds views.
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticsMsgActivity.this.finish();
            }
        });
    }
}
