/*
 * Builds the outbound step of an order: a list of product entries, a header that summarises the
 * order, and a footer that opens a menu for adding more entries. Entries come from the order-info
 * request (when the "oper" extra is not "1"), from barcode scans, from a hand-selection screen
 * whose result arrives in onActivityResult, or from two manual-entry dialogs that create entries
 * with id "-2" or "-3". Every path changes the shared `items` list and then passes it back to the
 * adapter that was built on it. Next hands the list and the incoming extras to VerifyActivity;
 * skip posts a skip request and then opens SkipRoadworkActivity.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ExportDepotAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.bean.JoinMsgBarCodeBean;
import com.ixrazo.shopsteward.bean.OrderInfoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *  向导页面，出库-调件出库
 */
public class ExportDepotActivity extends TransparencyBarActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.recycler_exportDepot)
    RecyclerView recyclerExportDepot;
    @BindView(R.id.tv_exportDepot_skip)
    TextView tvExportDepotSkip;
    @BindView(R.id.tv_exportDepot_next)
    TextView tvExportDepotNext;
    private ExportDepotAdapter adapter;
    /**
     * The adapter is built over this same list instance, and every add, remove and quantity change
     * works on it in place. useNum is the chosen quantity of an entry and stock_num is its cap as
     * a string, where an empty string means no cap for the plus button. An id of "-2" or "-3"
     * marks a manually entered entry, or an order item of type 2 or 3.
     */
    private List<InventoryTowBean.ListBean> items=new ArrayList<>();//添加进来的所有数据
    /**
     * Assigned only when the order-info request succeeds, and read only inside that callback; it
     * stays null when "oper" is "1".
     */
    private OrderInfoBean orderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_depot);
        ButterKnife.bind(this);
        tvTopTitle.setText("调件出库");
        // initAdapter must run first because bindAdapterListener registers on the adapter it
        // creates; in the other order adapter would still be null.
        initAdapter();
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                switch (view.getId()){
                    case R.id.relative_exportDepot_add_item:
                        // Plus is refused when stock_num is non-empty and equal to useNum; for
                        // example, stock "3" with useNum 3 shows the toast, while useNum 2 becomes
                        // 3.
                        if (items.get(i).getStock_num().length()>0&&Integer.valueOf(items.get(i).getStock_num())==items.get(i).getUseNum()){
                            ToastUtils.show("已达到库存最大值");
                            return;
                        }
                        items.get(i).setUseNum(items.get(i).getUseNum()+1);
                        adapter.a(items);
                        break;
                    case R.id.relative_exportDepot_minus_item:
                        // Minus never takes a quantity below 1: above 1 it decrements, and at
                        // exactly 1 it asks for confirmation and then deletes the whole entry
                        // instead.
                        if (items.get(i).getUseNum()>1){
                            items.get(i).setUseNum(items.get(i).getUseNum()-1);
                            adapter.a(items);
                        }else{
                            PublicMethodUtils.showSureDialog(ExportDepotActivity.this, "您确定要删除“" + items.get(i).getName() + items.get(i).getSpecs() + "”吗？", new PublicMethodUtils.SureDialog() {
                                @Override
                                public void sureDialog() {
                                    // Removes the entry at position i, the position captured when
                                    // the confirmation dialog was opened.
                                    items.remove(i);
                                    adapter.a(items);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    @OnClick({R.id.relative_top_cancel, R.id.tv_exportDepot_skip, R.id.tv_exportDepot_next})
    void mClick(View view){
        switch (view.getId()){
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_exportDepot_skip:
                PublicMethodUtils.showSureDialog(ExportDepotActivity.this, "您确定要跳过此步骤?", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        // The skip request carries only the order_id taken from the launching
                        // intent.
                        LinkedHashMap params=new LinkedHashMap();
                        params.put("order_id",getIntent().getStringExtra("order_id"));
                        skipOrder(params);
                    }
                });
                break;
            case R.id.tv_exportDepot_next:
                goToVerify();
                break;
        }
    }

    private void goToVerify() {
        // At least one entry is required. carInfo, order_id and oper are forwarded unchanged, and
        // the list is sent as a Serializable, which works because items is created as an
        // ArrayList.
        if (items.size()>0){
            startActivity(new Intent(ExportDepotActivity.this,VerifyActivity.class)
                    .putExtra("carInfo",getIntent().getStringExtra("carInfo"))
                    .putExtra("order_id",getIntent().getStringExtra("order_id"))
                    .putExtra("oper",getIntent().getStringExtra("oper"))
                    .putExtra("selectData", (Serializable) items));
        }else {
            ToastUtils.show("请添加产品后继续");
        }
    }

    private void initAdapter() {
        adapter=new ExportDepotAdapter(items);
        // The header is inflated without a parent, and linearTop is kept as the container that
        // receives one summary row per category or per passed-in selectData entry.
        View headView= LayoutInflater.from(ExportDepotActivity.this).inflate(R.layout.headview_export_depot,null);
        LinearLayout linearTop=headView.findViewById(R.id.linear_exportDepot_select_head);
        adapter.b(headView);
        View footerView=LayoutInflater.from(ExportDepotActivity.this).inflate(R.layout.footerview_export_depot,null);
        // The whole footer area is clickable and opens the bottom menu with the add options.
        footerView.findViewById(R.id.linear_exportDepot_parent_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOperateDialog();
            }
        });
        adapter.d(footerView);
        recyclerExportDepot.setLayoutManager(new LinearLayoutManager(ExportDepotActivity.this));
        recyclerExportDepot.setAdapter(adapter);

        // The "oper" extra must be present because equals is called on it. When it is "1", header
        // rows come from the serialized ExportDepoTopShowBean list in the extras, no request is
        // made, and the list starts empty. In every other case, the order info is fetched with
        // item_status "0", and that fills both the header and the list.
        if (getIntent().getStringExtra("oper").equals("1")){
            List<ExportDepoTopShowBean> datas= (List<ExportDepoTopShowBean>) getIntent().getSerializableExtra("selectData");
            for (ExportDepoTopShowBean item : datas) {
                View addView= LayoutInflater.from(ExportDepotActivity.this).inflate(R.layout.addview_export_depot,null);
                ((TextView)addView.findViewById(R.id.tv_exportDepot_title)).setText("【"+item.getTitle()+"】");
                ((TextView)addView.findViewById(R.id.tv_exportDepot_content)).setText(item.getContent());
                linearTop.addView(addView);
            }
        }else{
            LinkedHashMap params=new LinkedHashMap();
            params.put("order_id",getIntent().getStringExtra("order_id"));
            params.put("item_status","0");
            loadOrderInfo(params,linearTop);
        }

    }

    private void loadOrderInfo(final LinkedHashMap params, final LinearLayout linearTop){
        // On success the JSON is parsed with Gson, header rows are added for the categories, and
        // each order item is converted into a list entry.
        OkGoUtil.post("https://api.service.example/v1/order/getInfo", params, new DialogCallBack() {
            @Override
            public void mySuccess(String bean) {
                orderInfo=new Gson().fromJson(bean,OrderInfoBean.class);
                for (OrderInfoBean.OrderinfoBean.CategoryBean categoryBean : orderInfo.getOrderinfo().getCategory()) {
                    // A category with an empty sublist gets no header row at all.
                    if (categoryBean.getSublist().size()>0){
                        String childName="";
                        for (OrderInfoBean.OrderinfoBean.CategoryBean.SublistBean sublistBean : categoryBean.getSublist()) {
                            childName+=sublistBean.getName()+"、";
                        }
                        // Drops the trailing "、" added after the last name; for example, sublist
                        // names A and B build "A、B、", which becomes "A、B". The size check above
                        // guarantees there is at least one separator to drop.
                        childName=childName.substring(0,childName.length()-1);
                        View addView= LayoutInflater.from(ExportDepotActivity.this).inflate(R.layout.addview_export_depot,null);
                        ((TextView)addView.findViewById(R.id.tv_exportDepot_title)).setText("【"+categoryBean.getName()+"】");
                        ((TextView)addView.findViewById(R.id.tv_exportDepot_content)).setText(childName);
                        linearTop.addView(addView);
                    }
                }
                for (OrderInfoBean.OrderinfoBean.ItemsBean itemsBean : orderInfo.getOrderinfo().getItems()) {
                    // Each order item becomes an entry whose useNum is product_num and whose cap
                    // is product_stocknum.
                    InventoryTowBean.ListBean selectitem=new InventoryTowBean.ListBean();
                    selectitem.setItem_id(itemsBean.getId());
                    selectitem.setUseNum(Integer.valueOf(itemsBean.getProduct_num()));
                    selectitem.setName(itemsBean.getTitle());
                    selectitem.setStock_num(itemsBean.getProduct_stocknum());
                    // Types "2" and "3" get the marker ids "-2" and "-3" and keep their prices in
                    // join_in_price and join_work_price, the same fields the two manual dialogs
                    // fill. Other types keep their real product_id, so a later barcode scan or
                    // hand selection with that id matches them instead of adding a duplicate.
                    if (itemsBean.getType().equals("2")){//急救件
                        selectitem.setId("-2");
                        selectitem.setJoin_in_price(itemsBean.getIn_price());
                        selectitem.setJoin_work_price(itemsBean.getWork_price());
                    }else if(itemsBean.getType().equals("3")){
                        selectitem.setId("-3");
                        selectitem.setJoin_in_price(itemsBean.getIn_price());
                        selectitem.setJoin_work_price(itemsBean.getWork_price());
                    }else{
                        selectitem.setId(itemsBean.getProduct_id());
                    }
                    items.add(selectitem);
                }
                adapter.a(items);
            }

            @Override
            public void myFailure(String e) {

            }

            @Override
            public void againRequest() {
                // A retry reposts the same params into the same header container.
                loadOrderInfo(params,linearTop);
            }
        });
    }
    private void skipOrder(final LinkedHashMap params){
        OkGoUtil.post("https://api.service.example/v1/order/skipOrder", params, new DialogCallBack() {
            @Override
            public void mySuccess(String bean) {
                // After a successful skip the skip screen opens with the same order_id; this
                // activity is not finished here.
                startActivity(new Intent(ExportDepotActivity.this, SkipRoadworkActivity.class).putExtra("order_id",getIntent().getStringExtra("order_id")));
            }

            @Override
            public void myFailure(String e) {

            }

            @Override
            public void againRequest() {
                skipOrder(params);
            }
        });
    }
    /**
     * Manual entry for a service line: it shows a live amount and, on valid confirmation, appends
     * a new entry with id "-3".
     */
    private void showServiceDialog(){
        View dialogView = getLayoutInflater().inflate(R.layout.pop_depot_service, null);
        final MyDialog dialog = new MyDialog(this, dialogView);
        // Not cancelable, so the dialog closes only through its cancel button or a confirm that
        // passes validation.
        dialog.setCancelable(false);
        dialog.show();
        final TextView amount=dialogView.findViewById(R.id.tv_depotService_amount_pop);
        final EditText priceEdit=dialogView.findViewById(R.id.et_depotService_price_pop);
        final EditText numEdit=dialogView.findViewById(R.id.et_depotService_num_pop);
        final EditText nameEdit=dialogView.findViewById(R.id.et_depotService_name_pop);
        final EditText timeEdit=dialogView.findViewById(R.id.et_depotService_time_pop);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The amount shows the result of Calculate.mul on price and quantity and is
                // cleared whenever either field is empty. The quantity watcher below does the
                // same, so the amount follows whichever field was edited last.
                if (editable!=null&&editable.toString().length()>0&&numEdit.getText()!=null&&numEdit.getText().toString().length()>0){
                    try {
                        amount.setText(Calculate.mul(editable.toString(),numEdit.getText().toString(),2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }else {
                    amount.setText("");
                }
            }
        });
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the quantity is exactly "0", the length limit drops to 1 so no digit can
                // follow it, which blocks entries like "05". Any other content restores an
                // effectively unlimited length; deleting the "0" lifts the limit again.
                if (editable.toString().length() == 1 && editable.toString().equals("0")) {//限制第一个字符为0
                    numEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else {
                    numEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }
                if (editable!=null&&editable.toString().length()>0&&priceEdit.getText()!=null&&priceEdit.getText().toString().length()>0){
                    try {
                        amount.setText(Calculate.mul(editable.toString(),priceEdit.getText().toString(),2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }else {
                    amount.setText("");
                }

            }
        });
        dialogView.findViewById(R.id.tv_depotService_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_depotService_sure_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: name, quantity, unit price, labour fee. The first failure
                // shows its toast and leaves the dialog open. A quantity of "0" passes the empty
                // check, which is why the parsed value is also compared with zero.
                if (nameEdit.getText()==null||nameEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入服务名称");
                }else if (numEdit.getText()==null||numEdit.getText().toString().trim().length()==0||Integer.valueOf(numEdit.getText().toString().trim())==0){
                    ToastUtils.show("请输入数量");
                }else if(priceEdit.getText()==null||priceEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入单价");
                }else if(timeEdit.getText()==null||timeEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入工时费");
                }else{
                    // Each confirm appends a fresh entry and never merges with an earlier one. No
                    // product id or stock_num is set, and the prices are stored exactly as typed
                    // after trimming.
                    InventoryTowBean.ListBean listBean=new InventoryTowBean.ListBean();
                    listBean.setId("-3");
                    listBean.setName(nameEdit.getText().toString().trim());
                    listBean.setUseNum(Integer.valueOf(numEdit.getText().toString().trim()));
                    listBean.setJoin_in_price(priceEdit.getText().toString().trim());
                    listBean.setJoin_work_price(timeEdit.getText().toString().trim());
                    items.add(listBean);
                    adapter.a(items);
                    // Scrolls to the last adapter position so the end of the list, where the entry
                    // was appended, comes into view.
                    recyclerExportDepot.scrollToPosition(adapter.getItemCount()-1);
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Works the same way as the service dialog, but asks for a product name and creates entries
     * with id "-2", the same marker that type "2" order items receive.
     */
    private void showAnxiousDialog(){
        View dialogView = getLayoutInflater().inflate(R.layout.pop_depot_anxious, null);
        final MyDialog dialog = new MyDialog(this, dialogView);
        dialog.setCancelable(false);
        dialog.show();
        final TextView amount=dialogView.findViewById(R.id.tv_depotAnxious_amount_pop);
        final EditText priceEdit=dialogView.findViewById(R.id.et_depotAnxious_price_pop);
        final EditText numEdit=dialogView.findViewById(R.id.et_depotAnxious_num_pop);
        final EditText nameEdit=dialogView.findViewById(R.id.et_depotAnxious_name_pop);
        final EditText timeEdit=dialogView.findViewById(R.id.et_depotAnxious_time_pop);
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable!=null&&editable.toString().length()>0&&numEdit.getText()!=null&&numEdit.getText().toString().length()>0){
                    try {
                        amount.setText(Calculate.mul(editable.toString(),numEdit.getText().toString(),2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }else {
                    amount.setText("");
                }
            }
        });
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1 && editable.toString().equals("0")) {//限制第一个字符为0
                    numEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else {
                    numEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }
                if (editable!=null&&editable.toString().length()>0&&priceEdit.getText()!=null&&priceEdit.getText().toString().length()>0){
                    try {
                        amount.setText(Calculate.mul(editable.toString(),priceEdit.getText().toString(),2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }else {
                    amount.setText("");
                }

            }
        });
        dialogView.findViewById(R.id.tv_depotAnxious_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_depotAnxious_sure_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameEdit.getText()==null||nameEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入产品名称");
                }else if (numEdit.getText()==null||numEdit.getText().toString().trim().length()==0||Integer.valueOf(numEdit.getText().toString().trim())==0){
                    ToastUtils.show("请输入数量");
                }else if(priceEdit.getText()==null||priceEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入单价");
                }else if(timeEdit.getText()==null||timeEdit.getText().toString().trim().length()==0){
                    ToastUtils.show("请输入工时费");
                }else{
                    InventoryTowBean.ListBean listBean=new InventoryTowBean.ListBean();
                    listBean.setId("-2");
                    listBean.setName(nameEdit.getText().toString().trim());
                    listBean.setUseNum(Integer.valueOf(numEdit.getText().toString().trim()));
                    listBean.setJoin_in_price(priceEdit.getText().toString().trim());
                    listBean.setJoin_work_price(timeEdit.getText().toString().trim());
                    items.add(listBean);
                    adapter.a(items);
                    recyclerExportDepot.scrollToPosition(adapter.getItemCount()-1);
                    dialog.dismiss();
                }
            }
        });
    }

    private void showOperateDialog() {
        View dialogView = LayoutInflater.from(ExportDepotActivity.this).inflate(R.layout.pop_export_depot, null);
        final MyBottomDialog dialog = new MyBottomDialog(ExportDepotActivity.this, dialogView);
        // The bottom dialog's window is widened to the full screen width before it is shown;
        // unlike the entry dialogs, it can be cancelled.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(ExportDepotActivity.this);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.show();

        dialogView.findViewById(R.id.tv_exportDepot_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_exportDepot_scan_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu action dismisses the menu first and then starts its own flow.
                dialog.dismiss();
                // The scanned code goes straight to addItemByBarcode, which looks up the product
                // and merges it into the list.
                PublicMethodUtils.ScanBarCode(ExportDepotActivity.this, new PublicMethodUtils.BarCode() {
                    @Override
                    public void barCode(String code) {
                        addItemByBarcode(code);
                    }
                });
            }
        });
        dialogView.findViewById(R.id.tv_exportDepot_handSelect_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Request code 666 sends the current list as "allData"; onActivityResult accepts
                // the answer only when the result code is 999.
                startActivityForResult(new Intent(ExportDepotActivity.this, DepotHandSelectActivity.class).putExtra("allData", (Serializable) items), 666);
            }
        });
        dialogView.findViewById(R.id.tv_exportDepot_anxious_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showAnxiousDialog();
            }
        });
        dialogView.findViewById(R.id.tv_exportDepot_service_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showServiceDialog();
            }
        });
    }
    private void addItemByBarcode(final String code) {
        LinkedHashMap params_barcode=new LinkedHashMap();
        params_barcode.put("barcode",code);
        OkGoUtil.post("https://api.service.example/v1/product/getInfoByBarcode", params_barcode, new DialogCallBack(this) {
            @Override
            public void mySuccess(String bean) {
                JoinMsgBarCodeBean joinMsgBarCodeBean=new Gson().fromJson(bean,JoinMsgBarCodeBean.class);
                // jiaNum counts the entries whose id matches the scanned product; it stays 0 when
                // the list is empty or nothing matches.
                int jiaNum=0;
                if (items.size()>0){
                    // Every listed entry whose id equals the scanned product id is incremented by
                    // 1, unless a non-empty stock_num has already been reached.
                    for (int i = 0; i < items.size(); i++) {
                        if (joinMsgBarCodeBean.getInfo().getId().equals(items.get(i).getId())){
                            jiaNum++;
                            // Unlike the plus button, this cap check is null-safe and uses <=. For
                            // example, stock "5" with useNum 5 shows the toast, while useNum 4
                            // becomes 5.
                            if (items.get(i).getStock_num()!=null&&items.get(i).getStock_num().length()>0&&Integer.valueOf(items.get(i).getStock_num())<=items.get(i).getUseNum()){
                                ToastUtils.show("已达到库存最大值");
                            }else{
                                items.get(i).setUseNum(items.get(i).getUseNum()+1);
                            }
                        }
                    }
                }

                // With no match, a new entry is built by copying the product's id, codes, name,
                // specs, stock and prices from the lookup result.
                if (jiaNum == 0) {
                    InventoryTowBean.ListBean listBean=new InventoryTowBean.ListBean();
                    listBean.setId(joinMsgBarCodeBean.getInfo().getId());
                    listBean.setTrade_id(joinMsgBarCodeBean.getInfo().getTrade_id());
                    listBean.setProduct_type_id(joinMsgBarCodeBean.getInfo().getProduct_type_id());
                    listBean.setBarcode(joinMsgBarCodeBean.getInfo().getBarcode());
                    listBean.setName(joinMsgBarCodeBean.getInfo().getName());
                    listBean.setSpecs(joinMsgBarCodeBean.getInfo().getSpecs());
                    listBean.setStock_num(joinMsgBarCodeBean.getInfo().getStock_num());
                    listBean.setIn_avgprice(joinMsgBarCodeBean.getInfo().getIn_avgprice());
                    listBean.setSale_price(joinMsgBarCodeBean.getInfo().getSale_price());
                    listBean.setWork_price(joinMsgBarCodeBean.getInfo().getWork_price());
                    listBean.setTotal_inprice(joinMsgBarCodeBean.getInfo().getTotal_inprice());
                    listBean.setTotal_saleprice(joinMsgBarCodeBean.getInfo().getTotal_saleprice());
                    items.add(listBean);
                }
                // The list is handed back and scrolled to the end even when only existing
                // quantities changed.
                adapter.a(items);
                recyclerExportDepot.scrollToPosition(adapter.getItemCount()-1);
            }

            @Override
            public void myFailure(String e) {

            }

            @Override
            public void againRequest() {
                // A retry repeats the lookup for the same barcode.
                addItemByBarcode(code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 666:
                if (resultCode==999){
                    // The selectedData extra must be present whenever the result code is 999,
                    // since its size is read straight away.
                    List<InventoryTowBean.ListBean> selectedDatas = (List<InventoryTowBean.ListBean>) data.getSerializableExtra("selectedData");
                    if (selectedDatas.size()>0){
                        // Merges by id. Each returned entry is appended only if no listed entry
                        // has the same id, so existing entries keep their own quantities. Because
                        // items grows inside the loop, repeats within the returned list are also
                        // dropped. For example, listed ids {10, -2} with returned ids {10, 12, 12}
                        // append only one entry with id 12.
                        if (items.size()>0){//已经添加了数据
                            for (int i = 0; i < selectedDatas.size(); i++) {
                                int jiaNum=0;
                                for (int j = 0; j < items.size(); j++) {
                                    if (items.get(j).getId().equals(selectedDatas.get(i).getId())){
                                        jiaNum++;
                                    }
                                }
                                if (jiaNum==0){
                                    items.add(selectedDatas.get(i));
                                }
                            }
                        }else{
                            // With an empty list, every returned entry is added as-is, with no
                            // check for repeated ids.
                            items.addAll(selectedDatas);
                        }
                        // The adapter update and scroll happen only when the selection returned at
                        // least one entry.
                        adapter.a(items);
                        recyclerExportDepot.scrollToPosition(adapter.getItemCount()-1);
                    }
                }
                break;
        }
    }
}
