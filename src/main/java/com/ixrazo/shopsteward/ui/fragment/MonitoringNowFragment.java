/*
 * Lists work orders with status "0" and scope "all", fetched page by page from the order list
 * endpoint into workOrders, the list the adapter was built on. The first time the tab becomes
 * visible starts a load. The refresh listener clears the list and restarts at page 1, and
 * load-more asks for the next page. Taps on a row's item view show a dialog summarising its
 * service items and parts. Taps on its detail view build a car summary and open one of four
 * screens, chosen from the order's categories, part count and skip flag.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.MonitoringNowAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.CarBasicsInfoBean;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;
import com.ixrazo.shopsteward.ui.activity.ExportDepotActivity;
import com.ixrazo.shopsteward.ui.activity.RoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.SkipRoadworkActivity;
import com.ixrazo.shopsteward.ui.activity.StartUpActivity;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MonitoringNowFragment extends BaseFragment {

    @BindView(R.id.recycler_monitoringNow)
    RecyclerView recyclerMonitoringNow;
    @BindView(R.id.sr_monitoringNow)
    SmartRefreshLayout srMonitoringNow;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private MonitoringNowAdapter adapter;
    /**
     * The adapter is built on this same list. The click handlers index it by row position, so it
     * must stay in step with what the adapter shows.
     */
    private List<MyWorkOrderBean.ListBean> workOrders = new ArrayList<>();
    private int page = 1;
    private Gson gson = new Gson();
    private MyWorkOrderBean workOrder;
    /**
     * Private and cleared as soon as the tab is first shown, so later visibility changes do not
     * reload, and only refresh and load-more fetch again.
     */
    private boolean needsRefresh = true;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitoring_now, null);
        unbinder = ButterKnife.bind(this, view);
        // setupRecyclerView must run first, since setupListeners registers the child click
        // listener on the adapter it creates.
        setupRecyclerView();
        setupListeners();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsRefresh) {
            needsRefresh =false;
            // The request is sent with the current page and without clearing workOrders. A
            // response that finds the views unbound is dropped.
            loadOrders();
        }
    }
    //请求列表数据；
    private void loadOrders() {
        LinkedHashMap param = new LinkedHashMap();
        param.put("status","0");
        param.put("page",page+"");
        param.put("scope","all");
        String url = "http://api.steward.example/v1/order/getList";
        OkGoUtil.post(url, param, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                if (srMonitoringNow == null) {
                    return;
                }
                srMonitoringNow.g();//结束刷新\加载动画
                srMonitoringNow.h();
                workOrder = gson.fromJson(s, MyWorkOrderBean.class);
                // Non-empty pages are appended. An empty page adds nothing, shows the no-data view
                // only on page 1 and calls into the refresh layout. Either way the adapter is
                // handed the whole list.
                if (workOrder.getList().size()>0){
                    relativeNoData.setVisibility(View.GONE);
                    workOrders.addAll(workOrder.getList());
                }else {
                    if (page==1){
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srMonitoringNow.i();
                }
                adapter.a(workOrders);
            }

            @Override
            public void myFailure(String s) {
                if (page > 1) {
                    page--;
                }
                if (srMonitoringNow == null) {
                    return;
                }
                srMonitoringNow.g();//结束刷新\加载动画
                srMonitoringNow.h();
                // A failure shows the no-data view only when no rows are loaded, and a failed
                // later page is stepped back so the next load-more asks for it again.
                if (workOrders.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Rebuilds the parameters from page at retry time, so a retry follows any page
                // change made meanwhile.
                loadOrders();
            }
        });
    }

    //监听
    private void setupListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_monitoringNow_show_item://项目
                        // Sub-item names from every category are joined with "、" and the trailing
                        // separator is cut off. For example, sublists [Oil] and [Filter, Wash]
                        // give the service-items label followed by Oil、Filter、Wash.
                        String content = "";
                        if (workOrders.get(position).getCategory().size() > 0) {
                            for (MyWorkOrderBean.ListBean.CategoryBean category : workOrders.get(position).getCategory()) {

                                for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean sub : category.getSublist()) {
                                    content += sub.getName() + "、";
                                }
                            }
                            // If categories exist but all their sublists are empty, the
                            // not-selected text is used, and a parts line can still follow it.
                            if (content.length() > 0) {
                                content = "服务项目: " + content.substring(0, content.length() - 1);
                            } else {
                                content = "未选择项目";
                            }

                            // Part titles go on a second line after the parts label, joined the
                            // same way. For example, titles Belt and Pad give Belt、Pad.
                            if (workOrders.get(position).getItems().size() > 0) {
                                content += "\n使用配件: ";
                                for (MyWorkOrderBean.ListBean.ItemsBean items : workOrders.get(position).getItems()) {
                                    content += items.getTitle() + "、";
                                }
                                content = content.substring(0, content.length() - 1);
                            }
                        } else {
                            // With no categories the parts are not listed, even if the order has
                            // some.
                            content = "未选择项目";
                        }
                        PublicMethodUtils.showNoCallDialog(mActivity, content);
                        break;
                    case R.id.tv_monitoringNow_detail_item://处理
                        // Car summary passed as JSON to the next screens: logo image, car name,
                        // and brand and model joined with no separator, e.g. brand X and model Y
                        // give XY.
                        String carInfo = new Gson().toJson(new CarBasicsInfoBean(workOrders.get(position).getLogo_image(), workOrders.get(position).getCar_name(), workOrders.get(position).getBrand_name() + workOrders.get(position).getCar_model()));
                        // Routing: no categories goes to StartUpActivity, and categories with
                        // item_num other than "0" go to RoadworkActivity. Item_num "0" with
                        // skiporder "0" goes to ExportDepotActivity, and any other skiporder goes
                        // to SkipRoadworkActivity.
                        if (workOrders.get(position).getCategory().size() > 0) {
                            if (!workOrders.get(position).getItem_num().equals("0")) {//有配件使用
                                startActivity(new Intent(mActivity, RoadworkActivity.class).putExtra("type", "workOrder").putExtra("order_id", workOrders.get(position).getId()));
                            } else {
                                if (workOrders.get(position).getSkiporder().equals("0")) {
                                    List<ExportDepoTopShowBean> strShowText = new ArrayList<>();
                                    String str = "";
                                    // One summary per category. str is reset for each, so it holds
                                    // only that category's sub-item names, and a category with no
                                    // sub-items gets an empty string.
                                    for (MyWorkOrderBean.ListBean.CategoryBean category : workOrders.get(position).getCategory()) {
                                        str = "";

                                        for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean sub : category.getSublist()) {
                                            str += sub.getName() + "、";
                                        }
                                        if (str.length() > 0) {
                                            str = str.substring(0, str.length() - 1);
                                        }
                                        strShowText.add(new ExportDepoTopShowBean(category.getName(), str));
                                    }
                                    startActivity(new Intent(mActivity, ExportDepotActivity.class).putExtra("order_id", workOrders.get(position).getId()).putExtra("selectData", (Serializable) strShowText).putExtra("carInfo", carInfo).putExtra("oper", "1"));
                                } else {
                                    startActivity(new Intent(mActivity, SkipRoadworkActivity.class).putExtra("type", "workOrder").putExtra("order_id", workOrders.get(position).getId()));
                                }
                            }
                        } else {//未选择项目
                            startActivity(new Intent(mActivity, StartUpActivity.class).putExtra("order_id", workOrders.get(position).getId()).putExtra("carInfo", carInfo));
                        }
                        break;
                }
            }
        });

        //设置刷新监听
        srMonitoringNow.a(new d_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // Refresh clears the rows and notifies the adapter before loading page 1, so no
                // earlier rows stay on screen while the request runs.
                workOrders.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadOrders();
            }
        });
        //设置加载更多时的监听
        srMonitoringNow.a(new b_2() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                // The page number is raised before the request and lowered again if it fails.
                page++;
                loadOrders();
            }
        });
    }

    //设置列表适配器
    private void setupRecyclerView() {
        adapter = new MonitoringNowAdapter(workOrders);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerMonitoringNow.setLayoutManager(manager);
        recyclerMonitoringNow.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A response arriving afterwards finds srMonitoringNow null and is
        // dropped, though a failure still steps the page back first.
        unbinder.unbind();
    }
}
