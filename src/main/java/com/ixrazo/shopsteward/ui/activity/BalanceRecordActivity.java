/*
 * Shows a paged list of balance records, with the balance value passed in by the starting Intent.
 * onCreate binds the views, connects the adapter to the shared records list, sets the listeners
 * and requests page 1. Each response is parsed with Gson and appended to records, which the
 * adapter then shows. pageNumber and records are the shared state: a refresh empties the list and
 * goes back to page 1, a load more moves to the next page, and a failed later page steps the
 * counter back.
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
import com.ixrazo.shopsteward.adapter.BalanceRecordAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.BalanceRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BalanceRecordActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.tv_balanceRecord_balance)
    TextView tvBalanceRecordBalance;
    @BindView(R.id.recycler_balanceRecord)
    RecyclerView recyclerBalanceRecord;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_balanceRecord)
    SmartRefreshLayout srBalanceRecord;

    private BalanceRecordAdapter recordAdapter;
    /**
     * One list is shared with the adapter. Pages are appended to it, so it grows with each load
     * more until a refresh clears it.
     */
    private List<BalanceRecordBean.ListBean> records = new ArrayList<>();
    /**
     * The page to request next. It starts at 1 and never drops below 1, because the failure path
     * only steps back from page 2 or later.
     */
    private int pageNumber = 1;
    private BalanceRecordBean recordBean;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_record);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("余额明细");
        // The balance text is shown only when the extra is present and non-empty; otherwise the
        // layout's own text stays.
        if (getIntent().getStringExtra("balance") != null && getIntent().getStringExtra("balance").length() > 0) {
            tvBalanceRecordBalance.setText(getIntent().getStringExtra("balance"));
        }
        // The adapter must exist before loadRecords runs, because the success callback calls
        // setNewData on it.
        initRecycler();
        bindEvents();
        loadRecords();
    }

    private void loadRecords() {
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        // The page is sent as a string form field; for example, page=3 after two load-more calls
        // from the first page.
        params.put("page",""+pageNumber );
        OkGoUtil.post("http://backend.example/shop/user/getAmountlog", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                srBalanceRecord.g();
                srBalanceRecord.h();
                j.b("余额记录数据:" + s, new Object[0]);
                recordBean = gson.fromJson(s, BalanceRecordBean.class);
                // A non-empty page hides the empty view and is appended to the list. An empty page
                // shows the empty view only when it is page 1, so an empty later page keeps the
                // rows already listed.
                if (recordBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    records.addAll(recordBean.getList());
                } else {
                    if (pageNumber == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srBalanceRecord.i();
                }
                // The same records list is handed over each time, so the adapter shows every page
                // loaded so far.
                recordAdapter.setNewData(records);
            }

            @Override
            public void myFailure(String s) {
                srBalanceRecord.g();
                srBalanceRecord.h();
                // When the first page fails there is nothing to show, so the empty view appears.
                // When a later page fails, the counter goes back so that the next load more asks
                // for the same page again. For example, a failure on page 3 leaves pageNumber at
                // 2, and the next load more requests page 3.
                if (pageNumber == 1) {
                    relativeNoData.setVisibility(View.VISIBLE);
                } else {
                    pageNumber--;
                }
            }

            // Repeats the request with the current pageNumber, unchanged.
            @Override
            public void againRequest() {
                loadRecords();
            }
        });
    }

    private void bindEvents() {
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This listener restarts paging. It empties records and notifies the adapter before the
        // reload, so old rows do not stay visible while page 1 is fetched.
        srBalanceRecord.a(new d_2(){

            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                records.clear();
                recordAdapter.notifyDataSetChanged();
                pageNumber = 1;
                loadRecords();
            }
        });
        srBalanceRecord.a(new b_2(){

            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                // The counter is raised before the request; myFailure undoes the increase if that
                // page fails.
                pageNumber++;
                loadRecords();
            }
        });
    }

    private void initRecycler() {
        recordAdapter = new BalanceRecordAdapter(records);
        recyclerBalanceRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerBalanceRecord.setAdapter(recordAdapter);
    }
}
