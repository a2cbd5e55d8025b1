/*
 * Lists unpaid orders for every scope and lets the user open a payment screen for one of them.
 * Pages are fetched from the order list endpoint into the shared orders list, which the adapter
 * displays. Pull-to-refresh resets to page 1, and load-more requests the next page. Returning from
 * the payment screen with the expected result code repeats the call made at the end of
 * initListeners.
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
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.CheckOutRemindAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.MyWorkOrderBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CheckOutRemindActivity extends TransparencyBarActivity
{
  @BindView(R.id.relative_top_cancel)
  RelativeLayout relativeTopCancel;
  @BindView(R.id.tv_top_title)
  TextView tvTopTitle;
  @BindView(R.id.recycler_checkOutRemind)
  RecyclerView recyclerCheckOutRemind;
  private CheckOutRemindAdapter adapter;
  /**
   * Owned by this activity and handed to the adapter, so clearing or appending here changes what
   * the list shows.
   */
  private List<MyWorkOrderBean.ListBean> orders = new ArrayList<>();
  @BindView(R.id.relative_noData)
  RelativeLayout relativeNoData;
  @BindView(R.id.sr_checkOutRemind)
  SmartRefreshLayout srCheckOutRemind;
  /**
   * One-based page number: load-more increments it before the request, and a failed load-more
   * rolls it back.
   */
  private int page = 1;
  private MyWorkOrderBean orderBean;
  private Gson gson = new Gson();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_checkout_remind);
    ButterKnife.bind(this);

    tvTopTitle.setText("待结账订单");
    initRecycler();
    // Order matters: initListeners uses adapter, which initRecycler creates, so swapping these two
    // calls would throw a NullPointerException.
    initListeners();
  }

  private void loadOrders() {
    LinkedHashMap<String,String> map= new LinkedHashMap<>();
    // Filters are sent as strings: status 1, pay_status 0, the current page and scope all.
    map.put("status", "1");
    map.put("pay_status", "0");
    map.put("page",page+"");
    map.put("scope","all");
    OkGoUtil.post("http://api.backend.example/v1/order/getList", map, new DialogCallBack() {
      @Override
      public void mySuccess(String result) {
        srCheckOutRemind.g();
        srCheckOutRemind.h();
        orderBean = gson.fromJson(result,MyWorkOrderBean.class);

        // New items are appended to the existing list, so page 2 results follow page 1.
        if(orderBean.getList().size() > 0) {
          relativeNoData.setVisibility(View.GONE);
          orders.addAll(orderBean.getList());
        }else {
          // An empty page after the first leaves the earlier rows visible; only an empty first
          // page shows the no-data view.
          if(page == 1) {
            relativeNoData.setVisibility(View.VISIBLE);
          }
          srCheckOutRemind.i();
        }

        adapter.a(orders);
      }

      @Override
      public void myFailure(String msg) {
        srCheckOutRemind.g();
        srCheckOutRemind.h();
        if(page == 1) {
          relativeNoData.setVisibility(View.VISIBLE);
        } else {
          // Stepping back makes the next load-more ask for the same page again: a failed page 3
          // leaves page at 2, and the next pull-up requests 3.
          page--;
        }
      }

      @Override
      public void againRequest() {
        loadOrders();
      }
    });

  }

  private void initListeners()
  {
    relativeTopCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
      {
        switch (view.getId()) {
          case R.id.tv_checkOutRemind_goPay_item:
            // The order id is passed as an extra, and request code 777 is the one checked in
            // onActivityResult.
            startActivityForResult(new Intent(CheckOutRemindActivity.this,CheckOutPayActivity.class).putExtra("order_id",orders.get(position).getId()),777);
            break;
        }
      }
    });

    srCheckOutRemind.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout)
      {
        // The list is cleared and page reset to 1 before loading, so refreshed results are not
        // appended after stale rows.
        orders.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadOrders();
      }
    });

    srCheckOutRemind.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout)
      {
        page++;
        loadOrders();
      }
    });
    srCheckOutRemind.k();
  }

  private void initRecycler()
  {
    adapter = new CheckOutRemindAdapter(orders);
    recyclerCheckOutRemind.setLayoutManager(new LinearLayoutManager(this));
    recyclerCheckOutRemind.setAdapter(adapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result 888 from the launch with request code 777 repeats the start-up call; any other
    // result leaves the list as it is.
    if(requestCode == 777 && resultCode == 888) {
      srCheckOutRemind.k();
    }
  }
}
