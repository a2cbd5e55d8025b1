/*
 * Shows the user's own work orders with status "0" as a paged list, loading each page from the
 * order list service and appending it to orderList, the list the adapter was built on. The first
 * page is requested once, the first time the fragment becomes visible; after that, pull-to-refresh
 * clears the list and reloads from page 1, and load-more advances page by one. Tapping an item's
 * summary view opens a dialog listing its service items and parts. Tapping its detail view opens
 * one of four activities, chosen from the order's categories, item_num and skiporder. Response
 * callbacks check the refresh layout for null, because onDestroyView clears the bound views.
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
import com.ixrazo.shopsteward.adapter.MyWorkOrderNowAdapter;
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

public class MyWorkOrderNowFragment extends BaseFragment
{
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * the three view fields below to null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_myWorkOrderNow)
    RecyclerView recyclerMyWorkOrderNow;
    @BindView(R.id.sr_myWorkOrderNow)
    SmartRefreshLayout srMyWorkOrderNow;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private MyWorkOrderNowAdapter adapter;
    /**
     * Holds every page loaded since the last refresh: each successful non-empty response is
     * appended and refresh clears it. Click positions index into it, and the adapter is built on
     * this same instance.
     */
    private List<MyWorkOrderBean.ListBean> orderList = new ArrayList<>();
    private MyWorkOrderBean orderBean;
    /**
     * 1-based page number sent with each request. Load-more increments it, refresh resets it to 1,
     * and a failed request steps it back by one but never below 1.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Lets setUserVisibleHint request the first page only once per fragment instance. Hiding and
     * showing the tab again does not reload.
     */
    private boolean firstLoad = true;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_myworkorder_now, null);
        unbinder = ButterKnife.bind(this, view);
        // initRecyclerView must run before initListeners, because initListeners registers a click
        // listener on the adapter that initRecyclerView creates.
        initRecyclerView();
        initListeners();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad)
        {
            firstLoad = false;
            loadOrders();
        }
    }

    private void loadOrders()
    {
        // status "0" selects the orders for this list; the old-orders fragment sends "1" to the
        // same service. page is sent as its decimal string.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("status", "0");
        map.put("page", page + "");
        map.put("scope", "own");
        OkGoUtil.post("https://api.shop-service.example/v1/order/getList", map, new DialogCallBack()
        {
            @Override
            public void mySuccess(String string)
            {
                // Once onDestroyView has run, the bound views are null, so a response that arrives
                // later returns here without touching any view.
                if (srMyWorkOrderNow == null)
                    return;
                srMyWorkOrderNow.g();
                srMyWorkOrderNow.h();
                // orderBean keeps only the latest page's response; the accumulated rows live in
                // orderList.
                orderBean = gson.fromJson(string, MyWorkOrderBean.class);
                // A non-empty page hides the empty view and is appended. An empty page means there
                // is no more data.
                if (orderBean.getList().size() > 0)
                {
                    relativeNoData.setVisibility(View.GONE);
                    orderList.addAll(orderBean.getList());
                }
                else
                {
                    // The empty view appears only when page 1 is empty. For example, an empty page
                    // 3 leaves the first two pages on screen.
                    if (page == 1)
                        relativeNoData.setVisibility(View.VISIBLE);
                    srMyWorkOrderNow.i();
                }
                // Receives the whole accumulated list, not just the new page.
                adapter.a(orderList);
            }

            @Override
            public void myFailure(String string)
            {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; for example, a failed page 3 leaves page at 2. This runs before the null
                // check, so it still applies after the view is gone.
                if (page > 1)
                    page--;
                if (srMyWorkOrderNow == null)
                    return;
                srMyWorkOrderNow.g();
                srMyWorkOrderNow.h();
                // On failure the empty view is shown only if no earlier pages are in the list.
                if (orderList.isEmpty())
                    relativeNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest()
            {
                // Sends the request again using whatever value page holds at the time of the call.
                loadOrders();
            }
        });
    }

    private void initListeners()
    {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Dispatches on the id of the tapped child view; position indexes orderList.
                switch (view.getId())
                {
                    case R.id.linear_myWorkOrderNow_show_item:
                        // Joins the names from every category's sublist with "、" and then trims
                        // the trailing separator. For example, A and B in one category and C in
                        // another give "A、B、C".
                        String coupons = "";
                        String show;
                        if (orderList.get(position).getCategory().size() > 0)
                        {
                            for (MyWorkOrderBean.ListBean.CategoryBean categoryBean : orderList.get(position).getCategory())
                            {
                                for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean sublistBean : categoryBean.getSublist())
                                {
                                    coupons += sublistBean.getName() + "、";
                                }
                            }
                            // If there are categories but every sublist is empty, the service part
                            // falls back to the no-items label, and parts can still be appended
                            // after it.
                            if (coupons.length() > 0)
                                show = "服务项目: " + coupons.substring(0, coupons.length() - 1);
                            else
                                show = "未选择项目";
                            // Parts are listed only when the order has at least one category; with
                            // no categories, its items are not shown. Titles are joined with "、",
                            // and the last separator is trimmed from the whole string.
                            if (orderList.get(position).getItems().size() > 0)
                            {
                                show += "\n使用配件: ";
                                for (MyWorkOrderBean.ListBean.ItemsBean itemsBean : orderList.get(position).getItems())
                                {
                                    show += itemsBean.getTitle() + "、";
                                }
                                show = show.substring(0, show.length() - 1);
                            }
                        }
                        else
                            show = "未选择项目";
                        PublicMethodUtils.showNoCallDialog(mActivity, show);
                        break;
                    case R.id.tv_myWorkOrderNow_detail_item:
                        String configurator = "";
                        // Car info is serialized to JSON for ExportDepotActivity and
                        // StartUpActivity. The brand name and car model are joined with no
                        // separator.
                        String carInfoBean = new Gson().toJson(new CarBasicsInfoBean(orderList.get(position).getLogo_image(),
                                orderList.get(position).getCar_name(), orderList.get(position).getBrand_name()+
                                orderList.get(position).getCar_model()));
                        // No categories opens StartUpActivity. Otherwise, an item_num other than
                        // "0" opens RoadworkActivity. An item_num of "0" with skiporder "0" opens
                        // ExportDepotActivity, and any other skiporder opens SkipRoadworkActivity.
                        // Both fields are compared as strings.
                        if (orderList.get(position).getCategory().size() > 0)
                        {
                            if(!orderList.get(position).getItem_num().equals("0"))
                            {
                                startActivity(new Intent(mActivity, RoadworkActivity.class)
                                		        .putExtra("type","workOrder")
                                                .putExtra("order_id",orderList.get(position).getId()));
                            }
                            else
                            {
                                if(orderList.get(position).getSkiporder().equals("0"))
                                {
                                    // Holds one entry per category, pairing its name with its
                                    // sublist names joined by "、". A category with no sublists
                                    // gets an empty string.
                                    List<ExportDepoTopShowBean> exportDepoTopShowList = new ArrayList<>();
                                    for (MyWorkOrderBean.ListBean.CategoryBean categoryBeans : orderList.get(position).getCategory())
                                    {
                                        // Reset for each category so one category's names do not
                                        // carry into the next.
                                        configurator = "";
                                        for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean configuratorBean : categoryBeans.getSublist())
                                        {
                                            configurator += configuratorBean.getName() + "、";
                                        }
                                        if (configurator.length() > 0)
                                            configurator = configurator.substring(0, configurator.length() - 1);
                                        exportDepoTopShowList.add(new ExportDepoTopShowBean(categoryBeans.getName(), configurator));
                                    }
                                    // The cast to Serializable works because the list is an
                                    // ArrayList. oper is sent as the string "1".
                                    startActivity(new Intent(mActivity, ExportDepotActivity.class)
                                            .putExtra("order_id", orderList.get(position).getId())
                                            .putExtra("selectData", (Serializable) exportDepoTopShowList)
                                            .putExtra("carInfo", carInfoBean)
                                            .putExtra("oper", "1"));
                                }
                                else
                                {
                                    startActivity(new Intent(mActivity, SkipRoadworkActivity.class)
                                        .putExtra("type", "workOrder")
                                        .putExtra("order_id", orderList.get(position).getId()));
                                }

                            }
                        }
                        else
                            startActivity(new Intent(mActivity, StartUpActivity.class)
                                    .putExtra("order_id", orderList.get(position).getId())
                                    .putExtra("carInfo", carInfoBean));
                        break;
                }
            }
        });
        // pull to refresh: reload from the first page
        srMyWorkOrderNow.a(new d_2()
        {
            @Override
            public void a(@NonNull j refreshLayout)
            {
                // The list is cleared and the adapter notified before the request, so old rows
                // disappear at once. page returns to 1, so the next success rebuilds the list from
                // the first page.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadOrders();
            }
        });
        srMyWorkOrderNow.a(new b_2()
        {
            @Override
            public void onLoadMore(@NonNull j refreshLayout)
            {
                // The page is incremented before the request and is rolled back if the request
                // fails.
                page++;
                loadOrders();
            }
        });
    }

    private void initRecyclerView()
    {
        // The adapter shares the orderList instance, so later additions and clears act on the data
        // it shows.
        adapter = new MyWorkOrderNowAdapter(orderList);
        recyclerMyWorkOrderNow.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerMyWorkOrderNow.setAdapter(adapter);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields. Any response that arrives after this finds null views
        // and is ignored.
        unbinder.unbind();
    }
}
