/*
 * Shows a paged list of shop orders filtered by the transport and pay status given to the
 * constructor, with pull-to-refresh, load-more, a details screen for each row, and row buttons for
 * paying, cancelling, tracking logistics, sending a reminder and confirming receipt. requestOrders
 * reads the shared page field and appends the results to orderList, which the adapter also holds.
 * A needRefresh flag, true at start and set again by any ShopOrderEvent, is consumed by
 * setUserVisibleHint or onResume while the fragment is visible, and this reloads the list from
 * page 1. Cancel and confirm-receipt post that event, reload this list themselves and then clear
 * the flag.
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
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.MyOrderAdapter;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.ShopOrderBean;
import com.ixrazo.shopsteward.bean.ShopOrderEvent;
import com.ixrazo.shopsteward.ui.activity.LogisticsMsgActivity;
import com.ixrazo.shopsteward.ui.activity.ShopOrderDetailsActivity;
import com.ixrazo.shopsteward.ui.activity.ShopPayActivity;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint check that flags fragments whose constructor takes arguments.
 */
@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_myOrder)
    RecyclerView recyclerMyOrder;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    @BindView(R.id.sr_myOrder)
    SmartRefreshLayout srMyOrder;
    Unbinder unbinder;
    /**
     * Starts true so that the first visible hint or resume loads the list; onMessageEvent sets it,
     * and it is cleared when setUserVisibleHint or onResume consumes it and after a cancel or
     * confirm-receipt.
     */
    private boolean needRefresh = true;
    private MyOrderAdapter adapter;

    /**
     * Shared with the adapter, which is built over this same list instance, so clear() followed by
     * notifyDataSetChanged empties the list on screen.
     */
    private List<ShopOrderBean.ListBean> orderList = new ArrayList<>();
    private int page = 1;
    private Gson gson = new Gson();
    private ShopOrderBean orderBean;
    /**
     * Mirrors the latest visibility hint so that onResume reloads only while this page is the
     * visible one.
     */
    private boolean isVisibleToUser = false;
    private String transStatus;
    /**
     * Both filters are sent unchanged as trans_status and pay_status on every list request.
     */
    private String payStatus;

    public MyOrderFragment(String transStatus, String payStatus) {
        this.transStatus = transStatus;
        this.payStatus = payStatus;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        unbinder = ButterKnife.bind(this, view);
        // The registration is paired with the unregister call in onDestroyView, so each created
        // view subscribes once.
        EventBus.getDefault().register(this);

        initRecyclerView();
        setListeners();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            if (needRefresh) {
                needRefresh = false;
                orderList.clear();
                // The hint can arrive before onCreateView has created the adapter, hence the null
                // check; the request still goes out, and its callbacks skip the views if they are
                // not bound.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                requestOrders();
            }
        } else {
            this.isVisibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handles a pending refresh when the fragment resumes while already marked visible, for
        // example after an event set needRefresh while another screen was shown.
        if (isVisibleToUser && needRefresh) {
            needRefresh = false;
            orderList.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            requestOrders();
        }
    }

    private void requestOrders() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The parameters are kept in insertion order, and page is sent as its decimal string, for
        // example "2".
        map.put("trans_status", transStatus);
        map.put("pay_status", payStatus);
        map.put("page", page + "");
        OkGoUtil.post("http://backend.example/shop/order/getList", map, new DialogCallBack() {
            @Override
            public void mySuccess(String body) {
                if (srMyOrder == null) {
                    return;
                }
                srMyOrder.g();
                srMyOrder.h();
                j.b("商城订单列表数据:" + body);
                orderBean = gson.fromJson(body, ShopOrderBean.class);
                // A non-empty page is appended after the rows already shown; an empty one shows
                // the no-data view only on page 1 and calls i() on any page.
                if (orderBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    orderList.addAll(orderBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srMyOrder.i();
                }
                // The adapter receives the full accumulated list.
                adapter.a(orderList);
            }

            @Override
            public void myFailure(String body) {
                // A failed load-more lowers page again so the next load-more requests the same
                // page; page 4 failing returns page to 3.
                if (page > 1) {
                    page--;
                }
                if (srMyOrder == null) {
                    return;
                }
                srMyOrder.g();
                srMyOrder.h();
                // A failure shows the no-data view only when no rows are loaded.
                if (orderList.isEmpty()) {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Retries with the current page value.
                requestOrders();
            }
        });
    }

    private void setListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Each button passes the row's order id, either as the "orderId" extra or to
                    // the matching request.
                    case R.id.tv_myOrder_pay_item:
                        startActivity(new Intent(mActivity, ShopPayActivity.class)
                                .putExtra("orderId", orderList.get(position).getId()));
                        break;
                    case R.id.tv_myOrder_cancel_item:
                        // The confirm callback reads orderList at the captured position when the
                        // user confirms, not when the dialog opens.
                        PublicMethodUtils.showSureDialog(mActivity, "确定要取消该订单吗?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                closeOrder(orderList.get(position).getId());
                            }
                        });
                        break;
                    case R.id.tv_myOrder_lookLogistics_item:
                        startActivity(new Intent(mActivity, LogisticsMsgActivity.class)
                                .putExtra("orderId", orderList.get(position).getId())
                        );
                        break;
                    case R.id.tv_myOrder_hint_item:
                        // A notify status of "0" sends the reminder request; any other value only
                        // shows a toast.
                        if (orderList.get(position).getNotify_status().equals("0")) {
                            notifyExpress(orderList.get(position).getId());
                        } else {
                            ToastUtils.show("已经提醒过了亲,请耐心等待");
                        }
                        break;

                    case R.id.tv_myOrder_sureObtain_item:
                        PublicMethodUtils.showSureDialog(mActivity, "确定要确认收货吗?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                confirmReceipt(orderList.get(position).getId());
                            }
                        });
                        break;
                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mActivity, ShopOrderDetailsActivity.class)
                        .putExtra("orderId", orderList.get(position).getId())
                );
            }
        });

        //下拉刷新
        srMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing first removes the old rows at once, and page 1 restarts paging.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestOrders();
            }
        });

        //上拉加载
        srMyOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page rises before the request, and myFailure rolls it back if the load fails.
                page++;
                requestOrders();
            }
        });

    }

    private void closeOrder(String id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        OkGoUtil.post("http://backend.example/shop/order/closeOrder", map, new DialogCallBack() {
            @Override
            public void mySuccess(String body) {
                ToastUtils.show("操作成功");
                // Every registered instance of this fragment, this one included, sets needRefresh
                // when the event reaches it.
                EventBus.getDefault().post(new ShopOrderEvent());
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestOrders();
                // Cleared after the post so that, once this fragment's own event has set it, the
                // list just reloaded is not fetched again on the next resume or visibility change.
                needRefresh = false;
            }

            @Override
            public void myFailure(String body) {

            }

            @Override
            public void againRequest() {
                // Retries the cancel with the same order id.
                closeOrder(id);
            }
        });
    }

    private void notifyExpress(String id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("orderid", id);
        OkGoUtil.post("http://backend.example/shop/express/notifyit", map, new DialogCallBack() {
            @Override
            public void mySuccess(String body) {
                ToastUtils.show("操作成功");
                // Reloads from page 1 so the row's notify status is read again; no event is
                // posted, so other lists keep their flag as it was.
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestOrders();
            }

            @Override
            public void myFailure(String body) {

            }

            @Override
            public void againRequest() {
                notifyExpress(id);
            }
        });
    }

    private void confirmReceipt(String id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        OkGoUtil.post("http://backend.example/shop/order/fixOrder", map, new DialogCallBack() {
            @Override
            public void mySuccess(String body) {
                // Follows the same sequence as closeOrder: post the event, reload this list from
                // page 1, then clear needRefresh.
                ToastUtils.show("操作成功");
                EventBus.getDefault().post(new ShopOrderEvent());
                orderList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                requestOrders();
                needRefresh = false;
            }

            @Override
            public void myFailure(String body) {

            }

            @Override
            public void againRequest() {
                confirmReceipt(id);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MyOrderAdapter(orderList);
        recyclerMyOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerMyOrder.setAdapter(adapter);
    }

    /**
     * Runs on the main thread and only marks the list stale; the reload waits until the fragment
     * is visible or resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopOrderEvent event) {
        needRefresh = true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This unregister matches the register call in onCreateView, and unbind has already nulled
        // the views that the callbacks check.
        EventBus.getDefault().unregister(this);
    }
}
