/*
 * Shows a paged, searchable list of work orders fetched by POST, with pull-to-refresh, load-more
 * and a dialog that sums up one row's service items and parts. onCreateView binds the views,
 * creates the adapter over orderList and attaches the listeners, and the list loads the first time
 * the fragment becomes visible. Every load goes through requestOrders, which reads the shared page
 * and keyword fields and appends the results to orderList, the same list the adapter holds.
 * Refresh clears the list and resets page to 1, load-more raises page, and a failed load lowers it
 * again.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.MonitoringOldAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 监控
 */

public class MonitoringOldFragment extends BaseFragment {

    @BindView(R.id.et_monitoringOld_input_item)
    EditText etMonitoringOldInputItem;
    @BindView(R.id.recycler_monitoringOld)
    RecyclerView recyclerMonitoringOld;

    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_monitoringOld)
    SmartRefreshLayout srMonitoringOld;
    Unbinder unbinder;
    private MonitoringOldAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows once it is notified.
     */
    private List<MyWorkOrderBean.ListBean> orderList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; refresh sets it to 1 and load-more raises it
     * before the request goes out.
     */
    private int page = 1;
    private Gson gson = new Gson();

    /**
     * Lets only the first visible hint start a load; later reloads come from the refresh and
     * load-more listeners.
     */
    private boolean isFirstLoad = true;
    private MyWorkOrderBean workOrder;
    /**
     * Search text sent as the keyword parameter; the empty string means no keyword entry is added
     * to the request.
     */
    private String keyword = "";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monitoring_old, null);
        unbinder = ButterKnife.bind(this, view);

        // initRecyclerView must run before setListeners, which registers a listener on the adapter
        // that initRecyclerView creates.
        initRecyclerView();
        setListeners();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isFirstLoad) {
            // The flag is cleared before the request so that later visibility changes do not start
            // more first loads.
            isFirstLoad = false;
            requestOrders();
        }
    }

    private void requestOrders() {
        // A LinkedHashMap keeps the parameters in insertion order: status, page, scope and, only
        // for a non-empty search, keyword.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("status", "1");
        map.put("page", page + "");
        map.put("scope", "all");
        if (keyword.length() > 0) {
            map.put("keyword", keyword);
        }
        // The callbacks work on the views. They return early when the view has been unbound
        // before the response arrives.
        OkGoUtil.post("http://backend.example/v1/order/getList", map, new DialogCallBack() {
            @Override
            public void mySuccess(String body) {
                if (srMonitoringOld == null) {
                    return;
                }
                srMonitoringOld.g();
                srMonitoringOld.h();
                // The rows of this response are appended after the rows of the pages already in
                // orderList.
                workOrder = gson.fromJson(body, MyWorkOrderBean.class);
                if (workOrder.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    orderList.addAll(workOrder.getList());
                } else {
                    // An empty page after the first leaves the earlier rows and the no-data view
                    // as they are; only an empty first page shows the no-data view, while i() runs
                    // for any empty page.
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srMonitoringOld.i();
                }
                // The adapter receives the whole accumulated list, not just the new page.
                adapter.a(orderList);
            }

            @Override
            public void myFailure(String body) {
                // On failure the no-data view is shown only if no earlier pages are listed.
                // A failed load-more rolls the page number back so the same page is asked again.
                if (page > 1) {
                    page--;
                }
                if (srMonitoringOld == null) {
                    return;
                }
                srMonitoringOld.g();
                srMonitoringOld.h();
                if (orderList.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Repeats the request with the page and keyword values current at the time of the
                // retry.
                requestOrders();
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.linear_monitoringOld_show_item) {
                    // Builds the dialog text from the names in the row's category sublists; for
                    // example, names A and B give parts "A、B、", and dropping the last character
                    // leaves "A、B".
                    String parts = "";
                    String message = "";
                    if (orderList.get(position).getCategory().size() > 0) {
                        for (MyWorkOrderBean.ListBean.CategoryBean record : orderList.get(position).getCategory()) {
                            for (MyWorkOrderBean.ListBean.CategoryBean.SublistBean sub : record.getSublist()) {
                                parts += sub.getName() + "、";
                            }
                        }
                        if (parts.length() > 0) {
                            message = "服务项目: " + parts.substring(0, parts.length() - 1);
                        } else {
                            message = "未选择项目";
                        }
                        // Parts are listed only when the row has categories; each part appears as
                        // title*quantity, so a title X with quantity 2 gives "X*2", joined and
                        // trimmed the same way as the names.
                        if (orderList.get(position).getItems().size() > 0) {
                            String items = "";
                            message += "\n使用配件: ";
                            for (MyWorkOrderBean.ListBean.ItemsBean item : orderList.get(position).getItems()) {
                                items += item.getTitle() + "*" + item.getProduct_num() + "、";
                            }
                            message += items.substring(0, items.length() - 1);
                        }
                    } else {
                        message = "未选择项目";
                    }
                    PublicMethodUtils.showNoCallDialog(mActivity, message);
                }
            }
        });

        etMonitoringOldInputItem.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the soft keyboard before the search runs.
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    // Whitespace-only input becomes the empty keyword, which leaves the keyword
                    // parameter out; otherwise the trimmed text is used, so "  abc " becomes
                    // "abc".
                    if (v.getText() == null || v.getText().toString().trim().length() == 0) {
                        keyword = "";
                    } else {
                        keyword = v.getText().toString().trim();
                    }

                    srMonitoringOld.k();
                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
                    return true;
                }
                return false;
            }
        });


        //下拉刷新
        srMonitoringOld.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once, and
                // resetting page makes the response fill page 1.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestOrders();
            }
        });

        //上拉加载
        srMonitoringOld.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and myFailure lowers it if the load
                // fails; page 3 failing returns to 2, so the next load-more asks for 3 again.
                page++;
                requestOrders();
            }
        });


    }

    private void initRecyclerView() {
        adapter = new MonitoringOldAdapter(orderList);
        recyclerMonitoringOld.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerMonitoringOld.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, and the request callbacks check for that
        // before they touch the views.
        unbinder.unbind();
    }

}
