/*
 * Shows a paged list of products of one product type, fetched by POSTing product_type_id, page and
 * stockstatus "1", and lets the user choose an out-quantity for each item. Each successful
 * response is parsed into InventoryTowBean and its list is appended to beanList, which the adapter
 * shares. Refresh clears the list and reloads page 1, while load-more asks for the next page. Item
 * clicks change the selection flag and outNum of a beanList entry and pass it to the host, which
 * must be a PutsStorageActivity because getActivity is cast to it. Views are unbound in
 * onDestroyView, so callbacks that arrive later find null view fields.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.PutsStorageAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.ui.activity.PutsStorageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class PutsStorageFragment extends BaseFragment {
    @BindView(R.id.recycler_putsStorage)
    RecyclerView recyclerPutsStorage;
    @BindView(R.id.sr_putsStorage)
    SmartRefreshLayout srPutsStorage;
    Unbinder unbinder;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private PutsStorageAdapter adapter;
    private InventoryTowBean inventory;

    /**
     * This is the same list instance given to the adapter in initRecyclerView; pages are appended
     * to it and refresh clears it, so it must be kept rather than replaced.
     */
    private List<InventoryTowBean.ListBean> beanList = new ArrayList<>();
    /**
     * This is the 1-based page sent with each request: load-more raises it, refresh resets it to
     * 1, and a failure or a response after unbinding lowers it by one when it is above 1.
     */
    private int page = 1;
    private Gson gson = new Gson();
    private String productTypeId;
    /**
     * This flag makes the first request run only once, the first time the fragment becomes
     * visible; every later request comes from refresh or load-more.
     */
    private boolean needsLoad = true;
    /**
     * productTypeId is sent as product_type_id with every request this fragment makes.
     */
    public PutsStorageFragment(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_puts_storage,null);
        unbinder = ButterKnife.bind(this,inflate);
        // initRecyclerView must run before initListeners, because initListeners registers the
        // click listener on adapter, which is created there.
        initRecyclerView();
        initListeners();
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && needsLoad){
            needsLoad = false;
            requestList();
        }
    }

    private void requestList() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("product_type_id",productTypeId);
        map.put("page",""+page);
        map.put("stockstatus","1");
        OkGoUtil.post("http://api.storefront.example/v1/product/getList", map, new DialogCallBack() {
            @Override
            public void mySuccess(String success) {
                // srPutsStorage is null once onDestroyView has unbound the views, so the response
                // is dropped and a load-more page is rolled back for the next attempt.
                if (srPutsStorage == null){
                    if (page > 1){
                        page--;
                    }
                    return;
                }
                srPutsStorage.g();
                srPutsStorage.h();
                // Only the parsed list is kept. For example, a second page of 10 items after a
                // first page of 10 leaves 20 entries in beanList.
                inventory = gson.fromJson(success, InventoryTowBean.class);
                if (inventory.getList().size()>0){
                    relativeNoData.setVisibility(View.GONE);
                    beanList.addAll(inventory.getList());
                    adapter.a(beanList);
                }else{
                    // On later pages an empty response leaves the rows already shown; the
                    // empty-state view appears only for page 1.
                    if (page==1){
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srPutsStorage.i();
                }
            }

            @Override
            public void myFailure(String failure) {
                if (page > 1){
                    page--;
                }
                if (srPutsStorage == null){
                    return;
                }
                srPutsStorage.g();
                srPutsStorage.h();
                // A failure shows the empty-state view only when no earlier pages are in the list.
                if (beanList.isEmpty()){
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                requestList();
            }
        });
    }

    private void initListeners() {
        srPutsStorage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared and the adapter is notified before the request, so
                // stale items are not shown while page 1 reloads.
                beanList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestList();
            }
        });
        srPutsStorage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number rises before the request and is rolled back on failure, so a
                // failed page is retried on the next load-more.
                page++;
                requestList();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.linear_putsStorage_click_item:
                        // items without a count cannot be toggled
                        if (beanList.get(position).getOutNum()==0){

                        }else{
                            // Toggling changes only the selection flag, not outNum, and the
                            // changed item is then passed to the activity.
                            beanList.get(position).setSelect(!beanList.get(position).isSelect());
                            ((PutsStorageActivity)getActivity()).toggleSelection(beanList.get(position));
                        }
                        break;
                    case R.id.relative_putsStorage_add_item:
                        // stock_num is parsed from a string with Integer.valueOf. For example,
                        // stock_num "3" with outNum 3 shows the toast and returns, skipping the
                        // adapter update below. With outNum 2 it becomes 3 and the item is
                        // selected.
                        if (Integer.valueOf(beanList.get(position).getStock_num()) == beanList.get(position).getOutNum()){
                            ToastUtils.show("已达到库存最大值");
                            return;
                        }else{
                            beanList.get(position).setOutNum(beanList.get(position).getOutNum()+1);
                            beanList.get(position).setSelect(true);
                            ((PutsStorageActivity)getActivity()).toggleSelection(beanList.get(position));
                        }
                        break;
                    case R.id.relative_putsStorage_minus_item:
                        // Going from 1 to 0 also deselects the item. At 0 the count stays the
                        // same, but the activity is still given the item.
                        if (beanList.get(position).getOutNum() == 1){
                            beanList.get(position).setSelect(false);
                        }
                        if (beanList.get(position).getOutNum() > 0){
                            beanList.get(position).setOutNum(beanList.get(position).getOutNum()-1);
                        }
                        ((PutsStorageActivity)getActivity()).toggleSelection(beanList.get(position));
                        break;
                }
                // This runs after every case except the add-at-maximum return, and hands the
                // adapter the updated list.
                PutsStorageFragment.this.adapter.a(beanList);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new PutsStorageAdapter(beanList);
        recyclerPutsStorage.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerPutsStorage.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which the request callbacks check before
        // touching views.
        unbinder.unbind();
    }
}
