/*
 * Creates and edits suppliers on one screen. The "type" extra selects the mode: "add" means add
 * mode, and any other value means edit mode, which also reads the "id" extra. In edit mode the
 * stored record is fetched and copied into the four text fields; the top "over" view saves the
 * edits, and the bottom button deletes after a confirmation. In add mode the top view is hidden
 * and the bottom button submits a new supplier. Each successful add, edit or delete sets result
 * 888 and finishes, which SupplierActivity takes as the signal to reload. Retries resend the same
 * request with the same parameter map.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.SupplierInfoBean;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.LinkedHashMap;

/**
 * 描述：供货商的新建和修改
 */

public class SupplierAddAndEditActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_supplierAddAndEdit_cancel)
    RelativeLayout relativeSupplierAddAndEditCancel;
    @BindView(R.id.tv_supplierAddAndEdit_title)
    TextView tvSupplierAddAndEditTitle;
    @BindView(R.id.tv_supplierAddAndEdit_over)
    TextView tvSupplierAddAndEditOver;
    @BindView(R.id.et_supplierAddAndEdit_supplier)
    EditText etSupplierAddAndEditSupplier;
    @BindView(R.id.et_supplierAddAndEdit_name)
    EditText etSupplierAddAndEditName;
    @BindView(R.id.et_supplierAddAndEdit_phone)
    EditText etSupplierAddAndEditPhone;
    @BindView(R.id.et_supplierAddAndEdit_remark)
    EditText etSupplierAddAndEditRemark;
    @BindView(R.id.tv_supplierAddAndEdit_sureOrDelete)
    TextView tvSupplierAddAndEditSureOrDelete;
    /**
     * Holds the last record fetched in edit mode; it is read only inside loadSupplierInfo.
     */
    private SupplierInfoBean supplierInfo;
    /**
     * Fixed once in onCreate; it decides the labels, whether the top save view shows, and what the
     * bottom button does.
     */
    private boolean isAddMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_addandedit);
        ButterKnife.bind(this);
        // Only the exact string "add" selects add mode.
        isAddMode = getIntent().getStringExtra("type").equals("add");
        setupViewsForMode();
    }

    private void setupViewsForMode() {
        if (isAddMode) {
            tvSupplierAddAndEditTitle.setText("新建供应商");
            tvSupplierAddAndEditOver.setVisibility(View.GONE);
            tvSupplierAddAndEditSureOrDelete.setText("确认");
        } else {
            tvSupplierAddAndEditTitle.setText("供应商修改");
            tvSupplierAddAndEditOver.setVisibility(View.VISIBLE);
            tvSupplierAddAndEditSureOrDelete.setText("删除此供应商");
            // Only edit mode fetches a record, so in add mode the fields start empty.
            loadSupplierInfo();
        }
    }

    private void loadSupplierInfo() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("id", getIntent().getStringExtra("id"));
        OkGoUtil.post("http://backend.example/v1/productsupplier/getinfo", map, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                supplierInfo = new Gson().fromJson(s, SupplierInfoBean.class);
                // A missing productsupplier leaves every field blank. Each field is filled only
                // when its value is non-empty, and setSelection to the text length puts the cursor
                // at the end: for a name "abc" it lands at 3.
                if (supplierInfo.getProductsupplier() != null) {
                    if (supplierInfo.getProductsupplier().getName().length() > 0) {
                        etSupplierAddAndEditSupplier.setText(supplierInfo.getProductsupplier().getName());
                        etSupplierAddAndEditSupplier.setSelection(etSupplierAddAndEditSupplier.getText().toString().length());
                    }
                    if (supplierInfo.getProductsupplier().getContact_name().length() > 0) {
                        etSupplierAddAndEditName.setText(supplierInfo.getProductsupplier().getContact_name());
                        etSupplierAddAndEditName.setSelection(etSupplierAddAndEditName.getText().toString().length());
                    }
                    if (supplierInfo.getProductsupplier().getContact_tel().length() > 0) {
                        etSupplierAddAndEditPhone.setText(supplierInfo.getProductsupplier().getContact_tel());
                        etSupplierAddAndEditPhone.setSelection(etSupplierAddAndEditPhone.getText().toString().length());
                    }
                    if (supplierInfo.getProductsupplier().getRemark().length() > 0) {
                        etSupplierAddAndEditRemark.setText(supplierInfo.getProductsupplier().getRemark());
                        etSupplierAddAndEditRemark.setSelection(etSupplierAddAndEditRemark.getText().toString().length());
                    }
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // A retry fetches the same id again.
                loadSupplierInfo();
            }
        });
    }

    @OnClick({R.id.relative_supplierAddAndEdit_cancel, R.id.tv_supplierAddAndEdit_over, R.id.tv_supplierAddAndEdit_sureOrDelete})
    void mClick(View view) {
        switch (view.getId()) {

            case R.id.relative_supplierAddAndEdit_cancel:
                finish();
                break;

            // This view is visible only in edit mode, so submitEdit is reached only there.
            case R.id.tv_supplierAddAndEdit_over:
                submitEdit();
                break;

            case R.id.tv_supplierAddAndEdit_sureOrDelete:
                // The same bottom button submits in add mode and deletes in edit mode, matching
                // the label set in setupViewsForMode.
                if (isAddMode) {
                    submitAdd();
                } else {
                    confirmDelete();
                }
                break;
        }
    }

    private void submitAdd() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // The name is the only required field and is checked after trimming, so "   " is rejected
        // with a toast. The other three fields are sent trimmed even when they are empty.
        if (etSupplierAddAndEditSupplier.getText() != null && etSupplierAddAndEditSupplier.getText().toString().trim().length() != 0) {
            map.put("name", etSupplierAddAndEditSupplier.getText().toString().trim());
            map.put("contact_name", etSupplierAddAndEditName.getText().toString().trim());
            map.put("contact_tel", etSupplierAddAndEditPhone.getText().toString().trim());
            map.put("remark", etSupplierAddAndEditRemark.getText().toString().trim());
            postAdd(map);
        } else {
            ToastUtils.show("请输入供应商名称");
        }
    }

    /**
     * The map is final so that againRequest can resend it unchanged.
     */
    private void postAdd(final LinkedHashMap<String, String> map) {
        OkGoUtil.post("http://backend.example/v1/productsupplier/add", map, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                    ToastUtils.show("添加成功");
                    Intent intent = new Intent();
                    // Result 888 tells the list screen to reload; the intent carries no data.
                    setResult(888, intent);
                    finish();
            }

            @Override
            public void againRequest() {
                postAdd(map);
            }

            @Override
            public void myFailure(String s) {

            }
        });
    }

    private void submitEdit() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (etSupplierAddAndEditSupplier.getText() != null && etSupplierAddAndEditSupplier.getText().toString().trim().length() != 0) {
            // The id from the launching intent picks the record; the other fields match those sent
            // by submitAdd.
            map.put("id", getIntent().getStringExtra("id"));
            map.put("name", etSupplierAddAndEditSupplier.getText().toString().trim());
            map.put("contact_name", etSupplierAddAndEditName.getText().toString().trim());
            map.put("contact_tel", etSupplierAddAndEditPhone.getText().toString().trim());
            map.put("remark", etSupplierAddAndEditRemark.getText().toString().trim());
            postEdit(map);
        } else {
            ToastUtils.show("请输入供应商名称");
        }
    }

    private void postEdit(final LinkedHashMap<String, String> map) {
        OkGoUtil.post("http://backend.example/v1/productsupplier/edit", map, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                ToastUtils.show("修改成功");
                Intent intent = new Intent();
                setResult(888, intent);
                finish();
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                postEdit(map);
            }
        });
    }

    private void confirmDelete() {
        // The map is built inside the confirm callback, so nothing is sent unless the user
        // confirms.
        PublicMethodUtils.showSureDialog(this, "确认要删除这个供应商吗？", new PublicMethodUtils.SureDialog() {
            @Override
            public void sureDialog() {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                // Deletes by the same id that loadSupplierInfo used to fill the form.
                map.put("id", getIntent().getStringExtra("id"));
                postDelete(map);
            }
        });
    }

    private void postDelete(final LinkedHashMap<String, String> map) {
        OkGoUtil.post("http://backend.example/v1/productsupplier/delitem", map, new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                ToastUtils.show("删除成功");
                Intent intent = new Intent();
                // Uses the same 888 result as add and edit, so the list screen also reloads after
                // a deletion.
                setResult(888, intent);
                finish();
            }

            @Override
            public void againRequest() {
                postDelete(map);
            }

            @Override
            public void myFailure(String s) {

            }
        });
    }
}
