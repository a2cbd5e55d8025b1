/*
 * Shows a two-column grid of products fetched page by page, posting the current page number to a
 * product-list endpoint. Pull-to-refresh clears the list and restarts from page 1. Load-more
 * increments the page and appends the response, and a failed request rolls the page back.
 * shopItems is the one list shared with the adapter and with item-click lookups. A tap opens
 * ShopDetailsActivity with that item's id, and the top-bar cancel finishes the host activity.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.logging.core.LogPrinter;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.IntegralShopAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.ShopListBean;
import com.ixrazo.shopsteward.ui.activity.ShopDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class IntegralShopFragment extends BaseFragment {


    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.recycler_integralShop)
    RecyclerView recyclerIntegralShop;
    Unbinder unbinder;

    private Gson gson = new Gson();
    @BindView(R.id.sr_integralShop)
    SmartRefreshLayout srIntegralShop;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    private ShopListBean shopListBean;
    private IntegralShopAdapter adapter;
    /**
     * The same list object is handed to the adapter. Responses append to it and refresh clears it,
     * so click positions index it directly.
     */
    private List<ShopListBean.ListBean> shopItems = new ArrayList<>();
    /**
     * One-based. For example, a failed load of page 3 steps it back to 2, so the next load-more
     * asks for page 3 again.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_shop, null);
        unbinder = ButterKnife.bind(this, view);
        tvTopOrangeTitle.setText("积分商城");

        // The order is required: the adapter must exist before initListeners attaches its item
        // listener, and before loadShopList's callback calls setNewData on it.
        initRecyclerView();
        initListeners();
        loadShopList();

        return view;
    }

    /**
     * 获取商品列表
     */
    private void loadShopList() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page is sent as its decimal string, for example "2".
        params.put("page", "" + page);
        OkGoUtil.post("http://backend.mall.example/shop/product/getList", params, new DialogCallBack() {

            @Override
            public void mySuccess(String s) {

                // The view was unbound before the response arrived, so it is dropped without
                // touching the list.
                if (srIntegralShop == null) {
                    return;
                }
                srIntegralShop.g();
                srIntegralShop.h();

                LogPrinter.log("商品列表数据: " + s);
                shopListBean = gson.fromJson(s, ShopListBean.class);
                // A non-empty page hides the empty state and appends. An empty page shows the
                // empty state only when it is page 1. For example, page 3 returning no items keeps
                // the two earlier pages visible.
                if (shopListBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    shopItems.addAll(shopListBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srIntegralShop.i();
                }

                // The same shopItems list is passed every time, so the whole accumulated list is
                // rebound.
                adapter.setNewData(shopItems);
            }

            @Override
            public void myFailure(String s) {
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--;
                }
                if (srIntegralShop == null) {
                    return;
                }
                srIntegralShop.g();
                srIntegralShop.h();
                // The empty state appears only if nothing has been loaded yet; earlier pages stay
                // visible after a failed load-more.
                if (shopItems.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                loadShopList();
            }
        });
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes shopItems, which is the adapter's list, so it matches the
                // tapped cell.
                startActivity(new Intent(mActivity, ShopDetailsActivity.class)
                        .putExtra("shopId", shopItems.get(position).getId()));
            }
        });

        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.finish();
            }
        });

        //刷新
        srIntegralShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the grid notified before page resets and the request is
                // sent, so the grid is empty while page 1 loads.
                shopItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadShopList();
            }
        });
        //加载更多
        srIntegralShop.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; myFailure undoes it if the request fails.
                page++;
                loadShopList();
            }
        });

    }

    private void initRecyclerView() {
        adapter = new IntegralShopAdapter(shopItems);
        recyclerIntegralShop.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerIntegralShop.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views, which the request callbacks check via srIntegralShop before
        // using any of them.
        unbinder.unbind();
    }

}
