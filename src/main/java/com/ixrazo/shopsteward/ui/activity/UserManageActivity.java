/*
 * Shows a paged, searchable list of customers loaded from a server endpoint into a RecyclerView
 * wrapped in a SmartRefreshLayout. The userList field is the same list object the adapter was
 * built with. A refresh clears it and resets pageNum to 1, load-more raises pageNum, and loadUsers
 * appends each page it receives. The search action stores the trimmed input in keyword, which
 * loadUsers sends only when it is non-empty. Row taps open the edit screen, the history screen or
 * the dialer, and an add or edit that returns result 4444 triggers a reload.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.UserManageAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.UserManageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserManageActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_userManage_cancel)
    RelativeLayout relativeUserManageCancel;
    @BindView(R.id.tv_userManage_addUser)
    TextView tvUserManageAddUser;
    @BindView(R.id.recycler_userManage)
    RecyclerView recyclerUserManage;
    @BindView(R.id.sr_userManage)
    SmartRefreshLayout srUserManage;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.et_userManage_input)
    EditText etUserManageInput;
    /**
     * Holds the last parsed page response and is read only inside mySuccess.
     */
    private UserManageBean userManageBean;
    private UserManageAdapter adapter;
    /**
     * This instance is passed to the adapter in setupRecycler, so clearing it or adding to it
     * changes what the adapter holds.
     */
    private List<UserManageBean.ListBean> userList = new ArrayList<>();
    /**
     * A 1-based page index sent as "page". It is reset to 1 on refresh, incremented on load-more
     * and rolled back when a page fails.
     */
    private int pageNum = 1;
    /**
     * An empty string means no filter, and loadUsers then leaves the "keyword" parameter out.
     */
    private String keyword = "";
    private Gson gson=new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manage);
        ButterKnife.bind(this);
        // setupRecycler must run first, because setupListeners calls a method on adapter and would
        // hit a null field otherwise.
        setupRecycler();
        setupListeners();
    }

    private void setupListeners() {
        // position indexes userList directly, which holds while the adapter shows userList in the
        // same order.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.linear_userManage_edit_item:
                        intent = new Intent(UserManageActivity.this, AddAndEditUserActivity.class);
                        intent.putExtra("userId", userList.get(position).getId()).putExtra("type", "edit");
                        // Request code 2222 is what onActivityResult checks before reloading.
                        startActivityForResult(intent, 2222);
                        break;
                    case R.id.linear_userManage_history_item:
                        intent = new Intent(UserManageActivity.this, MaintainRecordActivity.class);
                        // The customer's name is sent under the "plateNum" key, together with type
                        // "msg".
                        intent.putExtra("plateNum", userList.get(position).getName()).putExtra("type", "msg");
                        startActivity(intent);
                        break;
                    case R.id.relative_userManage_call_item:
                        // A non-empty mobile opens the dialer with the number filled in through
                        // ACTION_DIAL, which does not place the call itself. An empty mobile only
                        // shows a toast.
                        if (userList.get(position).getCustomer_mobile().length() > 0) {
                            Intent intent2 = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + userList.get(position).getCustomer_mobile());
                            intent2.setData(data);
                            startActivity(intent2);
                        } else {
                            ToastUtils.show("请核实电话是否正确");
                        }
                        break;
                }
            }
        });
        etUserManageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input resets keyword to "", so the next load lists
                    // customers without a filter.
                    if (v.getText() != null && v.getText().toString().trim().length() != 0) {
                        keyword = v.getText().toString().trim();
                    } else {
                        keyword = "";
                    }
                    srUserManage.k();
                    return true;
                }
                return false;
            }
        });
        srUserManage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // are not shown during it, and pageNum goes back to 1 so the first page is
                // fetched.
                userList.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                loadUsers();
            }
        });
        srUserManage.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request. myFailure lowers it again, so a failed
                // page is asked for with the same number next time.
                pageNum++;
                loadUsers();
            }
        });
        srUserManage.k();
    }

    private void loadUsers() {
        // LinkedHashMap keeps insertion order, so with pageNum 2 and keyword "abc" the body
        // carries page=2 and then keyword=abc.
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("page", pageNum + "");
        if (keyword.length() > 0) {
            params.put("keyword", keyword);
        }
        OkGoUtil.post("http://server.example/v1/customer/getlist", params, new DialogCallBack() {
            @Override
            public void againRequest() {
                // A retry reads pageNum and keyword from the fields at the time it runs, not the
                // values in the params map built here.
                loadUsers();
            }

            @Override
            public void mySuccess(String result) {
                srUserManage.g();
                srUserManage.h();
                userManageBean = gson.fromJson(result, UserManageBean.class);
                // A non-empty page hides the no-data view and is appended after earlier pages.
                if (userManageBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    userList.addAll(userManageBean.getList());
                } else {
                    // An empty page shows the no-data view only when it is the first page. An
                    // empty later page leaves the rows already listed.
                    if (pageNum == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srUserManage.i();
                }
                adapter.a(userList);
            }

            @Override
            public void myFailure(String error) {
                srUserManage.g();
                srUserManage.h();
                // Only a failed first page shows the empty view; earlier pages stay listed.
                if (pageNum > 1) {
                    // For example, a failed page 3 sets pageNum back to 2, so the next load-more
                    // asks for page 3 again.
                    pageNum--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.relative_userManage_cancel, R.id.tv_userManage_addUser})
    void mClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.relative_userManage_cancel:
                finish();
                break;
            case R.id.tv_userManage_addUser:
                intent = new Intent(UserManageActivity.this, AddAndEditUserActivity.class);
                intent.putExtra("type", "add");
                startActivityForResult(intent, 2222);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add/edit screen started with 2222 returns 4444. Any other result
        // code leaves the list as it is.
        if (resultCode == 4444 && requestCode == 2222) {
            srUserManage.k();
        }
    }

    private void setupRecycler() {
        adapter = new UserManageAdapter(userList);
        recyclerUserManage.setLayoutManager(new LinearLayoutManager(this));
        recyclerUserManage.setAdapter(adapter);
    }

}
