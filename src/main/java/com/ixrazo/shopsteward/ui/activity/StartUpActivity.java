/*
 * Shows the service categories returned by the getTypes endpoint, lets the user tick sub-items of
 * one category at a time in a bottom popup, and posts the chosen ids to saveTypes before opening
 * ExportDepotActivity. The selection lives in the isSelect flags of the beans in dataBeans, and
 * each popup's grid adapter is given that category's sublist itself. initRecyclerView must run
 * before setItemClickListener and loadTypes, because both use adapter. hasSelection is recomputed
 * by updateNextButton whenever a popup closes, and it decides whether Next submits.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.StartUpAdapter;
import com.ixrazo.shopsteward.adapter.StartUpSelectAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.DialogNoAnalysisCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.UpKeepListBean;
import com.ixrazo.shopsteward.utils.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 开单开始添加项目页面
 */
public class StartUpActivity extends TransparencyBarActivity {

    /**
     * These views are assigned by StartUpActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and they are null before that.
     */
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycler_startUp_catalog)
    RecyclerView recyclerStartUpCatalog;
    @BindView(R.id.tv_startUp_next)
    TextView tvStartUpNext;
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    /**
     * Starts empty and is replaced by the server's list in loadTypes, so each refresh passes this
     * field to adapter.a again.
     */
    private List<UpKeepListBean.DataBean> dataBeans = new ArrayList<>();
    private UpKeepListBean response;
    /**
     * True when at least one sub-item in any category is ticked; only updateNextButton sets it,
     * and mClick reads it.
     */
    private boolean hasSelection = false;
    private StartUpAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        // Must come before any use of the bound views below.
        ButterKnife.bind(this);
        tvTopTitle.setText("开单");
        // The order matters: setItemClickListener and loadTypes both use adapter, which
        // initRecyclerView creates.
        initRecyclerView();
        setItemClickListener();
        loadTypes();
    }

    /**
     * Posts an empty form to getTypes and parses the reply as UpKeepListBean. Code "1" with a
     * non-empty list fills the screen, and "1001" shows a message and then calls App.logout. Any
     * other code shows an error. Every case except a filled list shows the no-data panel, and
     * againRequest repeats the whole call.
     */
    private void loadTypes() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        OkGoUtil.post("https://api.backend.example/v1/order/getTypes", paramsMap, new DialogNoAnalysisCallBack() {
            @Override
            public void mySuccess(String msg) {
                response = new Gson().fromJson(msg, UpKeepListBean.class);

                if (response.getCode().equals("1")) {
                    if (response.getData().size() > 0) {
                        relativeNoData.setVisibility(View.GONE);

                        dataBeans = response.getData();

                        adapter.a(dataBeans);
                    } else {
                        relativeNoData.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode().equals("1001")) {
                    //登录过期
                    relativeNoData.setVisibility(View.VISIBLE);

                    // An empty server message falls back to the fixed login-expired text.
                    if (response.getMsg().length() > 0) {
                        ToastUtils.show(response.getMsg());
                    } else {
                        ToastUtils.show("登录状态过期，请重新登录！");
                    }

                    App.logout();
                } else {
                    relativeNoData.setVisibility(View.VISIBLE);

                    if (response.getMsg().length() > 0) {
                        ToastUtils.show(response.getMsg());
                    } else {
                        ToastUtils.show("请求数据错误！");
                    }
                }
            }

            @Override
            public void myFailure(String msg) {
                relativeNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest() {
                loadTypes();
            }
        });
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into dataBeans.
                showPopup(dataBeans.get(position));
            }
        });
    }

    /**
     * Records the indexes of sub-items already ticked so Cancel can restore them. For example, a
     * sublist of four with items 0 and 2 ticked gives list [0, 2].
     */
    private void showPopup(UpKeepListBean.DataBean dataBean) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getSublist().size(); i++) {
            if (dataBean.getSublist().get(i).isSelect()) {
                list.add(i);
            }
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_startup, null, false);
        // Full-screen and focusable, so the popup takes input until it is dismissed.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_startUp_title_pop);
        tvTitle.setText(dataBean.getName());
        // The header colour comes from the category's item_bgcolor string, which must be a format
        // Color.parseColor accepts.
        contentView.findViewById(R.id.tv_startUp_title_pop).setBackgroundColor(Color.parseColor(dataBean.getItem_bgcolor()));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_startUp_pop);
        StartUpSelectAdapter startUpSelectAdapter = new StartUpSelectAdapter(dataBean.getSublist());

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(startUpSelectAdapter);

        contentView.findViewById(R.id.tv_startUp_sure_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() already fires the OnDismissListener below, so the refresh after it
                // runs a second time.
                popupWindow.dismiss();

                adapter.a(dataBeans);

                updateNextButton();
            }
        });

        contentView.findViewById(R.id.tv_startUp_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() runs the OnDismissListener first, while the popup's edits are still in
                // place. The refresh after the restore makes the list and the Next button match
                // the restored state.
                popupWindow.dismiss();

                // 取消时恢复弹窗打开前的选中状态
                for(UpKeepListBean.DataBean.SublistBean bean : dataBean.getSublist()){
                    // Clears every flag, then re-ticks the saved indexes. For example, saved [0,
                    // 2] with item 1 ticked in the popup leaves only 0 and 2 ticked.
                    bean.setSelect(false);
                }

                if(list.size() > 0){
                    for(int a : list){
                        dataBean.getSublist().get(a).setSelect(true);
                    }
                }

                adapter.a(dataBeans);
                updateNextButton();
            }
        });

        // Setting a listener, even an empty one, makes the root view clickable.
        contentView.findViewById(R.id.relative_startUp_parent_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A transparent background drawable together with setOutsideTouchable lets a touch outside
        // the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Every dismissal, whether by a button, an outside touch or back, refreshes the list and
        // recounts the selections.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                adapter.a(dataBeans);
                updateNextButton();
            }
        });
        // Anchored at the bottom and raised by the navigation bar height so it is not drawn
        // beneath that bar.
        popupWindow.showAtLocation(recyclerStartUpCatalog, Gravity.BOTTOM, 0, DensityUtil.getNavigationBarHeight(this));
    }

    /**
     * Counts ticked sub-items across all categories. Any count above zero sets hasSelection and
     * white text; zero clears it and uses the dimmed white_30 colour.
     */
    private void updateNextButton() {
        int select = 0;
        for(UpKeepListBean.DataBean dataBean : dataBeans){
            for(UpKeepListBean.DataBean.SublistBean bean: dataBean.getSublist()){
                if(bean.isSelect()){
                    select ++;
                }
            }
        }
        if(select > 0){
            hasSelection = true;
            tvStartUpNext.setTextColor(getResources().getColor(R.color.white));
        }else{
            hasSelection = false;
            tvStartUpNext.setTextColor(getResources().getColor(R.color.white_30));
        }
    }

    private void initRecyclerView() {
        // Built on the current dataBeans list, which is still empty at this point.
        adapter = new StartUpAdapter(dataBeans);
        recyclerStartUpCatalog.setLayoutManager(new LinearLayoutManager(this));
        recyclerStartUpCatalog.setAdapter(adapter);
    }

    /**
     * Cancel in the title bar closes the screen. Next submits only when hasSelection is true;
     * otherwise it asks the user to pick a service.
     */
    @OnClick({R.id.relative_top_cancel, R.id.tv_startUp_next})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_startUp_next:
                if(hasSelection){
                    submitSelection();
                }else{
                    ToastUtils.show("请选择服务内容");
                }
                break;
        }
    }

    /**
     * Builds the saveTypes form: id comes from the order_id intent extra, and ids holds the ticked
     * sub-item ids joined by commas in category order, then sublist order.
     */
    private void submitSelection() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();

        paramsMap.put("id", getIntent().getStringExtra("order_id"));

        String ids = "";

        for(UpKeepListBean.DataBean dataBean: dataBeans){
            for(UpKeepListBean.DataBean.SublistBean bean : dataBean.getSublist()){
                if(bean.isSelect()){
                    ids += bean.getId() + ",";
                }
            }
        }

        // Drops the trailing comma, so ids 3 and 7 give "3,7," and are sent as "3,7". mClick calls
        // this only when hasSelection is true.
        paramsMap.put("ids", ids.substring(0, ids.length() - 1));

        saveTypes(paramsMap);
    }

    /**
     * On success, builds one ExportDepoTopShowBean for each category that has ticked items,
     * holding the category name and its ticked names joined with "、". It then opens
     * ExportDepotActivity with the order id, that list, the carInfo extra and oper "1".
     * againRequest resends the same map, and failure does nothing here.
     */
    private void saveTypes(final LinkedHashMap<String, String> paramsMap) {

        OkGoUtil.post("https://api.backend.example/v1/order/saveTypes", paramsMap, new DialogCallBack() {
            @Override
            public void mySuccess(String msg) {
                List<ExportDepoTopShowBean> selectData = new ArrayList<>();

                for(UpKeepListBean.DataBean dataBean : dataBeans){
                    String ids = "";
                    for(UpKeepListBean.DataBean.SublistBean bean : dataBean.getSublist()){
                        if(bean.isSelect()){
                            ids += bean.getName() + "、";
                        }
                    }
                    // Categories with nothing ticked are skipped. For example, names A and B give
                    // "A、B、", which is trimmed to "A、B".
                    if(ids.length() > 0){
                        selectData.add(new ExportDepoTopShowBean(dataBean.getName(), ids.substring(0, ids.length() - 1)));
                    }
                }

                // selectData is an ArrayList, which is what allows it to be cast to Serializable
                // for the extra.
                startActivity(new Intent(StartUpActivity.this, ExportDepotActivity.class)
                        .putExtra("order_id", getIntent().getStringExtra("order_id"))
                        .putExtra("selectData", (Serializable) selectData)
                        .putExtra("carInfo", getIntent().getStringExtra("carInfo"))
                        .putExtra("oper", "1")
                );

            }

            @Override
            public void againRequest() {
                saveTypes(paramsMap);
            }

            @Override
            public void myFailure(String msg) {

            }
        });
    }
}
