/*
 * Lets the user add a product to stock by hand: pick a product category from a bottom sheet, fill
 * in the form, and submit. Watchers on purchase price and quantity recompute the total whenever
 * either field changes. The quantity watcher also limits that field to one character while it
 * holds "0". mClick routes the back, category and submit buttons. submitStock checks the required
 * fields in order and builds the request from the category id chosen in the sheet and the
 * supplierId extra, and postStock sends it, setting result code 777 on success.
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
import com.ixrazo.shopsteward.adapter.SelectShopTypeAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManualStorageActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.linear_storageManual_selectType)
    LinearLayout linearStorageManualSelectType;
    @BindView(R.id.tv_storageManual_type)
    TextView tvStorageManualType;
    @BindView(R.id.et_storageManual_barCode)
    EditText etStorageManualBarCode;
    @BindView(R.id.et_storageManual_name)
    EditText etStorageManualName;
    @BindView(R.id.et_storageManual_size)
    EditText etStorageManualSize;
    @BindView(R.id.et_storageManual_purchasePrice)
    EditText etStorageManualPurchasePrice;
    @BindView(R.id.et_storageManual_num)
    EditText etStorageManualNum;
    @BindView(R.id.tv_storageManual_totalPrice)
    TextView tvStorageManualTotalPrice;
    @BindView(R.id.et_storageManual_time)
    EditText etStorageManualTime;
    @BindView(R.id.et_storageManual_sellPrice)
    EditText etStorageManualSellPrice;
    @BindView(R.id.tv_storageManual_sure)
    TextView tvStorageManualSure;
    //商品类别 id
    private String productTypeId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_storage);
        ButterKnife.bind(this);
        initViews();
        setupTextWatchers();
    }

    private void setupTextWatchers() {
        //采购单价变化监听
        etStorageManualPurchasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The total is computed only when both price and quantity have text, and is
                // cleared otherwise. Calculate.mul gets the two strings and 2; if it throws
                // IllegalAccessException, the trace is printed and the total keeps its previous
                // text.
                if (s != null && s.toString().length() > 0 && etStorageManualNum.getText() != null && etStorageManualNum.getText().toString().length() > 0) {
                    try {
                        tvStorageManualTotalPrice.setText(Calculate.mul(s.toString(), etStorageManualNum.getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvStorageManualTotalPrice.setText("");
                }

            }
        });
        //采购数量变化监听
        etStorageManualNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the field holds exactly "0", a length filter of 1 stops more digits being
                // typed after it, for example "05". Any other content restores an unlimited
                // length.
                if (s.toString().length() == 1 && s.toString().equals("0")) {
                    etStorageManualNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else {
                    etStorageManualNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }
                // Mirrors the price watcher with the arguments swapped, so editing either field
                // updates the total.
                if (s != null && s.toString().length() > 0 && etStorageManualPurchasePrice.getText() != null && etStorageManualPurchasePrice.getText().toString().length() > 0) {
                    try {
                        tvStorageManualTotalPrice.setText(Calculate.mul(s.toString(), etStorageManualPurchasePrice.getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvStorageManualTotalPrice.setText("");
                }

            }
        });
    }

    private void initViews() {
        tvTopTitle.setText("手动入库");
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_storageManual_selectType, R.id.tv_storageManual_sure})
    void mClick(View v) {
        switch (v.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_storageManual_selectType:
                showSupplierPicker();
                break;
            case R.id.tv_storageManual_sure:
                submitStock();
                break;
        }
    }

    private void submitStock() {
        // Checks run in this order and stop at the first empty field, showing one toast.
        // Whitespace-only input counts as empty, and barcode is the only optional field.
        if (etStorageManualName.getText() == null || etStorageManualName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品名称");
            return;
        }
        if (productTypeId.length() == 0) {
            ToastUtils.show("请选择商品分类");
            return;
        }
        if (etStorageManualSize.getText() == null || etStorageManualSize.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品规格");
            return;
        }
        if (etStorageManualPurchasePrice.getText() == null || etStorageManualPurchasePrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入采购单价");
            return;
        }
        if (etStorageManualNum.getText() == null || etStorageManualNum.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入采购数量");
            return;
        }
        if (etStorageManualSellPrice.getText() == null || etStorageManualSellPrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入销售单价");
            return;
        }
        if (etStorageManualTime.getText() == null || etStorageManualTime.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入工时费");
            return;
        }
        LinkedHashMap params = new LinkedHashMap();
        params.put("product_type_id", productTypeId);
        // Barcode is sent only when non-blank. All other values are trimmed form text, and the
        // supplier id is taken from the intent extra without a check.
        if (etStorageManualBarCode.getText() != null && etStorageManualBarCode.getText().toString().trim().length() > 0) {
            params.put("barcode", etStorageManualBarCode.getText().toString().trim());
        }
        params.put("product_name", etStorageManualName.getText().toString().trim());
        params.put("specs", etStorageManualSize.getText().toString().trim());
        params.put("product_num", etStorageManualNum.getText().toString().trim());
        params.put("in_price", etStorageManualPurchasePrice.getText().toString().trim());
        params.put("sale_price", etStorageManualSellPrice.getText().toString().trim());
        params.put("work_price", etStorageManualTime.getText().toString().trim());
        params.put("product_supplier_id", getIntent().getStringExtra("supplierId"));
        postStock(params);
    }

    private void postStock(LinkedHashMap params) {
        // On success it shows a toast, sets result 777 with an empty intent and closes the
        // activity. againRequest resends the same params map.
        OkGoUtil.post("http://api.carshop.example/v1/stock/diyInputStock", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String data) {
                ToastUtils.show("入库成功");
                Intent intent = new Intent();
                setResult(777, intent);
                finish();
            }

            @Override
            public void myFailure(String data) {

            }

            @Override
            public void againRequest() {
                postStock(params);
            }
        });
    }


    private void showSupplierPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_storage_select_supplier, null);
        MyBottomDialog pop = new MyBottomDialog(ManualStorageActivity.this, view);
        // Sets the sheet's window width to the screen width. The attributes are changed after the
        // dialog is built and then reapplied with setAttributes.
        WindowManager.LayoutParams attributes = pop.getWindow().getAttributes();
        attributes.width = DensityUtil.getScreenWidth(this);
        pop.getWindow().setAttributes(attributes);
        pop.setCancelable(true);
        pop.show();
        //商品分类列表
        List<InventoryOneBean.ListBean> suppliers = new ArrayList<>();
        SelectShopTypeAdapter adapter = new SelectShopTypeAdapter(suppliers);
        RecyclerView recycler = view.findViewById(R.id.recycler_storageSelectSupplier_pop);
        recycler.setLayoutManager(new LinearLayoutManager(ManualStorageActivity.this));
        recycler.setAdapter(adapter);
        RelativeLayout relative_noData = view.findViewById(R.id.relative_noData);
        SmartRefreshLayout srSupplier = view.findViewById(R.id.sr_storageSelectSupplier_pop);
        // c(false) and b(false) are called on the sheet's refresh layout before loading, and no
        // refresh or load-more listener is attached to it.
        srSupplier.c(false);
        srSupplier.b(false);
        loadShopTypes(relative_noData, suppliers, adapter);
        //分类列表的 item 点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the chosen category id for submitStock, shows its name in dark text in
                // place of the placeholder, and closes the sheet.
                productTypeId = suppliers.get(position).getId();
                tvStorageManualType.setTextColor(getResources().getColor(R.color.black_333));
                tvStorageManualType.setText(suppliers.get(position).getName());
                pop.dismiss();
            }
        });
        //取消按钮
        view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * Posts an empty parameter map and fills the shared list. An empty or failed response shows
     * the sheet's empty view, and a retry reuses the same list and adapter.
     */
    private void loadShopTypes(RelativeLayout relative_noData, List<InventoryOneBean.ListBean> suppliers, SelectShopTypeAdapter adapter) {
        LinkedHashMap params = new LinkedHashMap();
        OkGoUtil.post("http://api.carshop.example/v1/product/getTypes", params, new DialogCallBack() {
            @Override
            public void mySuccess(String data) {
                // Entries are appended, so each successful call adds to what the list already
                // holds.
                InventoryOneBean bean = new Gson().fromJson(data, InventoryOneBean.class);
                if (bean.getList().size() > 0) {
                    relative_noData.setVisibility(View.GONE);
                    suppliers.addAll(bean.getList());
                    adapter.setNewData(suppliers);
                } else {
                    relative_noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myFailure(String data) {
                relative_noData.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest() {
                loadShopTypes(relative_noData, suppliers, adapter);
            }
        });
    }
}
