/*
 * Shows the user's saved addresses in a list, lets them add, edit or delete one, and in select
 * mode hands a chosen address back to the caller. onCreate binds the views, builds the adapter
 * around addressList, registers the listeners and then posts the first list request. addressList
 * is the state they all share: the load callback replaces it, the refresh callback clears it, and
 * every click handler reads entries from it by adapter position. Add and edit both open
 * AddressAddEditActivity with request code 99, and a matching result code of 99 is handled in
 * onActivityResult.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.AddressManageAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AddressManageBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManageActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.recycler_addressManage)
    RecyclerView recyclerAddressManage;
    @BindView(R.id.sr_addressManage)
    SmartRefreshLayout srAddressManage;

    private AddressManageAdapter addressAdapter;//地址列表适配器
    private AddressManageBean addressManageBean;//地址列表实体类
    /**
     * Starts as an empty list rather than null, so the adapter and clear() can use it before the
     * first response arrives; a non-empty response replaces the reference instead of copying into
     * it.
     */
    private List<AddressManageBean.ListBean> addressList = new ArrayList<>();//地址列表
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("地址管理");
        // initRecyclerView must run before initListeners, because initListeners registers
        // listeners on addressAdapter, which is still null until initRecyclerView creates it.
        initRecyclerView();
        initListeners();
        loadAddressList();
    }

    //recyclerView数据设置
    private void initRecyclerView() {
        addressAdapter = new AddressManageAdapter(addressList);
        //添加新地址的底部View
        View footView = getLayoutInflater().inflate(R.layout.item_address_manage_foot, null);
        TextView tvAdd = footView.findViewById(R.id.tv_addressManage_add_foot);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(AddressManageActivity.this, AddressAddEditActivity.class)
                        .putExtra("type", "add")
                        , 99);
            }
        });
        addressAdapter.d(footView);
        recyclerAddressManage.setLayoutManager(new LinearLayoutManager(this));
        recyclerAddressManage.setAdapter(addressAdapter);
    }


    //事件监听
    private void initListeners() {

        srAddressManage.b(false);

        //取消按钮
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addressAdapter.a(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_addressManage_edit_item: {//编辑
                        // Passes the tapped entry as a Serializable extra; the cast succeeds only
                        // if AddressManageBean.ListBean implements Serializable, and otherwise
                        // throws ClassCastException.
                        startActivityForResult(new Intent(AddressManageActivity.this, AddressAddEditActivity.class)
                                .putExtra("type", "edit")
                                .putExtra("details", (Serializable) addressList.get(position))
                                , 99);
                        break;
                    }
                    case R.id.tv_addressManage_delete_item: {//删除
                        // Deletion waits for the user to confirm; the position is captured now but
                        // is looked up in addressList only when the dialog's confirm callback
                        // runs.
                        PublicMethodUtils.showSureDialog(AddressManageActivity.this, "确定要删除该地址吗", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                deleteAddress(addressList.get(position).getId());
                            }
                        });
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        srAddressManage.a(new d_2() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // Empties the list and redraws before reloading, so old rows vanish at once and
                // item positions cannot point at stale entries while the request is in flight.
                addressList.clear();
                addressAdapter.notifyDataSetChanged();
                loadAddressList();
            }
        });

        //地址列表item点击
        addressAdapter.a(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only a caller that started this screen with the extra type "select" gets an
                // answer; in any other mode a row tap does nothing. Example: with type "select",
                // tapping row 2 returns result code 88 with addressList.get(2) under
                // "addressBean", then the screen closes.
                if (getIntent().getStringExtra("type") != null &&
                        getIntent().getStringExtra("type").equals("select")) {

                    Intent intent = new Intent();
                    intent.putExtra("addressBean", (Serializable) addressList.get(position));
                    setResult(88, intent);
                    finish();
                }

            }
        });
    }


    //拉取地址列表
    private void loadAddressList() {
        // The list request sends an empty parameter map.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        OkGoUtil.post("http://api.app.example/shop/address/getList", params, new DialogCallBack() {
            @Override
            public void mySuccess(String val) {
                srAddressManage.g();
                srAddressManage.h();

                com.e.a.j.b("地址列表数据: " + val, new Object[0]);
                addressManageBean = gson.fromJson(val, AddressManageBean.class);
                // An empty response leaves addressList as it was, which after a refresh is the
                // already cleared list, so the adapter is handed an empty list.
                if (addressManageBean.getList().size() > 0) {
                    addressList = addressManageBean.getList();
                } else {
                    srAddressManage.i();
                }
                addressAdapter.a(addressList);
            }

            @Override
            public void myFailure(String errorMsg) {
                srAddressManage.g();
                srAddressManage.h();
            }

            @Override
            public void againRequest() {
                // Re-issues the same list request; the delete callback's againRequest likewise
                // re-sends the id it captured.
                loadAddressList();
            }

        });

    }

    //删除地址
    private void deleteAddress(String idCerTain) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", idCerTain);

        OkGoUtil.post("http://api.app.example/shop/address/del", params, new DialogCallBack() {
            @Override
            public void mySuccess(String val) {
                ToastUtils.show("删除成功");
                srAddressManage.k();
            }

            @Override
            public void myFailure(String errorMsg) {

            }

            @Override
            public void againRequest() {
                deleteAddress(idCerTain);
            }

        });

    }


    //接收页面返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the editor's result code must be 99; a cancelled return or any
        // other result code leaves the list untouched.
        if (requestCode == 99 && resultCode == 99) {
            srAddressManage.k();
        }
    }

}
