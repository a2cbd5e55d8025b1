/*
 * Shows a paged history of orders for the plate number passed in the intent, as either visit
 * records or repair records depending on the "type" extra. onCreate sets the title, builds the
 * adapter over the shared listItems list, then registers the listeners. Pull-to-refresh clears the
 * list and resets page to 1, and load-more raises page; both then call loadRecords, which posts
 * the query and appends each returned page to listItems. Tapping a child view of an item opens one
 * of two dialogs built from that item's data.
 */
package com.ixrazo.shopsteward.ui.activity;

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
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.MaintainRecordAdapter;
import com.ixrazo.shopsteward.adapter.PayMsgDialogAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.MaintainRecordBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MaintainRecordActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_maintainRecord)
    RecyclerView recyclerMaintainRecord;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;
    private MaintainRecordAdapter adapter;
    @BindView(R.id.sr_maintainRecord)
    SmartRefreshLayout srMaintainRecord;
    /**
     * Backing list shared with the adapter, which is built over it and later handed it again
     * through setNewData, so appends and clears here change what the list shows. Positions from
     * click callbacks index into it.
     */
    private List<MaintainRecordBean.ListBean> listItems = new ArrayList<>();
    /**
     * 1-based page number sent with each request. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Holds only the most recently parsed page, not the accumulated list.
     */
    private MaintainRecordBean recordBean;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_record);
        ButterKnife.bind(this);
        // The "type" extra is read here, in setupRecycler and in loadRecords. "msg" selects the
        // visit title and, in loadRecords, an extra pay_status filter; any other value selects the
        // repair title.
        if (getIntent().getStringExtra("type").equals("msg")) {
            tvTopTitle.setText("历史进店信息");

        } else {
            tvTopTitle.setText("历史维修信息");
        }
        // setupRecycler must run first, because setupListeners registers its click listener on the
        // adapter it creates.
        setupRecycler();
        setupListeners();
    }

    private void setupListeners() {
        //adapter点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_maintainRecord_show:
                        // Builds the text for a plain message dialog. It joins service names from
                        // every category's sublist with "、", then adds a second line with part
                        // titles if the order has parts.
                        String msg = "";
                        //服务项目
                        String service_name = "";
                        for (MaintainRecordBean.ListBean.CategoryBean item : listItems.get(position).getCategory()
                        ) {
                            for (MaintainRecordBean.ListBean.CategoryBean.SublistBean sub : item.getSublist()
                            ) {
                                service_name += sub.getName() + "、";
                            }
                        }
                        // Each name is followed by "、", so the last character is dropped; for
                        // sublist names A and B, "A、B、" becomes "A、B". With no names, a fixed
                        // no-items-selected message is used instead.
                        if (service_name.length() > 0) {
                            service_name = service_name.substring(0, service_name.length() - 1);
                            msg = "服务项目: " + service_name;
                        } else {
                            msg = "未选择项目";
                        }

                        //使用配件
                        if (listItems.get(position).getItems().size() > 0) {
                            String items = "";
                            for (MaintainRecordBean.ListBean.ItemsBean item : listItems.get(position).getItems()
                            ) {
                                items += item.getTitle() + "、";
                            }
                            items = items.substring(0, items.length() - 1);
                            msg += "\n使用配件: " + items;
                        }
                        PublicMethodUtils.showNoCallDialog(MaintainRecordActivity.this, msg);
                        break;

                    case R.id.linear_maintainRecord_payMsg:
                        showPayMsgDialog(listItems.get(position));
                        break;

                }
            }
        });
        //刷新
        srMaintainRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once, so a fresh
                // page 1 is not appended after the old rows.
                listItems.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadRecords();
            }
        });
        //加载更多
        srMaintainRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and myFailure lowers it again, so a failed
                // load-more asks for the same page next time.
                page++;
                loadRecords();
            }
        });
        // Called only after both listeners are registered on srMaintainRecord.
        srMaintainRecord.k();
    }

    //支付信息弹窗
    private void showPayMsgDialog(MaintainRecordBean.ListBean data) {
        View view = getLayoutInflater().inflate(R.layout.dialog_record_paymsg, null);
        RelativeLayout relative_payMsgNoData = view.findViewById(R.id.relative_payMsg_noData);
        if (data.getItems().size() > 0) {
            relative_payMsgNoData.setVisibility(View.GONE);
        } else {
            relative_payMsgNoData.setVisibility(View.VISIBLE);
        }
        RecyclerView recycler = view.findViewById(R.id.recycler_payMsg_dialog);
        PayMsgDialogAdapter adapter = new PayMsgDialogAdapter(data.getItems());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        TextView tvTotalPrice = view.findViewById(R.id.tv_payMsg_totalPrice_dialog);
        tvTotalPrice.setText(data.getTotal_price());
        TextView tvDiscount = view.findViewById(R.id.tv_payMsg_discount_dialog);
        // Discount codes "1" to "4" map to four fixed labels. Any other value shows the
        // no-discount label.
        String discount = data.getDiscount_id().equals("1") ? "免工时费" :
                data.getDiscount_id().equals("2") ? "98折" :
                        data.getDiscount_id().equals("3") ? "95折" :
                                data.getDiscount_id().equals("4") ? "9折" : "无优惠";
        tvDiscount.setText(discount);
        TextView tvPayMsg = view.findViewById(R.id.tv_payMsg_truePrice_dialog);
        tvPayMsg.setText(data.getTotal_payprice());
        TextView tvPayType = view.findViewById(R.id.tv_payMsg_payType_dialog);
        // Pay type codes "1" to "5" map to five method labels. Any other code leaves the field as
        // an empty string.
        String type = "";
        if (data.getPay_type().equals("1")) {
            type = "支付宝";
        } else if (data.getPay_type().equals("2")) {
            type = "微信";
        } else if (data.getPay_type().equals("3")) {
            type = "刷卡";
        } else if (data.getPay_type().equals("4")) {
            type = "赊账";
        } else if (data.getPay_type().equals("5")) {
            type = "现金";
        }
        tvPayType.setText(type);
        MyDialog dialog = new MyDialog(MaintainRecordActivity.this, view);
        dialog.setCancelable(true);
        dialog.show();
        // The confirm button only dismisses the dialog; setCancelable(true) above also lets it be
        // cancelled.
        view.findViewById(R.id.tv_payMsg_sure_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the order query for the current page, using the "plateNum" extra as keyword, and adds
     * pay_status 1 for type "msg". The page number is sent as a string.
     */
    private void loadRecords() {
        LinkedHashMap params = new LinkedHashMap();
        params.put("keyword", getIntent().getStringExtra("plateNum"));
        params.put("status", "1");
        params.put("scope", "all");
        if (getIntent().getStringExtra("type").equals("msg")) {
            params.put("pay_status", "1");
        }
        params.put("page", page + "");
        OkGoUtil.post("http://api.carshop.example/v1/order/getList", params, new DialogCallBack() {
            @Override
            public void mySuccess(String data) {
                // g() and h() on the refresh layout are called first on both success and failure,
                // before any data is handled.
                srMaintainRecord.g();
                srMaintainRecord.h();
                recordBean = gson.fromJson(data, MaintainRecordBean.class);
                // A non-empty page hides the empty view and is appended. An empty page shows the
                // empty view only when it is page 1, and every empty page calls i() on the refresh
                // layout.
                if (recordBean.getList().size() > 0) {
                    relativeNoData.setVisibility(View.GONE);
                    listItems.addAll(recordBean.getList());
                } else {
                    if (page == 1) {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                    srMaintainRecord.i();
                }
                // Passes the same accumulated list back to the adapter, so the whole list is
                // rebound after every successful page.
                adapter.setNewData(listItems);
            }

            @Override
            public void myFailure(String data) {
                srMaintainRecord.g();
                srMaintainRecord.h();
                // A failed load-more steps the page counter back; a failed first page shows the
                // empty view instead.
                if (page > 1) {
                    page--;
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void againRequest() {
                // Retries with the current page value unchanged.
                loadRecords();
            }
        });
    }

    private void setupRecycler() {
        // The adapter also receives the "type" extra, so the rows follow the same mode as the
        // title.
        adapter = new MaintainRecordAdapter(listItems, getIntent().getStringExtra("type"));
        recyclerMaintainRecord.setLayoutManager(new LinearLayoutManager(this));
        recyclerMaintainRecord.setAdapter(adapter);
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
