/*
 * Shows a paged list of customers from a remote customer-list endpoint, filtered with a "lastday"
 * value of 90, inside a pull-to-refresh RecyclerView with an empty-state view. onCreate binds the
 * views, builds the adapter over the shared customers list, attaches listeners and then requests
 * page 1. Refresh clears the list and resets page to 1, load-more raises page by one, and each
 * successful response appends its rows to that same list. So customers holds every page loaded
 * since the last refresh. If a load-more fails, page is rolled back so the next load-more asks for
 * the same page again.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.LongTimeUserAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.UserManageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LongTimeUserActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_langTimeUser)
    RecyclerView recyclerLangTimeUser;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_langTimeUser)
    SmartRefreshLayout srLangTimeUser;
    /**
     * Shared backing list for the adapter. Every page is appended here, and item clicks read from
     * it by adapter position, so a position from the adapter must always match an index here.
     */
    private List<UserManageBean.ListBean> customers = new ArrayList<>();
    private Gson gson = new Gson();
    private UserManageBean response;
    private LongTimeUserAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. Load-more raises it before requesting,
     * refresh resets it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longtime_user);
        ButterKnife.bind(this);
        tvTopTitle.setText("三个月未进店客户");
        // Must run before bindListeners, because bindListeners attaches the item-child listener to
        // adapter, which is only created here.
        setupRecyclerView();
        bindListeners();
        loadCustomers();
    }

    private void loadCustomers() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("page", page + "");
        // Holds the page this request was sent for, so the failure handler can check whether page
        // has changed since, for example because a refresh reset it to 1.
        final int requestedPage = page;
        // customers who have not visited within the last 90 days
        params.put("lastday", 90 + "");
        OkGoUtil.post("http://api.shop-service.example/v1/customer/getlist", params, new DialogCallBack() {
            @Override
            public void mySuccess(String str) {
                srLangTimeUser.g();
                srLangTimeUser.h();
                response = gson.fromJson(str, UserManageBean.class);
                // A non-empty page is appended to what is already listed. Example: page 1 returns
                // 20 rows and page 2 returns 5, so customers ends up with 25.
                if (response.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    customers.addAll(response.getList());
                } else {
                    // The empty-state view appears only when page 1 itself is empty. An empty
                    // later page leaves the rows already loaded in view.
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srLangTimeUser.i();
                }
                // The adapter gets the whole list built up so far after every success, not just
                // the newest page.
                adapter.a(customers);
            }

            @Override
            public void myFailure(String byCodeMsg) {
                srLangTimeUser.g();
                srLangTimeUser.h();
                // Undoes load-more's increment only if no other change to page happened in
                // between. Example: page goes from 2 to 3, the request fails, and page returns to
                // 2, so the next load-more asks for 3 again. Page 1 is never lowered.
                if (page == requestedPage && page > 1) {
                    page--;
                }
                // Failure shows the empty-state view only when no rows are listed.
                if (customers.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Sends the request again with the current value of page.
                loadCustomers();
            }
        });
    }

    private void bindListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_longTimeUser_call_item:
                        // Opens the dialer with a tel: URI only when the mobile string is
                        // non-empty. ACTION_DIAL only fills in the number and does not place the
                        // call. An empty number shows a toast instead.
                        if (customers.get(i).getCustomer_mobile().length() > 0) {
                            Intent phoneIntent = new Intent("android.intent.action.DIAL");
                            phoneIntent.setData(Uri.parse("tel:" + customers.get(i).getCustomer_mobile()));
                            startActivity(phoneIntent);
                        } else {
                            ToastUtils.show("请核实电话是否正确");
                        }
                        break;
                    case R.id.tv_longTimeUser_record_item:
                        // Opens MaintainRecordActivity for the tapped row. It passes that
                        // customer's getName() value under the "plateNum" extra and the fixed
                        // string "msg" under "type".
                        startActivity(new Intent(LongTimeUserActivity.this, MaintainRecordActivity.class)
                                .putExtra("plateNum", customers.get(i).getName())
                                .putExtra("type", "msg"));
                        break;
                }

            }
        });

        srLangTimeUser.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list and notifies the adapter before the request, so old rows are not
                // shown while page 1 loads. Page is reset so an empty reply shows the empty-state
                // view.
                customers.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadCustomers();
            }
        });
        srLangTimeUser.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment comes before the request. myFailure reverses it if the request
                // fails.
                page++;
                loadCustomers();
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new LongTimeUserAdapter(customers);
        recyclerLangTimeUser.setLayoutManager(new LinearLayoutManager(this));
        recyclerLangTimeUser.setAdapter(adapter);
    }

    @OnClick({R.id.relative_top_cancel})
    void mClick(View v) {
        // The back button is the only click-bound view, and it closes the activity.
        switch (v.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
        }
    }
}
