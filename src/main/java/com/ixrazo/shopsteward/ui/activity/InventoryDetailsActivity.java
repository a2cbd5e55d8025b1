/*
 * Loads one product by the id passed in the launching Intent, lets the user edit its fields, and
 * posts the edits back. onCreate binds the views and starts loadDetails, whose success callback
 * fills every field and seeds productTypeId. A watcher on the purchase price field recomputes the
 * total from that price and the stock count. The category row opens a bottom dialog that fills its
 * list through loadTypes and writes the picked id into productTypeId. Confirming runs
 * validateAndSubmit, which passes the trimmed fields to saveEdit; on success the activity sets
 * result code 777 and finishes.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.ixrazo.shopsteward.bean.InventoryDetailsBean;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InventoryDetailsActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_inventoryDetails_classify)
    TextView tvInventoryDetailsClassify;
    @BindView(R.id.tv_inventoryDetails_totalPrice)
    TextView tvInventoryDetailsTotalPrice;
    @BindView(R.id.tv_inventoryDetails_sure)
    TextView tvInventoryDetailsSure;
    @BindView(R.id.et_inventoryDetails_name)
    EditText etInventoryDetailsName;
    @BindView(R.id.linear_inventoryDetails_selectType)
    LinearLayout linearInventoryDetailsSelectType;
    @BindView(R.id.et_inventoryDetails_size)
    EditText etInventoryDetailsSize;
    @BindView(R.id.et_inventoryDetails_barCode)
    EditText etInventoryDetailsBarCode;
    @BindView(R.id.et_inventoryDetails_truePrice)
    EditText etInventoryDetailsTruePrice;
    @BindView(R.id.tv_inventoryDetails_num)
    TextView tvInventoryDetailsNum;
    @BindView(R.id.et_inventoryDetails_shopPrice)
    EditText etInventoryDetailsShopPrice;
    @BindView(R.id.et_inventoryDetails_time)
    EditText etInventoryDetailsTime;

    /**
     * Category id sent as product_type_id; empty until loadDetails succeeds or the user picks a
     * category, and validateAndSubmit will not build the request while it is empty.
     */
    private String productTypeId = "";
    /**
     * Parsed detail response, assigned and read only inside the loadDetails success callback.
     */
    private InventoryDetailsBean detailsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_details);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null before this call.
        ButterKnife.bind(this);
        tvTopTitle.setText("产品详情");
        // The request is asynchronous, so the fields are still empty when the watcher below is
        // attached.
        loadDetails();

        // Registered after loadDetails starts, so the setText calls in its success callback also
        // fire this watcher.
        etInventoryDetailsTruePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both the price and the stock count must be non-empty, or the total is blanked.
                // During loadDetails the price is set before the count, so on a first fill this
                // branch sees an empty count and clears the total, and the callback then
                // overwrites it with total_inprice. For price "12.5" and count "4", both strings
                // go to Calculate.mul with 2 as its last argument, and its returned string is
                // shown.
                if (s != null && s.toString().length() > 0
                        && tvInventoryDetailsNum.getText() != null && tvInventoryDetailsNum.getText().toString().length() > 0) {
                    try {
                        tvInventoryDetailsTotalPrice.setText(Calculate.mul(s.toString(), tvInventoryDetailsNum.getText().toString(), 2));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    tvInventoryDetailsTotalPrice.setText("");
                }
            }
        });
    }

    private void loadDetails() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Same Intent extra that validateAndSubmit sends back as "id".
        params.put("id", getIntent().getStringExtra("id"));
        OkGoUtil.post("http://api.backend.example/v1/product/getInfoById", params, new DialogCallBack() {
            @Override
            public void mySuccess(String responseStr) {
                // getInfo() and getProduct_type() are dereferenced without checks, so the response
                // must contain both.
                detailsBean = new Gson().fromJson(responseStr, InventoryDetailsBean.class);
                // Seeding the id from the stored category lets an untouched category pass
                // validation.
                productTypeId = detailsBean.getInfo().getProduct_type().getId();
                etInventoryDetailsName.setText(detailsBean.getInfo().getName());
                // Moves the caret to the end of the filled text; only the EditText fields get
                // this, not the TextViews for category, count and total.
                etInventoryDetailsName.setSelection(etInventoryDetailsName.getText().toString().length());
                tvInventoryDetailsClassify.setText(detailsBean.getInfo().getProduct_type().getName());
                etInventoryDetailsSize.setText(detailsBean.getInfo().getSpecs());
                etInventoryDetailsSize.setSelection(etInventoryDetailsSize.getText().toString().length());
                etInventoryDetailsBarCode.setText(detailsBean.getInfo().getBarcode());
                etInventoryDetailsBarCode.setSelection(etInventoryDetailsBarCode.getText().toString().length());
                etInventoryDetailsTruePrice.setText(detailsBean.getInfo().getIn_avgprice());
                etInventoryDetailsTruePrice.setSelection(etInventoryDetailsTruePrice.getText().toString().length());
                // The stock count is display-only: it feeds the price watcher but is not among the
                // params submitted in validateAndSubmit.
                tvInventoryDetailsNum.setText(detailsBean.getInfo().getStock_num());
                tvInventoryDetailsTotalPrice.setText(detailsBean.getInfo().getTotal_inprice());
                etInventoryDetailsShopPrice.setText(detailsBean.getInfo().getSale_price());
                etInventoryDetailsShopPrice.setSelection(etInventoryDetailsShopPrice.getText().toString().length());
                etInventoryDetailsTime.setText(detailsBean.getInfo().getWork_price());
                etInventoryDetailsTime.setSelection(etInventoryDetailsTime.getText().toString().length());
            }

            // On failure the fields stay as they were, blank on a first load.
            @Override
            public void myFailure(String errorStr) {

            }

            @Override
            public void againRequest() {
                // Repeats the whole request with the same Intent id when DialogCallBack asks for
                // it.
                loadDetails();
            }
        });
    }

    /**
     * Single handler for the three views wired in the binding class, chosen by view id. Cancel and
     * submit both wait for a confirmation dialog; the category row opens its picker directly.
     */
    @OnClick({R.id.relative_top_cancel, R.id.linear_inventoryDetails_selectType, R.id.tv_inventoryDetails_sure})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                PublicMethodUtils.showSureDialog(this, "确认放弃编辑?", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        finish();
                    }
                });
                break;
            case R.id.linear_inventoryDetails_selectType:
                showTypeDialog();
                break;
            case R.id.tv_inventoryDetails_sure:
                PublicMethodUtils.showSureDialog(this, "确定提交修改信息?", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        validateAndSubmit();
                    }
                });
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity only finishes if the user
        // confirms in the dialog; all other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            PublicMethodUtils.showSureDialog(this, "确认放弃编辑?", new PublicMethodUtils.SureDialog() {
                @Override
                public void sureDialog() {
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks name, category, spec, barcode, purchase price, sale price and work price in that
     * order, toasting a prompt for a blank value. The text is trimmed both when checked and when
     * sent, so a field holding only spaces counts as blank.
     */
    private void validateAndSubmit() {
        if (etInventoryDetailsName.getText() == null || etInventoryDetailsName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品名称");
            return;
        }
        if (productTypeId.length() == 0) {
            ToastUtils.show("请选择商品分类");
            return;
        }
        if (etInventoryDetailsSize.getText() == null || etInventoryDetailsSize.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品规格");
            return;
        }
        if (etInventoryDetailsBarCode.getText() == null || etInventoryDetailsBarCode.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入商品条形码");
        }
        if (etInventoryDetailsTruePrice.getText() == null || etInventoryDetailsTruePrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入采购单价");
            return;
        }
        if (etInventoryDetailsShopPrice.getText() == null || etInventoryDetailsShopPrice.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入销售单价");
            return;
        }
        if (etInventoryDetailsTime.getText() == null || etInventoryDetailsTime.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入工时费");
            return;
        }
        // LinkedHashMap keeps the keys in the order they are put here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("name", etInventoryDetailsName.getText().toString().trim());
        params.put("product_type_id", productTypeId);
        params.put("specs", etInventoryDetailsSize.getText().toString().trim());
        params.put("barcode", etInventoryDetailsBarCode.getText().toString().trim());
        params.put("in_avgprice", etInventoryDetailsTruePrice.getText().toString().trim());
        params.put("sale_price", etInventoryDetailsShopPrice.getText().toString().trim());
        params.put("work_price", etInventoryDetailsTime.getText().toString().trim());
        saveEdit(params);
    }

    /**
     * The map is captured by the callback so againRequest resends exactly the same values. Unlike
     * the two loaders, this DialogCallBack is given the activity.
     */
    private void saveEdit(LinkedHashMap<String, String> params) {
        OkGoUtil.post("http://api.backend.example/v1/product/edit", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String responseStr) {
                ToastUtils.show("修改成功");
                Intent intent = new Intent();
                // Result code 777 tells a caller that started this activity for a result that an
                // edit was saved; the Intent carries no extras.
                setResult(777, intent);
                finish();
            }

            @Override
            public void myFailure(String errorStr) {

            }

            @Override
            public void againRequest() {
                saveEdit(params);
            }
        });
    }

    /**
     * Builds a new dialog on every tap. The list is shown empty and filled once loadTypes returns.
     */
    private void showTypeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_storage_select_supplier, null);
        MyBottomDialog dialog = new MyBottomDialog(this, view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window width is set to the screen width before show, so the dialog spans the
        // display.
        lp.width = DensityUtil.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(true);
        dialog.show();

        // Shared by the adapter, loadTypes and the item listener; a clicked position indexes into
        // this list.
        List<InventoryOneBean.ListBean> types = new ArrayList<>();
        SelectShopTypeAdapter adapter = new SelectShopTypeAdapter(types);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_storageSelectSupplier_pop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        RelativeLayout layoutNoData = view.findViewById(R.id.relative_noData);
        SmartRefreshLayout srl = view.findViewById(R.id.sr_storageSelectSupplier_pop);
        srl.c(false);
        srl.b(false);

        loadTypes(layoutNoData, types, adapter);

        // Picking a row stores its id and name, sets the category text color to black_333, and
        // closes the dialog.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                productTypeId = types.get(position).getId();
                tvInventoryDetailsClassify.setTextColor(getResources().getColor(R.color.black_333));
                tvInventoryDetailsClassify.setText(types.get(position).getName());
                dialog.dismiss();
            }
        });

        // Closing by this button leaves productTypeId and the category text unchanged.
        view.findViewById(R.id.tv_storageSelectSupplier_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts an empty parameter map. A non-empty result hides the no-data layout, appends the
     * categories to the shared list and hands that list to the adapter; an empty result or a
     * failure shows the no-data layout instead.
     */
    private void loadTypes(RelativeLayout layoutNoData, List<InventoryOneBean.ListBean> types, SelectShopTypeAdapter adapter) {
        OkGoUtil.post("http://api.backend.example/v1/product/getTypes", new LinkedHashMap<String, String>(), new DialogCallBack() {
            @Override
            public void mySuccess(String responseStr) {
                InventoryOneBean bean = new Gson().fromJson(responseStr, InventoryOneBean.class);
                if (bean.getList().size() > 0) {
                    layoutNoData.setVisibility(View.GONE);
                    types.addAll(bean.getList());
                    adapter.a(types);
                } else {
                    layoutNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myFailure(String errorStr) {
                layoutNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void againRequest() {
                // Retries with the same views, list and adapter.
                loadTypes(layoutNoData, types, adapter);
            }
        });
    }
}
