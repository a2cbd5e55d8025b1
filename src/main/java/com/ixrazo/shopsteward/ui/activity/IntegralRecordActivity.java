/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more. The current
 * points value comes from the "integral" intent extra. Records are fetched one page at a time,
 * with the page number as the only request parameter, and each non-empty page is appended to
 * records. Refresh clears the list and restarts at page 1. Load-more adds one to page, and a
 * failed load steps it back so the same page is requested next time.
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
import com.ixrazo.shopsteward.adapter.IntegralRecordAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.IntegralRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class IntegralRecordActivity extends TransparencyBarActivity {
    /**
     * Given to the adapter in setupRecyclerView. loadRecords appends to this list and refresh
     * clears it.
     */
    private List<IntegralRecordBean.ListBean> records = new ArrayList<>();
    private IntegralRecordBean recordBean;
    /**
     * A 1-based page number: refresh resets it to 1, and load-more raises it by one before
     * requesting.
     */
    private int page = 1;
    private IntegralRecordAdapter adapter;
    private Gson gson = new Gson();

    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.recycler_integralRecord)
    RecyclerView recyclerIntegralRecord;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_integralRecord)
    SmartRefreshLayout srIntegralRecord;
    @BindView(R.id.tv_integralRecord_integral)
    TextView tvIntegralRecordIntegral;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("积分明细");
        // The extra is used only when it is present and non-empty; otherwise the layout's own text
        // stays.
        if (getIntent().getStringExtra("integral") != null && getIntent().getStringExtra("integral").length() > 0) {
            //用户 积分
            tvIntegralRecordIntegral.setText(getIntent().getStringExtra("integral"));
        }
        // The adapter must exist before loadRecords, because the success callback passes records
        // to it.
        setupRecyclerView();
        setupListeners();
        loadRecords();
    }

    private void loadRecords() {
        LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
        // Sent as text: for example, page 3 goes as "3".
        orderMap.put("page", "" + page);
        OkGoUtil.post("http://api.shop.example/shop/user/getScorelog", orderMap, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                srIntegralRecord.g();
                srIntegralRecord.h();
                j.b("积分记录数据:" + result, new Object[0]);
                recordBean = gson.fromJson(result, IntegralRecordBean.class);
                // An empty page shows the empty view only when it is page 1. For example, an empty
                // page 4 leaves pages 1 to 3 on screen and only hides nothing.
                if (recordBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    records.addAll(recordBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srIntegralRecord.i();
                }
                adapter.a(records);

            }

            @Override
            public void myFailure(String error) {
                srIntegralRecord.g();
                srIntegralRecord.h();
                // A failure shows the empty view only on page 1; rows from earlier pages stay listed.
                if (page > 1) {
                    // This undoes the increment from load-more. For example, if page 2 fails, page
                    // drops back to 1 and the next load-more asks for 2 again.
                    page--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                loadRecords();
            }
        });
    }

    private void setupListeners() {
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        srIntegralRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The adapter is notified right away so it does not keep showing rows that were
                // just cleared while the new request is in flight.
                records.clear();
                adapter.notifyDataSetChanged();
                // The page is reset after clearing so the refreshed list starts again from the
                // first page.
                page = 1;
                loadRecords();
            }
        });
        srIntegralRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request; a failure in loadRecords reverses it.
                page++;
                loadRecords();
            }
        });
    }

    private void setupRecyclerView() {
        // The adapter is built on the same records list that loadRecords fills and that refresh
        // clears.
        adapter = new IntegralRecordAdapter(records);
        recyclerIntegralRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerIntegralRecord.setAdapter(adapter);
    }
}
