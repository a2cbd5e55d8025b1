/*
 * Shows and submits a stock-entry form for one barcode. loadIntentData fills in the barcode and,
 * when the isSucceed extra is "y", also pre-fills name, specs and category from a serialized
 * lookup result. Two text watchers keep the total purchase price in step with the unit price and
 * the quantity. The category picker loads types from the server into a bottom dialog and writes
 * the chosen id into productTypeId, which submitStock requires before it builds the request map. A
 * successful post returns result code 777 to the caller and finishes the activity.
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
import com.ixrazo.shopsteward.bean.BarCodeMsg;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//库存界面，扫描条码后或者手动添加后的结果界面
public class StorageScanResultActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_storageScanResult_barCode)
    TextView tvStorageScanResultBarCode;//条形码
    @BindView(R.id.et_storageScanResult_name)
    EditText etStorageScanResultName;//产品名称
    @BindView(R.id.tv_storageScanResult_type)
    TextView tvStorageScanResultType;//产品分类
    @BindView(R.id.linear_storageScanResult_selectType)
    LinearLayout linearStorageScanResultSelectType;//点击选择产品分类
    @BindView(R.id.et_storageScanResult_size)
    EditText etStorageScanResultSize;//产品规格
    @BindView(R.id.et_storageScanResult_purchasePrice)
    EditText etStorageScanResultPurchasePrice;//采购单价
    @BindView(R.id.et_storageScanResult_num)
    EditText etStorageScanResultNum;//采购数量
    @BindView(R.id.tv_storageScanResult_totalPrice)
    TextView tvStorageScanResultTotalPrice;//采购总价
    @BindView(R.id.et_storageScanResult_sellPrice)
    EditText etStorageScanResultSellPrice;//销售单价
    @BindView(R.id.et_storageScanResult_time)
    EditText etStorageScanResultTime;//工时费
    @BindView(R.id.tv_storageScanResult_sure)
    TextView tvStorageScanResultSure;//确定

    /**
     * Set once in loadIntentData, either from the lookup bean or from the plain barCode extra, and
     * sent as the barcode field on submit.
     */
    private String barCode;
    /**
     * Empty means no category is chosen yet, and submitStock refuses to post while it is empty. It
     * is filled either from the lookup result (unless that id is "0") or by a tap in the picker.
     */
    private String productTypeId = "";//商品分类ID

    /**
     * ButterKnife.bind must run before loadIntentData and bindPriceWatchers, because both of them
     * read and write the bound view fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_scan_result);
        ButterKnife.bind(this);

        tvTopTitle.setText("产品详情");

        loadIntentData();

        bindPriceWatchers();
    }

    //集中管理价格文本变化相关监听
    private void bindPriceWatchers() {
        //采购单价输入结束后，计算采购总价
        etStorageScanResultPurchasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The total is recomputed only when both the unit price and the quantity are
                // non-empty. Clearing either one blanks the total rather than leaving a stale
                // value; for example, price "12.5" with an empty quantity takes the else branch
                // and shows "".
                if (editable != null && editable.toString().length() > 0
                        && etStorageScanResultNum.getText() != null
                        && etStorageScanResultNum.getText().toString().length() > 0) {
                    try {
                        tvStorageScanResultTotalPrice.setText(Calculate.mul(editable.toString(), etStorageScanResultNum.getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvStorageScanResultTotalPrice.setText("");
                }
            }
        });

        //采购数量输入结束后，计算采购总价
        etStorageScanResultNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //采购数量以0开头时只允许输入一位
                if (editable.toString().length() == 1 && editable.toString().equals("0")) {
                    etStorageScanResultNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                } else {
                    etStorageScanResultNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                }

                // Mirrors the price watcher with the operands swapped: quantity goes first and
                // unit price second, and either field going empty clears the total.
                if (editable != null && editable.toString().length() > 0
                        && etStorageScanResultPurchasePrice.getText() != null
                        && etStorageScanResultPurchasePrice.getText().toString().length() > 0) {
                    try {
                        tvStorageScanResultTotalPrice.setText(Calculate.mul(editable.toString(),
                                etStorageScanResultPurchasePrice.getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvStorageScanResultTotalPrice.setText("");
                }
            }
        });
    }

    /**
     * Depends on the caller supplying an isSucceed extra. "y" means a BarCodeMsg.InfoBean is
     * attached under barCodeResult; any other value means only a raw barCode extra is present.
     */
    private void loadIntentData() {

        if(getIntent().getStringExtra("isSucceed").equals("y")){
            //通过商品信息查询结果，自动填充商品的已有信息
            BarCodeMsg.InfoBean returnBean = (BarCodeMsg.InfoBean) getIntent().getSerializableExtra("barCodeResult");
            barCode = returnBean.getBarcode();
            // An empty name or specs leaves the field untouched so its hint still shows.
            // setSelection moves the cursor to the end of the pre-filled text so the user can keep
            // typing after it.
            if (returnBean.getName().length() > 0) {
                etStorageScanResultName.setText(returnBean.getName());//产品名称
                etStorageScanResultName.setSelection(returnBean.getName().length());//EditText末尾添加光标
            }
            if (returnBean.getSpecs().length() > 0) {
                etStorageScanResultSize.setText(returnBean.getSpecs());//产品规格
                etStorageScanResultSize.setSelection(returnBean.getSpecs().length());//EditText末尾添加光标
            }
            // A type id of "0" counts as no category: productTypeId stays empty, so the user must
            // pick one before submitting. Otherwise the label switches to the dark colour that is
            // also used after a manual pick.
            if (!returnBean.getProduct_type_id().equals("0")) {
                productTypeId = returnBean.getProduct_type_id();
                tvStorageScanResultType.setTextColor(getResources().getColor(R.color.black_333));
                tvStorageScanResultType.setText(returnBean.getProduct_type_name());
            }
        }else{
            //未查询到结果，手动添加商品，使用传递过来的条码
            barCode = getIntent().getStringExtra("barCode");
        }
        // Runs after both branches, so the barcode row shows whichever source barCode came from.
        tvStorageScanResultBarCode.setText(barCode);//条形码

    }

    /**
     * Single handler for the three clickable views. The binding class forwards each of them here
     * through a debouncing listener, and the view id selects the action.
     */
    @OnClick({R.id.relative_top_cancel, R.id.linear_storageScanResult_selectType, R.id.tv_storageScanResult_sure})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_storageScanResult_selectType://点击选择产品分类
                showSupplierPicker();
                break;
            case R.id.tv_storageScanResult_sure:
                submitStock();
                break;
        }
    }

    //提交扫码入库结果
    private void submitStock() {
        // Checks run in form order and stop at the first empty field with a toast, so one tap
        // shows only one message. Whitespace-only input counts as empty. The category check uses
        // productTypeId instead of the label text.
        if (etStorageScanResultName.getText() == null || etStorageScanResultName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品名称");
            return;
        }
        if (productTypeId.length() == 0) {
            ToastUtils.show("请选择商品分类");
            return;
        }
        if (etStorageScanResultSize.getText() == null || etStorageScanResultSize.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品规格");
            return;
        }
        if (etStorageScanResultPurchasePrice.getText() == null || etStorageScanResultPurchasePrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入采购单价");
            return;
        }
        if (etStorageScanResultNum.getText() == null || etStorageScanResultNum.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入采购数量");
            return;
        }
        if (etStorageScanResultSellPrice.getText() == null || etStorageScanResultSellPrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入销售单价");
            return;
        }
        if (etStorageScanResultTime.getText() == null || etStorageScanResultTime.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入工时费");
            return;
        }
        // Quantity and prices are sent exactly as typed (trimmed), and the computed total is not
        // sent. The LinkedHashMap keeps the fields in insertion order.
        LinkedHashMap<String, String> postMap = new LinkedHashMap<>();
        postMap.put("product_type_id", productTypeId);
        postMap.put("barcode", barCode);
        postMap.put("product_name", etStorageScanResultName.getText().toString().trim());
        postMap.put("specs", etStorageScanResultSize.getText().toString().trim());
        postMap.put("product_num", etStorageScanResultNum.getText().toString().trim());
        postMap.put("in_price", etStorageScanResultPurchasePrice.getText().toString().trim());
        postMap.put("sale_price", etStorageScanResultSellPrice.getText().toString().trim());
        postMap.put("work_price", etStorageScanResultTime.getText().toString().trim());
        // The supplier id is taken straight from the launching intent and is not checked by the
        // validation above.
        postMap.put("product_supplier_id", getIntent().getStringExtra("supplierId"));
        postStockEntry(postMap);
    }

    //采购入库
    private void postStockEntry(final LinkedHashMap<String, String> postMap) {
        // DialogCallBack is given this activity. On success the caller receives result code 777
        // with an empty intent, and this screen closes.
        OkGoUtil.post("http://api.carshop.example/v1/stock/diyInputStock", postMap, new DialogCallBack(this) {
            @Override
            public void mySuccess(String s) {
                ToastUtils.show("入库成功");
                Intent intent = new Intent();
                setResult(777, intent);
                finish();
            }

            // A failure leaves the form open with every entered value intact.
            @Override
            public void myFailure(String e) {

            }

            // Re-posts the same map object, so a retry sends the values captured at the first tap
            // even if fields were edited since.
            @Override
            public void againRequest() {
                postStockEntry(postMap);
            }
        });
    }

    //商品分类选择器
    private void showSupplierPicker() {

        // Builds a bottom dialog listing product categories. The dialog is widened to the full
        // screen width before it is shown, and its list starts empty until loadProductTypes fills
        // it.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.pop_storage_select_supplier, null);//获得布局文件
        final MyBottomDialog dialog = new MyBottomDialog(this, dialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.show();

        // This list is shared by the adapter, loadProductTypes and the item click listener, so a
        // tapped position indexes straight into it.
        final List<InventoryOneBean.ListBean> productTypes = new ArrayList<>();
        final SelectShopTypeAdapter adapter = new SelectShopTypeAdapter(productTypes);

        RecyclerView mRecycleView = dialogView.findViewById(R.id.recycler_storageSelectSupplier_pop);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);

        final RelativeLayout relativeNoData = dialogView.findViewById(R.id.relative_noData);
        SmartRefreshLayout refreshLayout = dialogView.findViewById(R.id.sr_storageSelectSupplier_pop);
        refreshLayout.c(false);
        refreshLayout.b(false);

        loadProductTypes(relativeNoData, productTypes, adapter);
        //列表条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row stores that row's id and name as the chosen category, overwriting
                // any pre-filled value, and then closes the dialog.
                productTypeId = productTypes.get(position).getId();
                tvStorageScanResultType.setTextColor(getResources().getColor(R.color.black_333));
                tvStorageScanResultType.setText(productTypes.get(position).getName());
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog and leaves the previous category selection unchanged.
        View tvCancel = dialogView.findViewById(R.id.tv_storageSelectSupplier_cancel_pop);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //加载商品分类列表
    private void loadProductTypes(final RelativeLayout emptyReLayout, final List<InventoryOneBean.ListBean> productTypes, final SelectShopTypeAdapter adapter) {

        // Posts an empty parameter map. A non-empty list hides the no-data view, appends the items
        // to the shared productTypes list and hands that list to the adapter. An empty list or a
        // failure shows the no-data view instead.
        OkGoUtil.post("http://api.carshop.example/v1/product/getTypes", new LinkedHashMap<String, String>(), new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                InventoryOneBean bean = new Gson().fromJson(s, InventoryOneBean.class);
                if (bean.getList().size() > 0) {
                    emptyReLayout.setVisibility(View.GONE);
                    productTypes.addAll(bean.getList());
                    adapter.a(productTypes);
                } else {
                    emptyReLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myFailure(String e) {
                emptyReLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest() {
                loadProductTypes(emptyReLayout, productTypes, adapter);
            }
        });
    }
}
