/*
 * Lets the user create a delivery address or edit an existing one, then posts it to the server.
 * onCreate reads the "type" extra. "add" starts an empty form with id "0"; any other value fills
 * the form from the serialized "details" record. The region comes from a three-level dialog:
 * provinces are fetched once and cached, and each province or city tap fetches the next level by
 * parent id. The chosen ids are copied into province, city and area only when a district is
 * tapped. submitAddress checks the fields in order and builds the form map, and saveAddress sets
 * result code 99 on success and closes the screen.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.SelectCityAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AddressManageBean;
import com.ixrazo.shopsteward.bean.SelectCityBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AddressAddEditActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.et_addressAddEdit_name)
    EditText etAddressAddEditName;
    @BindView(R.id.et_addressAddEdit_phone)
    EditText etAddressAddEditPhone;
    @BindView(R.id.tv_addressAddEdit_area)
    TextView tvAddressAddEditArea;
    @BindView(R.id.linear_addressAddEdit_selectArea)
    LinearLayout linearAddressAddEditSelectArea;
    @BindView(R.id.et_addressAddEdit_details)
    EditText etAddressAddEditDetails;
    @BindView(R.id.tv_addressAddEdit_save)
    TextView tvAddressAddEditSave;
    @BindView(R.id.linear_addressAddEdit_setDefault)
    LinearLayout linearAddressAddEditSetDefault;
    @BindView(R.id.iv_addressAddEdit_default)
    ImageView ivAddressAddEditDefault;

    /**
     * Mirrors the check icon; the set-default row toggles it and it is sent as "1" or "0".
     */
    private boolean isDefault = false;
    /**
     * "0" in add mode, the record's id in edit mode; sent as the "id" parameter.
     */
    private String addressId = "";
    private Gson gson = new Gson();

    /**
     * Empty until loadProvinces succeeds; mClick uses its size to decide whether a network call is
     * needed before the picker can open.
     */
    private List<SelectCityBean.ListBean> provinces = new ArrayList<>();        //省级列表
    /**
     * The city and district lists are replaced by each level response, and the click listeners
     * index these fields by position, so a tap always reads the latest list.
     */
    private List<SelectCityBean.ListBean> cities = new ArrayList<>();        //市级列表
    private List<SelectCityBean.ListBean> districts = new ArrayList<>();    //区里列表
    private SelectCityAdapter provinceAdapter, cityAdapter, districtAdapter;
    /**
     * Last parsed response, shared by all three loaders; only its list is kept.
     */
    private SelectCityBean cityResult;
    /**
     * The Id and Name values track the pick in progress inside the dialog, while province, city
     * and area hold the committed ids that submitAddress checks and sends. Closing the dialog
     * before tapping a district changes only the former, so the saved region stays as it was.
     */
    private String provinceId = "", cityId = "", districtId = "",
            provinceName = "", cityName = "", districtName = "",
            province = "", city = "", area = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_addedit);
        // Must follow setContentView, because the bindings look up required views in the window
        // and throw if they are absent.
        ButterKnife.bind(this);

        String type = getIntent().getStringExtra("type");
        // Any type other than "add" is treated as edit and needs a "details" extra.
        if (type.equals("add")) {
            tvTopOrangeTitle.setText("新增地址");
            addressId = "0";
        } else {
            tvTopOrangeTitle.setText("编辑地址");
            fillForm();
        }
    }

    private void fillForm() {
        // The record's region ids go straight into province, city and area, so an unedited region
        // passes validation and is saved as is. The label shows the record's area_text rather than
        // names built by the picker.
        AddressManageBean.ListBean bean = (AddressManageBean.ListBean) getIntent().getSerializableExtra("details");
        addressId = bean.getId();
        // Same colour the picker applies after a district is chosen.
        tvAddressAddEditArea.setTextColor(getResources().getColor(R.color.black_2a2));
        etAddressAddEditName.setText(bean.getName());
        // Moves the cursor after the filled text; it runs only when there is text to move past.
        if (bean.getName().length() > 0) {
            etAddressAddEditName.setSelection(etAddressAddEditName.getText().toString().length());
        }
        etAddressAddEditPhone.setText(bean.getMobile());
        if (bean.getMobile().length() > 0) {
            etAddressAddEditPhone.setSelection(etAddressAddEditPhone.getText().toString().length());
        }
        province = bean.getProvince();
        city = bean.getCity();
        area = bean.getArea();
        tvAddressAddEditArea.setText(bean.getArea_text());
        etAddressAddEditDetails.setText(bean.getAddress());
        if (bean.getAddress().length() > 0) {
            etAddressAddEditDetails.setSelection(etAddressAddEditDetails.getText().toString().length());
        }

        // Only the exact string "1" counts as default; any other value shows the unselected icon.
        if (bean.getIsdefault().equals("1")) {
            isDefault = true;
            ivAddressAddEditDefault.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
        } else {
            isDefault = false;
            ivAddressAddEditDefault.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
        }
    }


    @OnClick({R.id.relative_topOrange_cancel, R.id.linear_addressAddEdit_selectArea, R.id.tv_addressAddEdit_save, R.id.linear_addressAddEdit_setDefault})
    void mClick(View v) {
        // One handler serves the four bound views and dispatches on view id.
        switch (v.getId()) {
            case R.id.relative_topOrange_cancel:
                finish();
                break;

            case R.id.tv_addressAddEdit_save:
                submitAddress();
                break;

            case R.id.linear_addressAddEdit_selectArea:
                // Later taps reuse the cached provinces. The first tap fetches them, and
                // loadProvinces opens the picker itself on success.
                if (provinces.size() > 0) {
                    showAreaPicker();
                } else {
                    loadProvinces();
                }
                break;

            case R.id.linear_addressAddEdit_setDefault:
                // Changes only the local flag and icon; nothing is sent until save.
                isDefault = !isDefault;
                if (isDefault) {
                    ivAddressAddEditDefault.setImageDrawable(getResources().getDrawable(R.drawable.hand_select));
                } else {
                    ivAddressAddEditDefault.setImageDrawable(getResources().getDrawable(R.drawable.hand_unselect));
                }
                break;
        }
    }

    private void submitAddress() {
        // Stops at the first failing check, in the order name, phone, region, details, so one
        // toast shows per attempt. Text is not trimmed, so spaces alone pass. The region check
        // uses the committed ids, so in add mode the user must finish a district pick.
        if (etAddressAddEditName.getText() == null || etAddressAddEditName.getText().toString().length() == 0) {
            ToastUtils.show("请输入收货人姓名");
        } else if (etAddressAddEditPhone.getText() == null || etAddressAddEditPhone.getText().toString().length() == 0) {
            ToastUtils.show("请输入收货人手机号码");
        } else if (province.length() == 0 || city.length() == 0 || area.length() == 0) {
            ToastUtils.show("请选择地区");
        } else if (etAddressAddEditDetails.getText() == null || etAddressAddEditDetails.getText().toString().length() == 0) {
            ToastUtils.show("请输入收货人详细地址");
        } else {
            // LinkedHashMap keeps the parameters in insertion order.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("id", addressId);
            map.put("name", etAddressAddEditName.getText().toString());
            map.put("mobile", etAddressAddEditPhone.getText().toString());
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            map.put("address", etAddressAddEditDetails.getText().toString());
            if (isDefault) {
                map.put("isdefault", "1");
            } else {
                map.put("isdefault", "0");
            }

            saveAddress(map);
        }
    }

    private void saveAddress(LinkedHashMap<String, String> map) {
        OkGoUtil.post("http://server.example/shop/address/saveAddress", map, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                j.b("保存地址接口数据:" + result);
                ToastUtils.show("保存成功");
                // Code 99 with an empty intent lets the caller tell that a save happened.
                setResult(99, new Intent());
                finish();
            }

            @Override
            public void myFailure(String result) {

            }

            // Re-posts the same map unchanged.
            @Override
            public void againRequest() {
                saveAddress(map);
            }
        });
    }


    /**
     * Inflates a new dialog and new adapters on every call, built over the current province, city
     * and district lists. Because the dialog is not cancelable, it closes only through the cancel
     * button or a district pick. The loaders open the city and district panels once their data
     * arrives, and the "up" buttons hide a panel to step back a level.
     */
    private void showAreaPicker() {
        View dialogView = LayoutInflater.from(AddressAddEditActivity.this).inflate(R.layout.dialog_select_city, null);
        MyDialog dialog = new MyDialog(AddressAddEditActivity.this, dialogView);
        dialog.setCancelable(false);
        dialog.show();

        RecyclerView recyclerProvince = dialogView.findViewById(R.id.recycler_selectCity_sheng_dialog);
        provinceAdapter = new SelectCityAdapter(provinces);
        recyclerProvince.setLayoutManager(new LinearLayoutManager(AddressAddEditActivity.this));
        recyclerProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped province's id and name, then requests level 2 with that id as
                // pid; the committed province is not changed yet.
                provinceId = provinces.get(position).getId();
                provinceName = provinces.get(position).getName();
                loadCities(provinceId, dialogView.findViewById(R.id.linear_selectCity_shi_dialog));
            }
        });

        RecyclerView recyclerCity = dialogView.findViewById(R.id.recycler_selectCity_shi_dialog);
        cityAdapter = new SelectCityAdapter(cities);
        recyclerCity.setLayoutManager(new LinearLayoutManager(AddressAddEditActivity.this));
        recyclerCity.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cityId = cities.get(position).getId();
                cityName = cities.get(position).getName();
                loadDistricts(cityId, dialogView.findViewById(R.id.linear_selectCity_diqu_dialog));
            }
        });
        // Hiding the city panel shows the province list again; the picked ids stay until another
        // tap replaces them.
        dialogView.findViewById(R.id.tv_selectCity_shi_up_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.linear_selectCity_shi_dialog).setVisibility(View.GONE);
            }
        });

        RecyclerView recyclerDistrict = dialogView.findViewById(R.id.recycler_selectCity_diqu_dialog);
        districtAdapter = new SelectCityAdapter(districts);
        recyclerDistrict.setLayoutManager(new LinearLayoutManager(AddressAddEditActivity.this));
        recyclerDistrict.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                districtId = districts.get(position).getId();
                // Only here do the picked ids become the committed region. Example: province id P,
                // city C and district D give province=P, city=C, area=D.
                province = provinceId;
                city = cityId;
                area = districtId;

                districtName = districts.get(position).getName();
                tvAddressAddEditArea.setTextColor(getResources().getColor(R.color.black_2a2));
                // The three names are joined with no separator.
                tvAddressAddEditArea.setText(provinceName + cityName + districtName);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_selectCity_diqu_up_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.findViewById(R.id.linear_selectCity_diqu_dialog).setVisibility(View.GONE);
            }
        });

        dialogView.findViewById(R.id.tv_selectCity_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    //获取省份列表
    private void loadProvinces() {
        // Top-level request, with pid "0" and level "1". A non-empty list is cached and the picker
        // opens. An empty list only toasts and leaves provinces empty, so the next tap fetches
        // again.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pid", "0");
        map.put("level", "1");
        OkGoUtil.post("http://server.example/shop/address/getarea", map, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                j.b("省份数据:" + result);
                cityResult = gson.fromJson(result, SelectCityBean.class);
                if (cityResult.getList().size() > 0) {
                    provinces = cityResult.getList();
                    showAreaPicker();
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void myFailure(String result) {

            }

            @Override
            public void againRequest() {
                loadProvinces();
            }
        });
    }

    //获取城市列表
    private void loadCities(String pid, View viewCity) {
        // Level-2 request under the chosen province. A non-empty list replaces cities, is passed
        // to the city adapter, and the city panel passed in as viewCity is shown. An empty list
        // only toasts and leaves the panel and the previous cities unchanged.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pid", pid);
        map.put("level", "2");
        OkGoUtil.post("http://server.example/shop/address/getarea", map, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                j.b("城市数据:" + result);
                cityResult = gson.fromJson(result, SelectCityBean.class);
                if (cityResult.getList().size() > 0) {
                    cities = cityResult.getList();
                    cityAdapter.a(cities);
                    viewCity.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void myFailure(String result) {

            }

            @Override
            public void againRequest() {
                // Retries with the same parent id and panel.
                loadCities(pid, viewCity);
            }
        });
    }

    //获取地区列表
    private void loadDistricts(String pid, View viewDistrict) {
        // Same pattern at level 3. Districts are replaced and the district panel becomes visible
        // only when the city has children.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("pid", pid);
        map.put("level", "3");
        OkGoUtil.post("http://server.example/shop/address/getarea", map, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                j.b("地区数据:" + result);
                cityResult = gson.fromJson(result, SelectCityBean.class);
                if (cityResult.getList().size() > 0) {
                    districts = cityResult.getList();
                    districtAdapter.a(districts);
                    viewDistrict.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void myFailure(String result) {

            }

            @Override
            public void againRequest() {
                // Retries with the same parent id and panel.
                loadDistricts(pid, viewDistrict);
            }
        });
    }
}
