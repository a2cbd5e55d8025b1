/*
 * Shows a paged list of paid service-fee orders with pull-to-refresh and load-more. onCreate binds
 * the views, wires an adapter to the shared orderList, registers the listeners and requests page
 * 1. loadPayRecords posts pay_status 1 with the current page, and on success appends the returned
 * orders to orderList before handing the whole list to the adapter. Refresh clears the list and
 * resets page to 1, while load-more raises page before requesting, so page and orderList are the
 * state the callbacks share.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ixrazo.shopsteward.adapter.ServicePayRecordAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ServicePayRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述： 服务费支付历史界面
 */
public class ServicePayRecordActivity extends TransparencyBarActivity {


    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_servicePayRecord)
    RecyclerView recyclerServicePayRecord;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_servicePayRecord)
    SmartRefreshLayout srServicePayRecord;
    private ServicePayRecordAdapter adapter;
    /**
     * The same list instance goes to the adapter's constructor and to adapter.a, so clearing or
     * appending here changes what the adapter shows.
     */
    private List<ServicePayRecordBean.OrderlistBean> orderList = new ArrayList<>();
    private ServicePayRecordBean payRecordBean;
    private Gson gson = new Gson();
    /**
     * One-based page number sent with each request. Load-more raises it before the call, and a
     * failure on a later page lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_pay_record);
        ButterKnife.bind(this);
        tvTopTitle.setText("服务费缴纳记录");
        initRecycler();
        initListeners();
        // initRecycler must run before this first request, because the success callback uses
        // adapter.
        loadPayRecords();
    }

    private void loadPayRecords() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pay_status", "1");
        // The page number is sent as a string because the parameter map holds only strings.
        params.put("page", page + "");
        OkGoUtil.post("https://api.backend.example/v1/user/getPackageOrder",
                params, new DialogCallBack(this) {
                    @Override
                    public void mySuccess(String result) {
                        j.b("支付历史数据: " + result);
                        // These two calls run before parsing on success, and also on failure, so
                        // they are done even if the JSON cannot be parsed.
                        srServicePayRecord.g();
                        srServicePayRecord.h();
                        payRecordBean = gson.fromJson(result, ServicePayRecordBean.class);
                        // A non-empty page is appended. An empty one shows the no-data placeholder
                        // only on page 1 and calls i on the refresh layout, so an empty page 3
                        // keeps the two pages already listed.
                        if (payRecordBean.getOrderlist().size() > 0) {
                            relativeNoData.setVisibility(View.GONE);
                            orderList.addAll(payRecordBean.getOrderlist());
                        } else {
                            if (page == 1) {
                                relativeNoData.setVisibility(View.VISIBLE);
                            }
                            srServicePayRecord.i();
                        }
                        // The adapter always receives the full accumulated list, not just the
                        // newly loaded page.
                        adapter.a(orderList);
                    }

                    @Override
                    public void myFailure(String result) {
                        srServicePayRecord.g();
                        srServicePayRecord.h();
                        // A failure shows the placeholder only on page 1; earlier pages stay
                        // listed.
                        if (page > 1) {
                            // Example: load-more moves page from 2 to 3 and the request fails, so
                            // page returns to 2 and the next load-more asks for page 3 again.
                            page--;
                        } else {
                            relativeNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void againRequest() {
                        // A retry reuses the current page value unchanged.
                        loadPayRecords();
                    }
                });
    }

    private void initListeners() {
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srServicePayRecord.a(new d_2() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshlayout) {
                // The old rows are cleared and the adapter notified before the request, so stale
                // rows disappear at once and the results are not appended onto them.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadPayRecords();
            }
        });
        srServicePayRecord.a(new b_2() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                // Raised before the request, so loadPayRecords sends the next page number.
                page++;
                loadPayRecords();
            }
        });
    }

    private void initRecycler() {
        adapter = new ServicePayRecordAdapter(orderList);
        recyclerServicePayRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerServicePayRecord.setAdapter(adapter);
    }

}
