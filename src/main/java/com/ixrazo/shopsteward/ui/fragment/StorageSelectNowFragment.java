/*
 * Shows a paged, pull-to-refresh list of products for one product type and lets the user pick
 * products through a dialog that takes four values: purchase price, quantity, sale price and work
 * price. Pages come from loadProducts and are appended to products. refreshSelection then copies
 * quantities from selectedBeans onto the matching rows and hands the selection to the host
 * activity. selectedBeans comes from the constructor and is edited in place, so the caller and the
 * activity see the same list. The first load waits until the fragment is first reported visible,
 * and request callbacks return early once onDestroyView has cleared the bound views.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.StorageSelectNowAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.bean.StorageSelectBean;
import com.ixrazo.shopsteward.ui.activity.StorageSelectNowActivity;
import com.ixrazo.shopsteward.utils.Calculate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The constructor takes arguments and there is no no-argument constructor, so this annotation
 * silences the lint check that asks fragments to have one.
 */
@SuppressLint("ValidFragment")
public class StorageSelectNowFragment extends BaseFragment {

    /**
     * These views are assigned through StorageSelectNowFragment_ViewBinding when onCreateView
     * calls ButterKnife.bind, and each is null again after onDestroyView.
     */
    @BindView(R.id.recycler_storageSelectNow)
    RecyclerView recyclerStorageSelectNow;
    /**
     * After unbind this field is null, so the request callbacks use it as the sign that the view
     * is gone.
     */
    @BindView(R.id.sr_storageSelectNow)
    SmartRefreshLayout srStorageSelectNow;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; calling unbind a second time
     * throws IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Every row loaded so far across all pages; the adapter is built on this list.
     */
    private List<InventoryTowBean.ListBean> products = new ArrayList<>();
    private StorageSelectNowAdapter adapter;
    /**
     * One-based page number sent with each request; load-more raises it before the call and a
     * failure lowers it again.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Holds the last parsed response; only its list is read.
     */
    private InventoryTowBean inventory;
    /**
     * Stays true until the fragment is first shown, so the first page is fetched once and later
     * visibility changes do nothing.
     */
    private boolean loaded = true;
    private String productTypeId;
    /**
     * The constructor replaces this empty list with the caller's list, and entries are then added,
     * edited and removed in place.
     */
    List<StorageSelectBean> selectedBeans = new ArrayList<>();

    public StorageSelectNowFragment(String productTypeId, List<StorageSelectBean> selectedBeans) {
        this.productTypeId = productTypeId;
        this.selectedBeans = selectedBeans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view, so the layout root's own layout parameters are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.fragment_storage_select_now, null);
        unbinder = ButterKnife.bind(this, view);

        // setupRecycler must run before setupListeners, because the latter registers a listener on
        // adapter, which is null until setupRecycler creates it; both need the views bound on the
        // line above.
        setupRecycler();
        setupListeners();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first call with true clears loaded and fetches page 1. A later call with true finds
        // loaded false and fetches nothing.
        if (isVisibleToUser && loaded) {
            loaded = false;

            loadProducts();
        }
    }

    /**
     * Posts the product type id and the current page. The callback appends a non-empty result,
     * shows the no-data view for an empty first page, and rolls page back on failure.
     */
    private void loadProducts() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("product_type_id", productTypeId);
        linkedHashMap.put("page", "" + page);

