/*
 * Shows one product type's stock as a paged list fetched from the product list endpoint. Each
 * request carries the product type id and sort order given to the constructor, the current page
 * and a stock status chosen from the order. Becoming visible while needsRefresh is true, or the
 * refresh listener, clears inventoryItems and restarts at page 1, while load-more asks for the
 * next page. The response handler parses the JSON with Gson and appends into inventoryItems, the
 * list the adapter was built on. Tapping a row opens the detail screen, and a matching result
 * calls back into the refresh layout.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.annotation.SuppressLint;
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
import com.ixrazo.shopsteward.adapter.InventoryAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.ui.activity.InventoryDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class InventoryFragment extends BaseFragment {

    @BindView(R.id.recycler_inventory)
    RecyclerView recyclerInventory;
    @BindView(R.id.sr_inventory)
    SmartRefreshLayout srInventory;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private InventoryTowBean inventoryBean;
    private InventoryAdapter adapter;
    /**
     * The adapter is built on this same list object, so rows change only through clear and addAll
     * on it and the field is never replaced.
     */
    private List<InventoryTowBean.ListBean> inventoryItems = new ArrayList<>();
    private String productTypeId;
    private String order;
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Cleared only by a response that arrives while the views are bound. Because it is public,
     * setting it true makes the next visibility of the tab clear the rows and reload from page 1.
     */
    public boolean needsRefresh = true;

    /**
     * Only stores both values. order must not be null, since loadInventory calls equals on it.
     * productTypeId must parse as an integer, since it forms the detail request code.
     */
    public InventoryFragment(String productTypeId, String order) {
        this.productTypeId = productTypeId;
        this.order = order;
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inventory, null);
        unbinder = ButterKnife.bind(this, view);
        // setupRecyclerView has to run first, because it creates the adapter that setupListeners
        // registers the item click listener on.
        setupRecyclerView();
        setupListeners();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, when adapter is still null, so the notify is
        // guarded but the request is still sent.
        if (isVisibleToUser && needsRefresh) {
            inventoryItems.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            loadInventory();
        }
    }

    //加载列表
    private void loadInventory() {
        LinkedHashMap paramsInventory = new LinkedHashMap();
        paramsInventory.put("product_type_id", productTypeId);
        paramsInventory.put("page", page + "");
        paramsInventory.put("order", order);
        // Example: order "id desc" sends stockstatus "1", and any other order sends "2".
        if (order.equals("id desc")) {
            paramsInventory.put("stockstatus", "1");
        } else {
            paramsInventory.put("stockstatus", "2");
        }
        requestInventory(paramsInventory);

    }

    //访问列表数据
    private void requestInventory(final LinkedHashMap paramsInventory) {
        String url = "http://api.steward.example/v1/product/getList";
        OkGoUtil.post(url, paramsInventory, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                if (srInventory == null) {
                    return;
                }
                needsRefresh = false;
                srInventory.g();//结束刷新\加载动画
                srInventory.h();
                inventoryBean = gson.fromJson(s, InventoryTowBean.class);
                if (inventoryBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    inventoryItems.addAll(inventoryBean.getList());
                    adapter.a(inventoryItems);
                } else {//无更多数据时显示，并只在第一页显示
                    // An empty later page leaves the listed rows and the no-data view as they are.
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                    srInventory.i();
                }
            }

            @Override
            public void myFailure(String s) {
                // The step back happens before the view check, so the page count stays correct
                // even when the response is dropped, and page never goes below 1.
                if (page > 1) {
                    page--;
                }
                if (srInventory == null) {
                    return;
                }
                needsRefresh = false;
                srInventory.g();//结束刷新\加载动画
                srInventory.h();
                // A failure shows the no-data view only when no rows are listed.
                if (inventoryItems.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Resends the same parameter map, so the retry asks for the same page even if page
                // has changed since.
                requestInventory(paramsInventory);
            }
        });

    }

    //监听
    private void setupListeners() {
        //设置刷新监听
        srInventory.a(new d_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                inventoryItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadInventory();
            }
        });
        //设置加载更多时的监听
        srInventory.a(new b_2() {
            @Override
            public void onLoadMore(@NonNull j refreshLayout) {
                // The page number is raised before the request, lowered again on failure but not
                // on an empty page. A failed page is requested again on the next load-more.
                page++;
                loadInventory();
            }
        });
        //列表item点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                      @Override
                      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                          // The request code is the product type id plus 600, e.g. type "3" gives
                          // 603, and onActivityResult matches against the same sum.
                          startActivityForResult(new Intent(mActivity, InventoryDetailsActivity.class).putExtra("id", inventoryItems.get(position).getId()),Integer.valueOf(productTypeId)+600);
                      }
                  }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 777 together with this fragment's request code, e.g. 603 for type "3",
        // makes the call on the refresh layout.
        if (requestCode == Integer.valueOf(productTypeId)+600 && resultCode == 777) {
            srInventory.k();
        }
    }

    //设置列表适配器
    private void setupRecyclerView() {
        adapter = new InventoryAdapter(inventoryItems);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerInventory.setLayoutManager(manager);
        recyclerInventory.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which the response handlers detect through their
        // srInventory null check.
        unbinder.unbind();
    }
}
