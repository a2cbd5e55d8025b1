/*
 * Builds a stock-in screen. The user picks a supplier, collects products into storageSelectList
 * through one of three entry routes, toggles which items are selected, and submits the list. The
 * supplier dialog pages through suppliers using pageNo and stores the chosen id in supplierId. The
 * footer button needs that id before it opens the route dialog. Each route starts an activity with
 * request code 444. A result of 555 replaces storageSelectList with the returned list, and 777
 * closes this screen. refreshSelectionSummary recounts the selection after every change and passes
 * the list to the adapter.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.logging.print.LogPrinter;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.SelectSupplierAdapter;
import com.ixrazo.shopsteward.adapter.StorageAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.DialogNoAnalysisCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.BarCodeMsg;
import com.ixrazo.shopsteward.bean.StorageSelectBean;
import com.ixrazo.shopsteward.bean.SupplierListBean;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageActivity extends TransparencyBarActivity {



    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_storage_supplier)
    TextView tvStorageSupplier;
    @BindView(R.id.linear_storage_selectSupplier)
    LinearLayout linearStorageSelectSupplier;
    @BindView(R.id.linear_storage_allSelect)
    LinearLayout linearStorageAllSelect;
    @BindView(R.id.linear_storage_sure)
    TextView linearStorageSure;
    @BindView(R.id.recycler_storage)
    RecyclerView recyclerStorage;
    @BindView(R.id.tv_storage_allSelect)
    TextView tvStorageAllSelect;



    private StorageAdapter adapter;

    /**
     * Holds the next supplier page to request. Each showSupplierDialog resets it to 1, and it
     * advances only when a page comes back with rows, so an empty page is asked for again at the
     * same number.
     */
    private  int pageNo;

    /**
     * Stays empty until a supplier is tapped in the supplier dialog. Its length decides whether
     * the footer opens the route dialog. It is also sent to manual entry and the scan result
     * screen, and it is stamped onto every submitted item.
     */
    private String supplierId = "";

    /**
     * Backs the main list. It is replaced wholesale when a child activity returns 555, and
     * refreshSelectionSummary then passes the new instance to the adapter.
     */
    List<StorageSelectBean> storageSelectList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        ButterKnife.bind(this);
        tvTopTitle.setText("产品入库");

        initRecyclerView();

        // Must run after initRecyclerView, because it uses the adapter field that method creates.
        initItemClickListener();


    }

    private void initItemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_storage_select_item:
                        // Flips the tapped item's selected flag. The summary is then recomputed
                        // from the whole list rather than adjusted by one.
                        storageSelectList.get(position).setSelect(!storageSelectList.get(position).isSelect());
                        refreshSelectionSummary();
                        break;
                }
            }
        });
    }

    private void initRecyclerView() {

        adapter = new StorageAdapter(storageSelectList);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footerview_export_depot, null);
        footerView.findViewById(R.id.linear_exportDepot_parent_footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty supplierId means no supplier has been chosen yet. Confirming the prompt
                // then leads straight into the supplier dialog instead of the route dialog.
                if (supplierId.length() > 0) {
                    showTypeDialog();
                } else {
                    PublicMethodUtils.showSureDialog(StorageActivity.this, "您还未选择供应商，请先选择供应商", new PublicMethodUtils.SureDialog() {
                        @Override
                        public void sureDialog() {
                            showSupplierDialog();
                        }
                    });
                }
            }
        });
        // Attaches the footer whose tap starts every route for adding products.
        adapter.d(footerView);

        recyclerStorage.setLayoutManager(new LinearLayoutManager(this));
        recyclerStorage.setAdapter(adapter);
    }

    private void showSupplierDialog() {
        // Each opening starts again at page 1 with a fresh local list and adapter, so rows from an
        // earlier opening are not carried over.
        pageNo = 1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_storage_select_supplier, null);
        MyBottomDialog dialog = new MyBottomDialog(this, view);
        // Stretches the dialog window to the full screen width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.show();
        List<SupplierListBean.ListBean> list = new ArrayList<>();
        SelectSupplierAdapter supplierAdapter = new SelectSupplierAdapter(list);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_storageSelectSupplier_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(StorageActivity.this));
        recyclerView.setAdapter(supplierAdapter);
        RelativeLayout relativeLayout = view.findViewById(R.id.relative_noData);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.sr_storageSelectSupplier_pop);
        smartRefreshLayout.c(false);
        // Each load-more request sends the current pageNo as the page parameter.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("page", pageNo + "");
                loadSuppliers(params, view, relativeLayout, list, supplierAdapter, smartRefreshLayout);
            }
        });
        smartRefreshLayout.l();

        supplierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Name and id come from the same position in list, so the label and supplierId
                // stay matched.
                tvStorageSupplier.setText(list.get(position).getName());
                supplierId = list.get(position).getId();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The button label doubles as a mode flag. loadSuppliers switches it to the
                // add-supplier text only when page 1 is empty, and only then does a tap open
                // SupplierAddAndEditActivity in add mode instead of just closing the dialog.
                if (((TextView) view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop)).getText().equals("添加供货商")) {
                    startActivity(new Intent(StorageActivity.this, SupplierAddAndEditActivity.class).putExtra("type", "add"));
                }
            }
        });

    }

    /**
     * Fetches one page of suppliers and folds the response into the list, adapter and views that
     * showSupplierDialog passes in. againRequest resends the same params map, so a retry asks for
     * the same page.
     */
    private void loadSuppliers(LinkedHashMap<String, String> params, View view, RelativeLayout relativeLayout, List<SupplierListBean.ListBean> list, SelectSupplierAdapter supplierAdapter, SmartRefreshLayout smartRefreshLayout) {
        OkGoUtil.post("http://api.storefront.example/v1/productsupplier/getlist", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                smartRefreshLayout.h();
                SupplierListBean bean = new Gson().fromJson(s, SupplierListBean.class);
                // A page with rows is appended and pageNo advances; for example, after pages 1 and
                // 2 both return rows, pageNo is 3. Such a page also restores the plain cancel
                // label and hides the empty state.
                if (bean.getList().size() > 0) {
                    pageNo = pageNo + 1;
                    ((TextView) view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop)).setText("取消");
                    relativeLayout.setVisibility(View.GONE);

                    list.addAll(bean.getList());

                    supplierAdapter.a(list);

                } else {
                    // An empty page shows the empty state and the add-supplier label only when it
                    // is the first page. An empty later page leaves the rows already loaded in
                    // place.
                    if (pageNo == 1) {
                        relativeLayout.setVisibility(View.VISIBLE);
                        ((TextView) view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop)).setText("添加供货商");
                    }
                    smartRefreshLayout.i();
                }
            }

            @Override
            public void myFailure(String s) {
                smartRefreshLayout.h();
                // Any failure shows the empty-state view, even if earlier pages are already listed
                // above it.
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest() {
                loadSuppliers(params, view, relativeLayout, list, supplierAdapter, smartRefreshLayout);
            }
        });
    }

    /**
     * Offers three routes for filling storageSelectList. Every route uses request code 444, so
     * onActivityResult handles their results the same way.
     */
    private void showTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_storage_select_type, null);
        MyBottomDialog dialog = new MyBottomDialog(this, view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(true);
        dialog.show();
        view.findViewById(R.id.tv_storageSelectType_selectNow_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Passes the current list as a Serializable extra. The cast relies on the list's
                // runtime type being Serializable, as the initial ArrayList is.
                startActivityForResult(new Intent(StorageActivity.this, StorageSelectNowActivity.class).putExtra("selectList", (Serializable) storageSelectList), 444);
            }
        });
        view.findViewById(R.id.tv_storageSelectType_manual_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Manual entry receives only the supplier id, not the current list.
                startActivityForResult(new Intent(StorageActivity.this, ManualStorageActivity.class).putExtra("supplierId", supplierId), 444);
            }
        });
        view.findViewById(R.id.tv_storageSelectType_scan_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                requestPermissionAndScan();
            }
        });
        view.findViewById(R.id.tv_storageSelectType_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests storage and camera permissions. Only the no-argument onGranted opens the scanner;
     * the callbacks that take a list only log or warn.
     */
    private void requestPermissionAndScan() {
        requestRunTimePermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new PermissionListener() {
            @Override
            public void onGranted() {
                LogPrinter.debug("所有权限授权成功");
                // The accuracy reminder appears on the very first scan, when no count is stored,
                // and whenever the stored count is a multiple of 17, for example 17, 34 or 51.
                // Other counts go straight to the scanner. The count is read here, before
                // queryProductByBarcode increments it.
                if (UserCache.getScanCount().length() > 0) {
                    LogPrinter.debug("当前扫码次数: " + UserCache.getScanCount());
                    // Integer.valueOf throws if the cached count is not a plain integer string.
                    int i = Integer.valueOf(UserCache.getScanCount());
                    if (i%17 == 0) {
                        PublicMethodUtils.showSureDialog(StorageActivity.this,
                                "受限于光线、相机技术等原因，可能扫码结果和实际产品不一致，请您勿必再次人工核对。",
                                new PublicMethodUtils.SureDialog() {
                                    @Override
                                    public void sureDialog() {
                                        PublicMethodUtils.ScanBarCode(StorageActivity.this, new PublicMethodUtils.BarCode() {
                                            @Override
                                            public void barCode(String barCode) {
                                                queryProductByBarcode(barCode);
                                            }
                                        });
                                    }
                                });
                    } else {
                        PublicMethodUtils.ScanBarCode(StorageActivity.this, new PublicMethodUtils.BarCode() {
                            @Override
                            public void barCode(String barCode) {
                                queryProductByBarcode(barCode);
                            }
                        });
                    }

                } else {
                    PublicMethodUtils.showSureDialog(StorageActivity.this,
                            "受限于光线、相机技术等原因，可能扫码结果和实际产品不一致，请您勿必再次人工核对。",
                            new PublicMethodUtils.SureDialog() {
                                @Override
                                public void sureDialog() {
                                    PublicMethodUtils.ScanBarCode(StorageActivity.this, new PublicMethodUtils.BarCode() {
                                        @Override
                                        public void barCode(String barCode) {
                                            queryProductByBarcode(barCode);
                                        }
                                    });
                                }
                            });
                }
            }

            @Override
            public void onGranted(List<String> grantPermission) {
                for (String s : grantPermission) {
                    LogPrinter.debug(s + "权限请求成功-----");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String s : deniedPermission) {
                    LogPrinter.debug(s + "权限请求失败++++++");
                }
                // Warns the user. This callback opens no scanner.
                ToastUtils.show("缺少必要权限，此功将无法使用！");
            }

            @Override
            public void onReject() {
                LogPrinter.debug("用户拒绝但为点击不再提示++++++");
                PublicMethodUtils.showNoCallDialog(StorageActivity.this, getString(R.string.permission_hint));
            }
        });
    }

    /**
     * Counts the scan, then looks the barcode up on the server. It opens StorageScanResultActivity
     * in found or not-found mode, and both return under request code 444.
     */
    private void queryProductByBarcode(String barcode) {
        // Keeps a rolling scan counter in UserCache. An empty value becomes 1, values up to 100000
        // go up by one, and anything above 100000 wraps to 1. For example, 100000 becomes 100001,
        // and the next scan stores 1.
        if (UserCache.getScanCount().length() > 0) {
            if (Integer.valueOf(UserCache.getScanCount()) > 100000) {
                UserCache.setScanCount("1");
            } else {
                UserCache.setScanCount(Integer.valueOf(UserCache.getScanCount()) + 1 + "");
            }
        } else {
            UserCache.setScanCount("1");
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("barcode", barcode);
        OkGoUtil.post("http://api.storefront.example/v1/car/getProductInfoByBarcode", params, new DialogNoAnalysisCallBack(this) {
            @Override
            public void mySuccess(String s) {
                LogPrinter.debug("条形码信息数据: " + s);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // Code 1 means the product was found. Code 1001 logs the user out. Any other
                    // code opens the result screen in not-found mode with the raw barcode instead
                    // of product info.
                    if (jsonObject.getString("code").equals("1")) {
                        // data holds nested JSON that is parsed into BarCodeMsg; only its info
                        // part is forwarded.
                        BarCodeMsg msg = new Gson().fromJson(jsonObject.getString("data"), BarCodeMsg.class);
                        startActivityForResult(new Intent(StorageActivity.this, StorageScanResultActivity.class)
                                .putExtra("isSucceed", "y")
                                .putExtra("supplierId", supplierId)
                                .putExtra("barCodeResult", msg.getInfo()), 444);
                    } else if (jsonObject.getString("code").equals("1001")) {
                        // Shows the server's msg when present, otherwise a fixed expiry message,
                        // and then logs out.
                        if (jsonObject.has("msg")) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.show("登录状态过期，请重新登录！");
                        }
                        App.logout();
                    } else {
                        startActivityForResult(new Intent(StorageActivity.this, StorageScanResultActivity.class)
                                .putExtra("isSucceed", "n")
                                .putExtra("barCode", barcode)
                                .putExtra("supplierId", supplierId), 444);
                    }
                } catch (JSONException e) {
                    // Reached when the body is malformed JSON or lacks a code or data field, since
                    // getString throws for a missing key.
                    e.printStackTrace();
                    ToastUtils.show("数据解析失败!");
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // A retry reruns the whole method, so the scan counter is incremented again for
                // the same barcode.
                queryProductByBarcode(barcode);
            }
        });

    }

    /**
     * 所有点击事件
     */
    @OnClick({R.id.relative_top_cancel, R.id.linear_storage_selectSupplier, R.id.linear_storage_sure, R.id.linear_storage_allSelect})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_storage_selectSupplier:
                showSupplierDialog();
                break;
            case R.id.linear_storage_sure:
                // Submitting needs a non-empty list with at least one selected item. The confirm
                // dialog reuses the summary text from refreshSelectionSummary as its message.
                if (storageSelectList.size() > 0) {
                    int num = 0;
                    for (StorageSelectBean bean : storageSelectList) {
                        if (bean.isSelect()) {
                            num = num + 1;
                        }
                    }
                    if (num > 0) {
                        PublicMethodUtils.showTitleSureDialog(StorageActivity.this, "确认入库", tvStorageAllSelect.getText().toString(), new PublicMethodUtils.TitleSureDialog() {
                            @Override
                            public void titleSureDialog() {
                                submitStockIn();
                            }
                        });
                    } else {
                        ToastUtils.show("请选择待入库产品");
                    }
                } else {
                    ToastUtils.show("请选择入库商品");
                }
                break;
        }
    }

    /**
     * 提交入库
     */
    private void submitStockIn() {
        // Every item, selected or not, gets supplierId and is serialized into one JSON string sent
        // under stockinfo.
        for (StorageSelectBean bean : storageSelectList) {
            bean.setProduct_supplier_id(supplierId);
        }
        String data = new Gson().toJson(storageSelectList);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("stockinfo", data);
        postStockIn(params);
    }

    private void postStockIn(LinkedHashMap<String, String> params) {
        // On success the screen shows a toast and closes. againRequest resends the same params map
        // unchanged.
        OkGoUtil.post("http://api.storefront.example/v1/stock/multiProductInStock", params, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                ToastUtils.show("入库成功");
                finish();
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                postStockIn(params);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 444 covers the three entry routes and the scan result screen.
        switch (requestCode) {
            case 444:
                if (resultCode == 555) {
                    // Replaces the list reference with the returned one; data must be non-null for
                    // this result code. Refreshing the summary passes the new list to the adapter
                    // before the scroll to the last adapter position.
                    storageSelectList = (List<StorageSelectBean>) data.getSerializableExtra("resultList");
                    refreshSelectionSummary();
                    recyclerStorage.scrollToPosition(adapter.getItemCount() - 1);
                } else if (resultCode == 777) {
                    // A child that returns 777 closes this screen as well.
                    finish();
                }
                break;
        }
    }

    /**
     * Counts selected items and sums their product_num. For example, selected items with
     * quantities 2 and 5 show 2 items and 7 pieces in total. Unselected items are skipped, and
     * each selected product_num must parse as an integer.
     */
    private void refreshSelectionSummary() {
        if (storageSelectList.size() > 0) {
            int selectionCount = 0;
            int totalQuantity = 0;
            for (StorageSelectBean bean : storageSelectList) {
                if (bean.isSelect()) {
                    selectionCount++;
                    totalQuantity += Integer.valueOf(bean.getProduct_num());
                }
            }
            tvStorageAllSelect.setText("已选" + selectionCount + "项,总计" + totalQuantity + "件");
        } else {
            tvStorageAllSelect.setText("已选0项,总计0件");
        }
        // Runs on both branches, so the adapter always receives the current list reference.
        adapter.a(storageSelectList);
    }
}
