/*
 * Shows a paged list of reminder records fetched from a server and lets the user mark a record as
 * ignored (status "2") or contacted (status "1"); marking it contacted also opens the phone dialer
 * with that record's customer number. remindList is shared by the adapter, the load callbacks and
 * the item-click handler, and pageIndex decides which page loadNotifyList requests. initRecycler
 * must run before initListeners, because initListeners attaches a child-click listener to the
 * adapter that initRecycler creates. needRefresh is set just before the dialer opens, so onResume
 * calls k() once when the user comes back.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.BusinessRemindAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.BusinessRemindBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BusinessRemindActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_businessRemind)
    RecyclerView recyclerBusinessRemind;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_businessRemind)
    SmartRefreshLayout srBusinessRemind;

    /**
     * Created in initRecycler over remindList; it stays null until then, so nothing may touch it
     * earlier.
     */
    private BusinessRemindAdapter adapter;
    /**
     * Holds only the most recent parsed response; each successful load overwrites it.
     */
    private BusinessRemindBean remindBean;
    /**
     * Collects rows across pages; this same list object is handed to the adapter constructor and
     * to adapter.a, and item clicks index into it by position.
     */
    private List<BusinessRemindBean.ListBean> remindList = new ArrayList<>();
    /**
     * One-based page number sent as "page": it is 1 after a reset, and after two load-mores it is
     * 3.
     */
    private int pageIndex = 1;
    private Gson gson = new Gson();
    /**
     * Set only when the dialer is launched; onResume checks it and clears it, so each return from
     * the dialer causes exactly one k() call.
     */
    private boolean needRefresh = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_remind);
        // Binding must follow setContentView so that every required view id can be found.
        ButterKnife.bind(this);

        tvTopTitle.setText("业务提醒");

        // Order matters: initListeners calls adapter.a, which would fail on a null adapter if
        // initRecycler had not run first.
        initRecycler();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (needRefresh) {
            // Cleared before k() so that a later resume without a new call does not repeat it.
            needRefresh = false;
            srBusinessRemind.k();
        }
    }

    private void initListeners() {
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srBusinessRemind.a(new d_2() {
            @Override
            public void a(@NonNull j refreshlayout) {
                // Clearing the rows and resetting the page to 1 before loading makes this path
                // rebuild the list from page 1 instead of appending to it.
                remindList.clear();
                pageIndex = 1;
                loadNotifyList();
            }
        });

        srBusinessRemind.a(new b_2() {
            @Override
            public void onLoadMore(@NonNull j refreshlayout) {
                // Incremented before the request; if that page fails, myFailure decrements it
                // again, so the next attempt asks for the same page.
                pageIndex++;
                loadNotifyList();
            }
        });

        adapter.a(new BaseQuickAdapter.b_2() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes remindList; both cases send the row's id and customer mobile,
                // with "2" for the ignore view and "1" for the contact view.
                switch (view.getId()) {
                    /*忽略*/
                    case R.id.tv_businessRemind_neglect_item:
                        updateNotifyStatus(remindList.get(position).getId(), "2", remindList.get(position).getCarinfo().getCustomer_mobile());
                        break;
                    /*联系客户*/
                    case R.id.tv_businessRemind_relationUser_item:
                        updateNotifyStatus(remindList.get(position).getId(), "1", remindList.get(position).getCarinfo().getCustomer_mobile());
                        break;
                }
            }
        });

        // This is the same k() call used in onResume and after an ignore succeeds; here it runs
        // only after every listener above is attached.
        srBusinessRemind.k();

    }

    /*处理业务通知*/
    private void updateNotifyStatus(String id, String notifyStatus, String phone) {
        // LinkedHashMap keeps the parameters in insertion order: id first, then notify_status.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("notify_status", notifyStatus);

        OkGoUtil.post("http://api.service.example/v1/car/alterNotifyStatus", map, new DialogCallBack(BusinessRemindActivity.this) {
            @Override
            public void mySuccess(String response) {
                // Status "2" ends with k(); status "1" goes on to the dialer branch, but only if
                // the phone string is non-empty.
                if (notifyStatus.equals("2")) {
                    /*刷新数据*/
                    srBusinessRemind.k();
                } else {
                    /*拨打电话*/
                    if (phone.length() > 0) {
                        // Set before startActivity so that onResume sees it when the user returns
                        // from the dialer; an empty number shows a toast and leaves the flag
                        // unset.
                        needRefresh = true;
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in
                        // and does not place the call itself.
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请核实电话是否正确");
                    }
                }
            }

            @Override
            public void myFailure(String errorMsg) {

            }

            @Override
            public void againRequest() {
                // A retry resends the same id, status and phone.
                updateNotifyStatus(id, notifyStatus, phone);
            }
        });
    }

    /*获取业务提醒列表*/
    private void loadNotifyList() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The page number is sent as a decimal string, e.g. "2" on the first load-more.
        map.put("page", "" + pageIndex);

        OkGoUtil.post("http://api.service.example/v1/car/notifylist", map, new DialogCallBack(BusinessRemindActivity.this) {
            @Override
            public void mySuccess(String response) {
                // g() and h() run first in both the success and the failure callbacks, before any
                // list or page change.
                srBusinessRemind.g();
                srBusinessRemind.h();

                remindBean = gson.fromJson(response, BusinessRemindBean.class);
                // A non-empty page hides the no-data view and appends to the rows already held,
                // then passes the whole list to the adapter; for example, page 1 with 10 rows
                // followed by page 2 with 10 rows gives 20.
                if (remindBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    remindList.addAll(remindBean.getList());
                    adapter.a(remindList);
                } else {
                    // An empty page 1 shows the no-data view; an empty later page keeps the
                    // earlier rows. Both cases then call i().
                    if (pageIndex == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                        // The reset path cleared remindList before this request, so the adapter is
                        // told that its data changed.
                        adapter.notifyDataSetChanged();
                    }

                    srBusinessRemind.i();
                }
            }

            @Override
            public void myFailure(String errorMsg) {
                srBusinessRemind.g();
                srBusinessRemind.h();

                // A failure shows the no-data view only on page 1; earlier pages stay listed.
                if (pageIndex > 1) {
                    pageIndex--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // A retry uses the current pageIndex unchanged, so it requests the same page
                // again.
                loadNotifyList();
            }
        });
    }

    /*初始化recycler*/
    private void initRecycler() {
        // The adapter receives remindList itself, the list that the load callbacks add to and
        // clear.
        adapter = new BusinessRemindAdapter(remindList);
        recyclerBusinessRemind.setLayoutManager(new LinearLayoutManager(this));
        recyclerBusinessRemind.setAdapter(adapter);
    }
}
