/*
 * Shows a paged, pull-to-refresh list of products of one type, requested with stockstatus "1", and
 * lets the user tick rows on top of a set chosen earlier. Each loaded page is compared with
 * selectedItems by id, so rows chosen earlier arrive already ticked, and toggles from the adapter
 * update the same row objects through onItemChecked. Rows from all pages pile up in itemList,
 * which getList hands back to the caller. The first load waits until the fragment becomes visible;
 * refresh restarts at page 1 and load-more moves to the next page.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.DepotHandSelectAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class DepotHandSelectFragment extends BaseFragment implements DepotHandSelectAdapter.OnItemCheckListener {

    /**
     * Last parsed response; only its list is used, and the next response replaces it.
     */
    private InventoryTowBean inventoryBean;
    @BindView(R.id.recycler_depotHandSelect)
    RecyclerView recyclerDepotHandSelect;
    @BindView(R.id.sr_depotHandSelect)
    SmartRefreshLayout srDepotHandSelect;
    Unbinder unbinder;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    private DepotHandSelectAdapter adapter;
    /**
     * Holds every row loaded since the last refresh, with each row's select flag kept in step with
     * the checkboxes; getList returns this list itself.
     */
    private List<InventoryTowBean.ListBean> itemList = new ArrayList<>();
    private int page = 1;
    private Gson gson = new Gson();
    private boolean isFirstLoad = true;
    /**
     * Rows chosen earlier, passed to the constructor; only their ids are read, and the list must
     * not be null because loadData calls size on it.
     */
    private List<InventoryTowBean.ListBean> selectedItems;
    /**
     * Sent as product_type_id with every request.
     */
    private String type;

    public DepotHandSelectFragment(String type, List<InventoryTowBean.ListBean> selectedItems) {
        this.type = type;
        this.selectedItems = selectedItems;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depot_hand_select, null);
        unbinder = ButterKnife.bind(this, view);

        initRecyclerView();
        initRefresh();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first visible hint; clearing the flag first makes later hints do
        // nothing.
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }

    private void loadData() {

        // Sends product_type_id, page and a fixed stockstatus on each request, with no optional
        // filters.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("product_type_id", type);
        params.put("page", page + "");
        params.put("stockstatus", "1");
        OkGoUtil.post("http://api.store-service.example/v1/product/getList", params, new DialogCallBack() {
            @Override
            public void mySuccess(String json) {
                // unbind nulls this field when the view is destroyed, so late responses stop here.
                if (srDepotHandSelect == null) {
                    return;
                }
                srDepotHandSelect.g();
                srDepotHandSelect.h();
                inventoryBean = gson.fromJson(json, InventoryTowBean.class);
                if (inventoryBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    //标记已选择的
                    if (selectedItems.size() > 0) {
                        for (int j = 0; j < selectedItems.size(); j++) {
                            for (int i = 0; i < inventoryBean.getList().size(); i++) {
                                if (inventoryBean.getList().get(i).getId().equals(selectedItems.get(j).getId())) {
                                    inventoryBean.getList().get(i).setSelect(true);
                                }
                            }
                        }
                    }

                    itemList.addAll(inventoryBean.getList());
                    adapter.setNewData(itemList);

                } else {
                    // An empty first page shows the no-data view; an empty later page leaves the
                    // loaded rows in place.
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srDepotHandSelect.i();
                }
            }

            @Override
            public void myFailure(String res) {
                if (srDepotHandSelect == null) {
                    return;
                }
                srDepotHandSelect.g();
                srDepotHandSelect.h();
                // A failed later page undoes the load-more raise so the next attempt repeats it,
                // and a failed first page shows the no-data view. Both happen only while the view
                // is still bound.
                if (page > 1) {
                    page--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Repeats the request with the current page and type.
                loadData();
            }
        });
    }

    private void initRefresh() {
        // Refresh empties the list and redraws it before reloading page 1; load-more raises page
        // first, and a failed load rolls it back in myFailure.
        srDepotHandSelect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                itemList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadData();
            }
        });
        srDepotHandSelect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();

            }
        });
    }

    private void initRecyclerView() {
        // The fragment passes itself as the check listener, so row toggles arrive in
        // onItemChecked.
        adapter = new DepotHandSelectAdapter(itemList, this);
        recyclerDepotHandSelect.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerDepotHandSelect.setAdapter(adapter);
    }


    /**
     * Returns the live itemList, not a copy, so the caller sees rows from every loaded page with
     * their current select flags, including changes made by later loads or refreshes.
     */
    public List<InventoryTowBean.ListBean> getList() {
        return itemList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields that the network callbacks check.
        unbinder.unbind();
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        // position is used as an index into itemList, the list the adapter was built on. The flag
        // is written on the shared row object, then the list is passed back to the adapter.
        itemList.get(position).setSelect(isChecked);
        adapter.setNewData(itemList);
    }
}
