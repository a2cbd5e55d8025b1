/*
 * Shows a paged list of suppliers that the user can refresh, extend page by page, dial, and open
 * for adding or editing. onCreate binds the views, then builds the adapter, then attaches
 * listeners; that order matters because initListeners registers on the adapter. Refresh clears the
 * shared supplierList and resets page to 1, load-more advances page, and both call loadSuppliers,
 * which posts the page number and appends the parsed rows to that same list. When the add/edit
 * screen returns result 888 for request 666, the list reloads through the same call that ends
 * initListeners.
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
import com.ixrazo.shopsteward.adapter.SupplierAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.SupplierListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述：供货商列表
 */

public class SupplierActivity extends TransparencyBarActivity {

    /**
     * Shared by the adapter, which is built over this exact list, by the click handler, which
     * indexes it by adapter position, and by loadSuppliers, which appends to it; only refresh
     * clears it.
     */
    private List<SupplierListBean.ListBean> supplierList = new ArrayList<>();
    private SupplierAdapter supplierAdapter;
    /**
     * One-based page sent to the server. Refresh resets it, load-more raises it and a failed
     * load-more lowers it again: with pages 1 and 2 shown, load-more sets 3, and a failure puts it
     * back to 2.
     */
    private int page = 1;//加载数据的页数
    private Gson gson = new Gson();
    /**
     * Overwritten by each successful load; only the current response's list is read from it.
     */
    private SupplierListBean supplierListResponse;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_supplier)
    RecyclerView recyclerSupplier;
    @BindView(R.id.sr_supplier)
    SmartRefreshLayout srSupplier;
    @BindView(R.id.tv_supplier_add)
    TextView tvSupplierAdd;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier);
        ButterKnife.bind(this);
        tvTopTitle.setText("供货商");
        // The adapter must exist before initListeners runs, since that method registers on it.
        initRecyclerView();
        initListeners();
    }

    private void initListeners() {
        supplierAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.relative_supplier_call_item:
                        // Opens the dialer only for a non-empty number; ACTION_DIAL fills the
                        // number in without placing the call.
                        if (supplierList.get(i).getContact_tel().length()>0){
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:"+supplierList.get(i).getContact_tel()));
                            startActivity(intent);
                        }else{
                            ToastUtils.show("请核实电话是否正确");
                        }
                        break;
                    case R.id.relative_supplier_edit_item:
                        // Request code 666 pairs with onActivityResult, which reloads only when
                        // the editor answers 888.
                        startActivityForResult(
                                new Intent(SupplierActivity.this, SupplierAddAndEditActivity.class).putExtra("type", "edit")
                                        .putExtra("id", supplierList.get(i).getId()),666);
                        break;
                }
            }
        });
        srSupplier.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared and the adapter told before the request, so stale rows
                // do not stay on screen while page 1 loads.
                supplierList.clear();
                supplierAdapter.notifyDataSetChanged();
                page = 1;
                loadSuppliers();
            }
        });
        srSupplier.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so loadSuppliers asks for the next page; myFailure
                // takes it back.
                page++;
                loadSuppliers();
            }
        });
        srSupplier.k();
    }

    private void loadSuppliers() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The parameter map holds strings only, so the page goes out in decimal text, e.g. "3".
        params.put("page", page + "");
        OkGoUtil.post("http://backend.example/v1/productsupplier/getlist", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                srSupplier.g();
                srSupplier.h();
                supplierListResponse = gson.fromJson(s, SupplierListBean.class);
                // A non-empty page hides the no-data view and is appended. An empty page shows the
                // no-data view only when it is page 1; an empty page 3 after two full pages leaves
                // the listed rows in place.
                if (supplierListResponse.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    supplierList.addAll(supplierListResponse.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srSupplier.i();
                }
                // The whole accumulated list, not just this page, is handed over after every
                // success, empty or not.
                supplierAdapter.a(supplierList);
            }

            @Override
            public void myFailure(String s) {
                srSupplier.g();
                srSupplier.h();
                // A failed load-more gives its page back, so the next attempt asks for it again.
                // Only a failed first page shows the no-data view; earlier pages stay listed.
                if (page > 1) {
                    page--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // A retry reuses the current page value, so it asks again for the same page.
                loadSuppliers();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter is given the field's list itself, so later clear and addAll calls on
        // supplierList change the adapter's data.
        supplierAdapter = new SupplierAdapter(supplierList);
        recyclerSupplier.setLayoutManager(new LinearLayoutManager(this));
        recyclerSupplier.setAdapter(supplierAdapter);
    }

    @OnClick({R.id.relative_top_cancel, R.id.tv_supplier_add})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_supplier_add:
                startActivityForResult(new Intent(this, SupplierAddAndEditActivity.class).putExtra("type", "add"),666);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 666 comes from this screen's two launches, and 888 from the
        // editor's add, edit and delete success paths. Cancelling the editor leaves the list as it
        // is.
        if (resultCode == 888&&requestCode==666) {
            srSupplier.k();
        }
    }
}