        OkGoUtil.post("http://api.storefront.example/v1/product/getList", linkedHashMap, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                // The response can arrive after onDestroyView has nulled the bound views;
                // returning here keeps the callback from touching them.
                if (srStorageSelectNow == null) {
                    return;
                }
                srStorageSelectNow.g();
                srStorageSelectNow.h();

                // Parsing expects the body to match InventoryTowBean with a non-null list, since
                // the next line reads its size directly.
                inventory = gson.fromJson(response, InventoryTowBean.class);

                // Rows are appended, not replaced; a pull-to-refresh clears products first, so
                // page 1 after a refresh starts from an empty list.
                if (inventory.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);

                    products.addAll(inventory.getList());
                    // Reapplies the selected quantities to all rows, including the ones just
                    // appended, and republishes the list.
                    refreshSelection();
                } else {
                    // An empty later page leaves earlier rows visible; only an empty first page
                    // means there is nothing to show.
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srStorageSelectNow.i(); //没有更多数据了
                }
            }

            @Override
            public void myFailure(String msg) {
                // Undoes the load-more increment so the next load-more asks for the same page: a
                // failure on page 3 sets page to 2, and the next load-more requests 3 again. Page
                // 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // Placed after the page rollback so the counter stays consistent even when the
                // view is already gone.
                if (srStorageSelectNow == null) {
                    return;
                }
                srStorageSelectNow.g();
                srStorageSelectNow.h();

                // A failed request shows the no-data view only when no earlier pages are loaded.
                if (products.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Retries with the same page and product type id, since neither is changed on this
                // path.
                loadProducts();
            }
        });
    }

    private void setupListeners() {
        srStorageSelectNow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request keeps stale rows off screen while page
                // 1 loads, and lets the success path append onto an empty list.
                products.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadProducts();
            }
        });

        srStorageSelectNow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so loadProducts sends the next page; myFailure
                // reverts it.
                page++;
                loadProducts();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only a row's add control opens the dialog; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.relative_storageSelectNow_add_item) {
                    // Scans the whole selection for an entry with this row's product id; -1 means
                    // the product is not selected yet.
                    int existingIndex = -1;
                    if (selectedBeans.size() > 0) {
                        for (int x = 0; x < selectedBeans.size(); x++) {
                            if (selectedBeans.get(x).getProduct_id().equals(products.get(position).getId())) {
                                existingIndex = x;
                            }
                        }
                    }
                    if (existingIndex == -1) {
                        //新条目
                        showEditDialog(null, products.get(position));
                    } else {
                        //已有条目
                        showEditDialog(selectedBeans.get(existingIndex), products.get(position));
                    }
                }
            }
        });
    }

    /**
     * Builds and shows the entry dialog for one product; bean is the existing selection entry to
     * prefill, or null for a new product. selectedBeans changes only when the sure button passes
     * validation, never on cancel.
     */
    private void showEditDialog(StorageSelectBean bean, final InventoryTowBean.ListBean product) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_storage_select_now, null);
        ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_title_dialog)).setText(product.getName() + " " + product.getSpecs());
        inflate.findViewById(R.id.tv_storageSelectNow_title_dialog).setSelected(true);
        // Prefills all four fields from the entry and puts the cursor at the end of each text.
        if (bean != null) {
            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).setText(bean.getIn_price());
            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).setSelection(bean.getIn_price().length());

            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).setText(bean.getProduct_num());
            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).setSelection(bean.getProduct_num().length());

            // Calculate.mul declares IllegalAccessException, so it must be caught here; when it is
            // thrown, the value text is left unset.
            try {
                ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_value_dialog)).setText(Calculate.mul(bean.getIn_price(), bean.getProduct_num(), 2));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).setText(bean.getSale_price());
            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).setSelection(bean.getSale_price().length());

            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).setText(bean.getWork_price());
            ((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).setSelection(bean.getWork_price().length());
        }

        ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is computed only when both price and quantity are non-empty, otherwise
                // it is cleared; for price "2.5" and quantity "4" this calls Calculate.mul("2.5",
                // "4", 2).
                if (s != null && s.toString().length() > 0 && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString().length() > 0) {
                    try {
                        ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_value_dialog)).setText(Calculate.mul(s.toString(), ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_value_dialog)).setText("");
                }
            }
        });

        ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "0" limits the field to one character so no digit can follow it, so
                // typing after "0" cannot give "05". Any other text lifts the limit. The sure
                // button treats exactly "0" as a removal.
                if (s.toString().length() == 1 && s.toString().equals("0")) {
                    ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else {
                    ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }

                // Same rule as the price watcher with the operands swapped: both fields non-empty
                // compute the value, otherwise the value is cleared.
                if (s != null && s.toString().length() > 0 && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText().toString().length() > 0) {
                    try {
                        ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_value_dialog)).setText(Calculate.mul(s.toString(), ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    ((TextView) inflate.findViewById(R.id.tv_storageSelectNow_value_dialog)).setText("");
                }
            }
        });

        // Not cancelable, so it is closed through the cancel or sure buttons wired below.
        final MyDialog dialog = new MyDialog(mActivity, inflate);
        dialog.setCancelable(false);
        dialog.show();

        inflate.findViewById(R.id.tv_storageSelectNow_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the edits, leaving selectedBeans and the rows unchanged.
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.tv_storageSelectNow_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks purchase price, quantity, sale price and work price in that order and
                // toasts for the first one that is blank after trimming; nothing is saved until
                // all four pass.
                if (((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText().toString().trim().length() != 0) {
                    if (((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString().trim().length() != 0) {
                        if (((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).getText().toString().trim().length() != 0) {
                            if (((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).getText() != null && ((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).getText().toString().trim().length() != 0) {

                                // The entry is looked up again by product id in the current
                                // selection rather than taken from the bean argument.
                                int existingIndex = -1;
                                if (selectedBeans.size() > 0) {
                                    for (int x = 0; x < selectedBeans.size(); x++) {
                                        if (selectedBeans.get(x).getProduct_id().equals(product.getId())) {
                                            existingIndex = x;
                                        }
                                    }
                                }

                                // For an existing entry, a quantity of exactly "0" removes it, and
                                // any other quantity overwrites its four values with the untrimmed
                                // field text. For a new product, "0" adds nothing. Otherwise the
                                // new entry stores name and specs joined without a space, the id,
                                // the four field texts and an empty last argument.
                                if (existingIndex != -1) {
                                    //已有条目
                                    //判断一下 是否为0
                                    if (((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString().equals("0")) {
                                        //删除条目
                                        selectedBeans.remove(existingIndex);

                                        // refreshSelection sets myNum only for products still
                                        // selected, so a removed product's rows are cleared here
                                        // or they would keep the old quantity.
                                        for (InventoryTowBean.ListBean bean : products) {
                                            if (bean.getId().equals(product.getId())) {
                                                bean.setMyNum("");
                                            }
                                        }
                                    } else {
                                        selectedBeans.get(existingIndex).setIn_price(((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText().toString());
                                        selectedBeans.get(existingIndex).setProduct_num(((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString());
                                        selectedBeans.get(existingIndex).setSale_price(((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).getText().toString());
                                        selectedBeans.get(existingIndex).setWork_price(((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).getText().toString());
                                    }
                                } else {
                                    //判断是否不为0
                                    if (!((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString().equals("0")) {
                                        //新建条目
                                        selectedBeans.add(new StorageSelectBean(product.getName() + product.getSpecs(), product.getId(),
                                                ((EditText) inflate.findViewById(R.id.et_storageSelectNow_num_dialog)).getText().toString(),
                                                ((EditText) inflate.findViewById(R.id.et_storageSelectNow_purchasePrice_dialog)).getText().toString(),
                                                ((EditText) inflate.findViewById(R.id.et_storageSelectNow_sellPrice_dialog)).getText().toString(),
                                                ((EditText) inflate.findViewById(R.id.et_storageSelectNow_time_dialog)).getText().toString(), ""));
                                    }
                                }

                                // Dismissed only after the selection is updated; refreshSelection
                                // then repaints the rows and passes the selection to the activity.
                                dialog.dismiss();

                                refreshSelection();

                            } else {
                                ToastUtils.show("请输入工时费");
                            }
                        } else {
                            ToastUtils.show("请输入销售单价");
                        }
                    } else {
                        ToastUtils.show("请输入入库数量");
                    }
                } else {
                    ToastUtils.show("请输入采购单价");
                }
            }
        });
    }

    /**
     * Copies each selected entry's quantity onto every row with the same product id. Rows of
     * unselected products keep whatever myNum they already had.
     */
    private void refreshSelection() {
        //刷新一下选中状态
        if (selectedBeans.size() > 0) {
            for (StorageSelectBean bean : selectedBeans) {
                for (InventoryTowBean.ListBean listBean : products) {
                    if (listBean.getId().equals(bean.getProduct_id())) {
                        listBean.setMyNum(bean.getProduct_num());
                    }
                }
            }
        }

        // Gives the rows to the adapter and the same selection list to the activity; the cast
        // requires the host to be StorageSelectNowActivity and throws ClassCastException for any
        // other host.
        adapter.setData(products);
        ((StorageSelectNowActivity) getActivity()).setSelectedList(selectedBeans);
    }

    private void setupRecycler() {
        // Built on the products field, which is still empty at this point; rows arrive after the
        // first load.
        adapter = new StorageSelectNowAdapter(products);

        recyclerStorageSelectNow.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerStorageSelectNow.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound views, so request callbacks that are still pending find
        // srStorageSelectNow null and return early.
        unbinder.unbind();
    }
}
