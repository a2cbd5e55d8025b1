/*
 * Lists customers on credit page by page and lets staff call them or settle their orders. Refresh
 * sets page to 1 and load-more raises it. loadDebts then posts page and pay_type 4, replaces
 * debtList on page 1 and appends later pages. A row's record or clear item fetches that plate's
 * orders and shows them in a dialog, where an order can be viewed or passed to CheckOutPayActivity
 * under request 777. A result of 888 posts a DebtRefreshEvent and makes the same refresh-layout
 * call that onCreate ends with.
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
import com.ixrazo.shopsteward.adapter.DebtAdapter;
import com.ixrazo.shopsteward.adapter.DebtDialogAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.DebtRefreshEvent;
import com.ixrazo.shopsteward.bean.MaintainRecordBean;
import com.ixrazo.shopsteward.bean.UserManageBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 挂账: paged list of customers on credit (pay_type 4). A row's record or clear item opens a
 * dialog with that car's unpaid credit orders; settling one goes through CheckOutPayActivity, and
 * a paid order reloads this list and tells the report (DebtRefreshEvent).
 */
public class DebtActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_debt)
    RecyclerView recyclerDebt;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_debt)
    SmartRefreshLayout srDebt;

    /**
     * The adapter is built over this list: a refresh clears it and each page is appended.
     */
    private List<UserManageBean.ListBean> debtList = new ArrayList<>();
    /**
     * Built over debtList in setupRecycler, so every change to debtList is a change to the
     * adapter's list.
     */
    private DebtAdapter adapter;
    /**
     * Starts at 1. It is raised by load-more, reset by refresh and lowered again by a failed
     * request.
     */
    private int page = 1;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debt);
        ButterKnife.bind(this);
        tvTopTitle.setText("挂账");
        // Must come before setupListeners, which sets a listener on adapter.
        setupRecycler();
        setupListeners();
    }

    private void setupListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_debt_record_item:
                    case R.id.tv_debt_clear_item:
                        // name is the plate number, the keyword of the order list.
                        loadDebtOrders(debtList.get(position).getName());
                        break;
                    case R.id.tv_debt_call_item:
                        // A missing mobile is read as an empty string, so it falls through to the
                        // toast instead of opening the dialer with no number.
                        if (debtList.get(position).getCustomer_mobile().length() > 0) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + debtList.get(position).getCustomer_mobile()));
                            startActivity(intent);
                        } else {
                            ToastUtils.show("请核实电话是否正确");
                        }
                        break;
                }
            }
        });
        srDebt.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // debtList is not emptied here. mySuccess clears it when page is 1, so old rows
                // stay on screen while loading and after a failed refresh.
                page = 1;
                loadDebts();
            }
        });
        srDebt.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadDebts();
            }
        });
        srDebt.k();
    }

    private void loadDebts() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", page + "");
        params.put("pay_type", "4");//赊账
        OkGoUtil.post("https://api.carshop.example/v1/customer/getlist", params, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                srDebt.g();
                srDebt.h();
                UserManageBean userManageBean = gson.fromJson(result, UserManageBean.class);
                // Example: with pages 1 and 2 listed, a refresh reply replaces all of those rows
                // with the new page 1.
                if (page == 1) {
                    debtList.clear();
                }
                // An empty page shows the no-data view only on page 1; earlier rows stay listed.
                if (userManageBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    debtList.addAll(userManageBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srDebt.i();
                }
                adapter.a(debtList);
            }

            @Override
            public void myFailure(String error) {
                srDebt.g();
                srDebt.h();
                // Example: a load-more to page 4 that fails sets page back to 3, so the next
                // load-more asks for 4 again. Page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                // Shown only when nothing is listed; a failed load-more keeps the current rows on
                // screen.
                if (debtList.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                loadDebts();
            }
        });
    }

    /**
     * Loads the unpaid credit orders of one car and shows them in the dialog.
     */
    private void loadDebtOrders(final String plateNum) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The plate number from the row is the search keyword. Together with status "1", scope
        // "all" and pay_type "4", it selects the orders the server returns.
        params.put("keyword", plateNum);
        params.put("status", "1");
        params.put("scope", "all");
        params.put("pay_type", "4");//赊账, until settled with another pay type
        // Only the first page of orders is requested, so the dialog lists what that page holds and
        // nothing more.
        params.put("page", "1");
        OkGoUtil.post("https://api.carshop.example/v1/order/getList", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String data) {
                // Each successful reply opens a new dialog built from the parsed order list.
                showDebtDialog(gson.fromJson(data, MaintainRecordBean.class).getList());
            }

            // This handler opens no dialog and leaves the list as it is.
            @Override
            public void myFailure(String data) {

            }

            @Override
            public void againRequest() {
                // plateNum is final, so this retry can reuse it.
                loadDebtOrders(plateNum);
            }
        });
    }

    //挂账记录弹窗
    private void showDebtDialog(final List<MaintainRecordBean.ListBean> orders) {
        View view = getLayoutInflater().inflate(R.layout.dialog_debt, null);
        RecyclerView recycler = view.findViewById(R.id.recycler_debt_dialog);
        // The adapter and the click handler below share orders, so position indexes the same list
        // the rows were built from.
        DebtDialogAdapter dialogAdapter = new DebtDialogAdapter(orders);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(dialogAdapter);
        final MyDialog dialog = new MyDialog(this, view);
        // Lets the back key close the dialog as well as the close button.
        dialog.setCancelable(true);
        dialog.show();
        dialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                switch (v.getId()) {
                    case R.id.linear_debtDialog_show_item:
                        showOrderContent(orders.get(position));
                        break;
                    case R.id.tv_debtDialog_settle_item:
                        // Settled like any unpaid order; 888 under 777 comes back when it is paid.
                        dialog.dismiss();
                        startActivityForResult(new Intent(DebtActivity.this, CheckOutPayActivity.class)
                                .putExtra("order_id", orders.get(position).getId()), 777);
                        break;
                }
            }
        });
        view.findViewById(R.id.tv_debt_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //服务项目和使用配件
    private void showOrderContent(MaintainRecordBean.ListBean order) {
        String msg;
        String serviceName = "";
        // Every service name of every category is joined, each followed by "、".
        for (MaintainRecordBean.ListBean.CategoryBean item : order.getCategory()) {
            for (MaintainRecordBean.ListBean.CategoryBean.SublistBean sub : item.getSublist()) {
                serviceName += sub.getName() + "、";
            }
        }
        if (serviceName.length() > 0) {
            // Drops the last "、": services 洗车 and 打蜡 give "洗车、打蜡、", which is shown as "服务项目:
            // 洗车、打蜡".
            msg = "服务项目: " + serviceName.substring(0, serviceName.length() - 1);
        } else {
            msg = "未选择项目";
        }
        // The parts line is added only when the order has items, so an order without parts shows a
        // single line.
        if (order.getItems().size() > 0) {
            String items = "";
            for (MaintainRecordBean.ListBean.ItemsBean item : order.getItems()) {
                items += item.getTitle() + "、";
            }
            // Same trim as above: items 机油 and 滤芯 give a second line "使用配件: 机油、滤芯".
            msg += "\n使用配件: " + items.substring(0, items.length() - 1);
        }
        PublicMethodUtils.showNoCallDialog(this, msg);
    }

    private void setupRecycler() {
        adapter = new DebtAdapter(debtList);
        recyclerDebt.setLayoutManager(new LinearLayoutManager(this));
        recyclerDebt.setAdapter(adapter);
    }

    @OnClick(R.id.relative_top_cancel)
    void mClick(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A settled order changes the debts: the report reloads its sums and this list reloads.
        if (requestCode == 777 && resultCode == 888) {
            EventBus.getDefault().post(new DebtRefreshEvent());
            srDebt.k();
        }
    }
}
