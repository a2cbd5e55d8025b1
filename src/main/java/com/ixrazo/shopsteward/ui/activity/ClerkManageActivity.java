/*
 * Shows the shop's staff as a list built page by page from the tradeadmin list endpoint. A
 * pull-to-refresh empties the list and resets page to 1, and a load-more raises page; both then
 * run loadClerks, whose success appends the parsed page to clerkList. A failure undoes the page
 * increase so the same page is asked for again. The add button and each row's edit item start
 * AddClerkActivity under request code 2222. A matching answer makes the same refresh-layout call
 * that onCreate ends with.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ClerkManageAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ClerkManageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 店员管理: paged staff list. Add and a row's edit item open AddClerkActivity, which adds, edits or
 * deletes the staff member and answers 2222; the list then reloads.
 */
public class ClerkManageActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_clerkManage)
    RecyclerView recyclerClerkManage;
    @BindView(R.id.sr_clerkManage)
    SmartRefreshLayout srClerkManage;
    @BindView(R.id.tv_clerkManage_add)
    TextView tvClerkManageAdd;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    /**
     * The adapter is built over this list: a refresh clears it and each page is appended.
     */
    private List<ClerkManageBean.ListBean> clerkList = new ArrayList<>();
    /**
     * Built in initRecyclerView over clerkList. The refresh and load-more handlers change
     * clerkList in place, so the adapter keeps working on that same list object.
     */
    private ClerkManageAdapter clerkAdapter;
    /**
     * Starts at 1. onLoadMore raises it before each request and myFailure lowers it again, so a
     * page that failed is asked for again next time.
     */
    private int page = 1;//加载数据的页数
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_manage);
        ButterKnife.bind(this);
        tvTopTitle.setText("店员管理");
        // Must run before initListeners, which sets a click listener on clerkAdapter and would
        // find it null if the two calls were swapped.
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        clerkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.relative_clerkManage_edit_item) {
                    // Position i indexes clerkList, so the row's id is sent as staffId with type
                    // "edit" under request code 2222, which onActivityResult checks.
                    startActivityForResult(new Intent(ClerkManageActivity.this, AddClerkActivity.class)
                            .putExtra("type", "edit").putExtra("staffId", clerkList.get(i).getId()), 2222);
                }
            }
        });
        srClerkManage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Emptied before the request is sent, so a failed refresh leaves no rows, and
                // myFailure then shows the no-data view.
                clerkList.clear();
                clerkAdapter.notifyDataSetChanged();
                page = 1;
                loadClerks();
            }
        });
        srClerkManage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised first so that loadClerks sends the next page number.
                page++;
                loadClerks();
            }
        });
        // Run last, once both listeners are in place; onActivityResult makes the same call.
        srClerkManage.k();
    }

    private void loadClerks() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", page + "");
        OkGoUtil.post("https://api.carshop.example/v1/tradeadmin/getlist", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                srClerkManage.g();
                srClerkManage.h();
                ClerkManageBean clerkManageBean = gson.fromJson(s, ClerkManageBean.class);
                // An empty page shows the no-data view only on page 1; earlier rows stay listed.
                if (clerkManageBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    clerkList.addAll(clerkManageBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srClerkManage.i();
                }
                clerkAdapter.a(clerkList);
            }

            @Override
            public void myFailure(String s) {
                srClerkManage.g();
                srClerkManage.h();
                // Example: a load-more from page 2 to 3 that fails sets page back to 2, so the
                // next load-more asks for 3 again. Page 1 never drops to 0.
                if (page > 1) {
                    page--;
                }
                if (clerkList.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Re-sends the request for the current value of page.
                loadClerks();
            }
        });
    }

    private void initRecyclerView() {
        clerkAdapter = new ClerkManageAdapter(clerkList);
        recyclerClerkManage.setLayoutManager(new LinearLayoutManager(this));
        recyclerClerkManage.setAdapter(clerkAdapter);
    }

    @OnClick({R.id.relative_top_cancel, R.id.tv_clerkManage_add})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_clerkManage_add:
                // Uses the same request code as the edit path, so one check in onActivityResult
                // handles both.
                startActivityForResult(new Intent(this, AddClerkActivity.class).putExtra("type", "add"), 2222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddClerkActivity answers 2222 after an add, edit or delete; leaving it otherwise keeps
        // the list as it is.
        if (resultCode == 2222 && requestCode == 2222) {
            srClerkManage.k();
        }
    }
}
