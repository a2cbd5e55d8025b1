/*
 * Shows the invite history as a paged list that can be refreshed. pageIndex and the records list
 * are shared between the request and the two layout listeners. Loading more advances the page and
 * appends, while the other listener clears the list and restarts at page 1. Each response is
 * parsed with Gson into InviteRecordBean and added to records, which the adapter is built around.
 * The no-data view appears when page 1 comes back empty, or when a failed load leaves no rows.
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
import com.ixrazo.shopsteward.adapter.InviteRecordAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InviteRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InviteRecordActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.recycler_inviteRecord)
    RecyclerView recyclerInviteRecord;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_inviteRecord)
    SmartRefreshLayout srInviteRecord;
    private InviteRecordAdapter adapter;
    private InviteRecordBean recordBean;
    /**
     * Accumulates every page received since the last reset; initRecyclerView gives this same list
     * to the adapter.
     */
    private List<InviteRecordBean.ListBean> records = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * One-based page number sent as the "page" parameter.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("邀请记录");
        // The adapter must exist before loadRecords, because the success callback passes records
        // to it.
        initRecyclerView();
        setListeners();
        loadRecords();
    }

    private void loadRecords() {
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        // The page is sent as a decimal string; for example, pageIndex 3 becomes "3".
        paramMap.put("page", "" + pageIndex);
        OkGoUtil.post("https://backend.example/v1/user/invitelog", paramMap, new DialogCallBack() {

            @Override
            public void mySuccess(String responseStr) {
                srInviteRecord.g();
                srInviteRecord.h();
                j.b("邀请记录数据:" + responseStr, new Object[0]);
                // Each response is parsed into a new bean that replaces the previous one; only its
                // list is used.
                recordBean = gson.fromJson(responseStr, InviteRecordBean.class);
                // A non-empty page hides the no-data view and appends its rows. An empty page
                // shows the view only when it is page 1. Example: page 1 with ten entries followed
                // by an empty page 2 keeps the ten rows visible and the no-data view hidden.
                if (recordBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    records.addAll(recordBean.getList());
                } else {
                    if (pageIndex == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srInviteRecord.i();
                }
                adapter.a(records);
            }

            @Override
            public void myFailure(String responseStr) {
                srInviteRecord.g();
                srInviteRecord.h();
                // A failed page is asked for again on the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // A failure shows the no-data view only when no records are listed.
                if (records.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                loadRecords();
            }

        });
    }

    private void setListeners() {
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 下拉刷新
        srInviteRecord.a(new d_2() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                // Clearing and notifying before the request empties the list at once, so page 1
                // replaces the old rows instead of being added to them.
                records.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                loadRecords();
            }
        });
        // 加载更多
        srInviteRecord.a(new b_2() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                // pageIndex is stepped back if the request fails, so the next load-more asks for
                // the same page again.
                pageIndex++;
                loadRecords();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new InviteRecordAdapter(records);
        recyclerInviteRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerInviteRecord.setAdapter(adapter);
    }
}
