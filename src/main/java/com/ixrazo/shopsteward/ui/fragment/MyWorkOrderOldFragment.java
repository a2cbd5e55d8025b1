/*
 * Shows the user's own work orders with status "1" as a paged list, following the same flow as the
 * current-orders fragment. The first page is requested once, the first time the fragment becomes
 * visible. Pull-to-refresh clears the list and reloads page 1, while load-more appends the next
 * page to orderList, the list shared with the adapter. The only child click shows a dialog with
 * the order's service items and the parts used, each part with its quantity.
 */
package com.ixrazo.shopsteward.ui.fragment;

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
import com.ixrazo.shopsteward.adapter.MyWorkOrderOldAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyWorkOrderOldFragment extends BaseFragment
{
    /**
     * Returned by ButterKnife.bind; onDestroyView unbinds it, which sets the bound view fields to
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_myWorkOrderOld)
    RecyclerView recyclerMyWorkOrderOld;
    @BindView(R.id.sr_myWorkOrderOld)
    SmartRefreshLayout srMyWorkOrderOld;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private MyWorkOrderOldAdapter adapter;
    /**
     * Holds all pages loaded since the last refresh; click positions index into it.
     */
    private List<MyWorkOrderBean.ListBean> orderList = new ArrayList<>();
    private MyWorkOrderBean orderBean;
    /**
     * 1-based page number: load-more increments it, refresh resets it to 1, and failure steps it
     * back but never below 1.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Makes the first visible call load page 1 exactly once; later visibility changes do not
     * reload.
     */
    private boolean firstLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_myworkorder_old, null);
        unbinder = ButterKnife.bind(this, view);
        // Must come before initListeners, which registers a listener on the adapter created here.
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
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // status "1" selects the orders for this list, where the current-orders fragment sends
        // "0".
        map.put("status", "1");
        map.put("page", page + "");
        map.put("scope", "own");
        OkGoUtil.post("https://api.shop-service.example/v1/order/getList", map, new DialogCallBack()
        {
            @Override
            public void mySuccess(String string)
            {
                // Returns here when the view was destroyed before the response arrived.
                if (srMyWorkOrderOld == null)
                    return;
                srMyWorkOrderOld.g();
                srMyWorkOrderOld.h();
                orderBean = gson.fromJson(string, MyWorkOrderBean.class);
                // A non-empty page is appended and hides the empty view; an empty page means no
                // more data.
                if (orderBean.getList().size() > 0)
                {
                    relativeNoData.setVisibility(View.GONE);
                    orderList.addAll(orderBean.getList());
                }
                else
                {
                    // Only an empty first page shows the empty view; an empty later page keeps the
                    // rows already loaded.
                    if (page == 1)
                        relativeNoData.setVisibility(View.VISIBLE);
                    srMyWorkOrderOld.i();
                }
                adapter.a(orderList);
            }

            @Override
            public void myFailure(String string)
            {
                // Steps back the load-more increment, so a failed page 2 leaves page at 1.
                if (page > 1)
                    page--;
                if (srMyWorkOrderOld == null)
                    return;
                srMyWorkOrderOld.g();
                srMyWorkOrderOld.h();
                // The empty view is shown on failure only if no earlier pages are loaded.
                if (orderList.isEmpty())
                    relativeNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest()
            {
                // Re-sends the request with page's current value.
                loadOrders();
            }
        });
    }

    private void initListeners()
    {
        // Only the summary child is handled. Taps on other child ids match no case and do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                switch (view.getId())
                {
                    case R.id.linear_myWorkOrderOld_show_item:
                        // Sublist names from all categories are joined with "、", and the final
                        // separator is cut off.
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
                            // When categories exist but hold no sublists, the no-items label is
                            // used, and parts may still follow.
                            if (coupons.length() > 0)
                                show = "服务项目: " + coupons.substring(0, coupons.length() - 1);
                            else
                                show = "未选择项目";
                            // Parts appear only when the order has categories.
                            if (orderList.get(position).getItems().size() > 0)
                            {
                                show += "\n使用配件: ";
                                for (MyWorkOrderBean.ListBean.ItemsBean itemsBean : orderList.get(position).getItems())
                                {
                                    // Each part shows its title, "*" and its product number; for
                                    // example, title "Filter" with number 2 becomes "Filter*2".
                                    show += itemsBean.getTitle() + "*" + itemsBean.getProduct_num() + "、";
                                }
                                show = show.substring(0, show.length() - 1);
                            }
                        }
                        else
                            show = "未选择项目";
                        PublicMethodUtils.showNoCallDialog(mActivity, show);
                        break;
                }
            }
        });
        // pull to refresh: reload from the first page
        srMyWorkOrderOld.a(new d_2()
        {
            @Override
            public void a(@NonNull j refreshLayout)
            {
                // Old rows are cleared before the request, and page resets so the response starts
                // a fresh list.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadOrders();
            }
        });
        srMyWorkOrderOld.a(new b_2()
        {
            @Override
            public void onLoadMore(@NonNull j refreshLayout)
            {
                // The page advances before the request and is stepped back if the request fails.
                page++;
                loadOrders();
            }
        });
    }

    private void initRecyclerView()
    {
        // The adapter shares the orderList instance with the fragment.
        adapter = new MyWorkOrderOldAdapter(orderList);
        recyclerMyWorkOrderOld.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerMyWorkOrderOld.setAdapter(adapter);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }
}
