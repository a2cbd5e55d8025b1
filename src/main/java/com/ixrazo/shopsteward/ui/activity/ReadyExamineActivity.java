/*
 * Runs a vehicle intake check screen: the user types a licence plate on a custom plate InputView,
 * the car is looked up on the server by plate and by 17-character VIN, and the results fill the
 * customer and car fields. On submit, an order is posted, and the reply decides which follow-up
 * screen opens. A plate lookup starts from the lock callback once the plate reaches its full
 * length (7 for a normal plate, 8 for a new energy plate). A VIN lookup starts from a text watcher
 * at 17 characters. The fields newEnergyPlate, carBrandId, carBrandLogo and vinFillable are shared
 * by these callbacks, the brand picker result and submit. vinFillable ties the two lookups
 * together: a plate lookup that returns a 17-character VIN sets it false, so the VIN lookup
 * started by its setText does not overwrite the model and brand just filled.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.c.e_2;
import com.d.a.j.f;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.parkingwang.keyboard.b_2;
import com.parkingwang.keyboard.g;
import com.parkingwang.keyboard.view.InputView;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.CarBasicsInfoBean;
import com.ixrazo.shopsteward.bean.CarOrderInfoBean;
import com.ixrazo.shopsteward.bean.ExportDepoTopShowBean;
import com.ixrazo.shopsteward.bean.ReadyExamineBean;
import com.ixrazo.shopsteward.bean.VinInfoBean;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.NetWorkUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.SoftKeyBoardListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadyExamineActivity extends TransparencyBarActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.inputView_ready)
    InputView inputViewReady;
    @BindView(R.id.tv_numberPlateType_blue)
    TextView tvNumberPlateTypeBlue;
    @BindView(R.id.tv_numberPlateType_green)
    TextView tvNumberPlateTypeGreen;
    @BindView(R.id.switch_numberPlateType)
    Switch switchNumberPlateType;
    @BindView(R.id.linear_ready_maintainRecord)
    LinearLayout linearReadyMaintainRecord;
    @BindView(R.id.et_ready_nickName)
    EditText etReadyNickName;
    @BindView(R.id.et_ready_phoneNum)
    EditText etReadyPhoneNum;
    @BindView(R.id.et_ready_inputCarNum)
    EditText etReadyInputCarNum;
    @BindView(R.id.iv_ready_discernCarNum)
    ImageView ivReadyDiscernCarNum;
    @BindView(R.id.tv_readyCarType)
    TextView tvReadyCarType;
    @BindView(R.id.iv_ready_carType)
    ImageView ivReadyCarType;
    @BindView(R.id.et_ready_carModel)
    EditText etReadyCarModel;
    @BindView(R.id.et_ready_inputKm)
    EditText etReadyInputKm;
    @BindView(R.id.et_ready_examine)
    EditText etReadyExamine;
    @BindView(R.id.linear_ready_selectCarType)
    LinearLayout linearReadySelectCarType;
    @BindView(R.id.lock_type)
    Button lockType;
    @BindView(R.id.tv_ready_startUp)
    TextView tvReadyStartUp;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;

    /**
     * Created in initKeyboard. The pair keyboardHelper.d() then keyboardHelper.b(this) recurs in
     * onCreate's delayed task, the soft keyboard listener, the second plate-keyboard callback and
     * onKeyDown.
     */
    private g keyboardHelper;
    /**
     * Brand logo URL kept alongside carBrandId and set from the same three sources: plate lookup,
     * VIN lookup and the brand picker result.
     */
    private String carBrandLogo;
    /**
     * Mirrors the lock flag from the plate keyboard callback; submit requires 8 characters when it
     * is true and 7 when it is false.
     */
    private boolean newEnergyPlate = false;
    /**
     * Starts empty and resetForm sets it back to empty; submit posts it unchanged as car_brand_id.
     */
    private String carBrandId = "";
    /**
     * One-shot flag: loadCarInfoByVin copies it and sets it back to true at once, so a false value
     * set by a plate lookup suppresses filling for the next VIN lookup only.
     */
    private boolean vinFillable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_examine);
        // Must run right after setContentView so the bound views exist before initKeyboard and the
        // listeners below use them.
        ButterKnife.bind(this);
        tvTopTitle.setText("接车预检");

        // Keyboard setup has to come first because the plate prefill below calls
        // keyboardHelper.b().
        initKeyboard();

        // With type "y" the caller passes a plate in carNum. It is put into the input, the same
        // keyboardHelper check is posted to run 300 ms later, and a lookup starts at once.
        if (getIntent().getStringExtra("type").equals("y")) {
            keyboardHelper.b().a(getIntent().getStringExtra("carNum"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (keyboardHelper.d()) {
                        keyboardHelper.b(ReadyExamineActivity.this);
                    }
                }
            }, 300);
            // Looks up inputViewReady.getNumber(), the value the input holds after the prefill,
            // rather than the raw extra.
            loadCarInfoByName(inputViewReady.getNumber());
        }


        etReadyInputCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before measuring, so a 17-character VIN with surrounding spaces still
                // triggers the lookup; any other length, including the empty text resetForm sets,
                // does nothing. The watcher also fires on programmatic setText, so filling this
                // field from a plate lookup or a scan starts a VIN lookup too.
                if (s.toString().trim().length() == 17) {
                    loadCarInfoByVin(s.toString().trim());
                }
            }
        });
        // Runs the same d()/b(this) step as the back key each time the system soft keyboard opens,
        // for example when an EditText gains focus.
        SoftKeyBoardListener.setListener(ReadyExamineActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (keyboardHelper.d()) {
                    keyboardHelper.b(ReadyExamineActivity.this);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Attaches keyboardHelper to inputViewReady, then chains two callbacks on keyboardHelper.b():
     * one built with the lockType button that receives a boolean lock, and one that receives a
     * string and a boolean.
     */
    private void initKeyboard() {
        keyboardHelper = new g(this);
        keyboardHelper.a(inputViewReady, this);
        keyboardHelper.c().a(false);
        keyboardHelper.b().a(true).a(new b_2.b_3(lockType) {
            // lock true is treated as a new energy plate (8 characters) and false as a normal one
            // (7). Each call syncs newEnergyPlate, the switch and the blue/green labels, then
            // either looks the car up or clears the form. Example: lock false with a 7-character
            // plate starts loadCarInfoByName; lock false with 6 characters calls resetForm.
            @Override
            public void a(boolean lock) {
                super.a(lock);
                newEnergyPlate = lock;
                switchNumberPlateType.setChecked(lock);
                if (lock) {
                    tvNumberPlateTypeBlue.setVisibility(View.GONE);
                    tvNumberPlateTypeGreen.setVisibility(View.VISIBLE);
                    // A plate of the other type's length counts as incomplete here. For example, 7
                    // characters while lock is true clears the form.
                    if (inputViewReady.getNumber().length() == 8) {
                        j.b("新能源车牌输入完毕: " + inputViewReady.getNumber());
                        loadCarInfoByName(inputViewReady.getNumber());
                    } else {
                        resetForm();
                    }
                } else {
                    tvNumberPlateTypeBlue.setVisibility(View.VISIBLE);
                    tvNumberPlateTypeGreen.setVisibility(View.GONE);
                    if (inputViewReady.getNumber().length() == 7) {
                        j.b("普通车牌输入完毕: " + inputViewReady.getNumber());
                        loadCarInfoByName(inputViewReady.getNumber());
                    } else {
                        resetForm();
                    }
                }
            }
        }).a(new b_2.e_2() {
            @Override
            public void a(String s, boolean b) {
                if (!b && keyboardHelper.d()) {
                    keyboardHelper.b(ReadyExamineActivity.this);
                }
            }
        });
    }


    /**
     * 根据车牌获取车辆信息
     */
    private void loadCarInfoByName(String carName) {
        final LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("car_name", carName);
        // The reply is parsed twice: once as a JSONObject to read code, and once by Gson into
        // CarOrderInfoBean for the data.
        OkGoUtil.post("https://backend.example/v1/car/getInfoByCarName", values, new e_2() {
            @Override
            public void onSuccess(f<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.e());
                    // Code "1" fills the form. Code "1001" clears the form, shows the server msg
                    // (or a fallback text when it is empty) and then calls App.logout(). Any other code
                    // just clears the form.
                    if (jsonObject.getString("code").equals("1")) {
                        CarOrderInfoBean carOrderInfoBean = new Gson().fromJson(response.e(), CarOrderInfoBean.class);
                        // The maintenance record row becomes visible only after a successful
                        // lookup and resetForm hides it again, so it can be tapped only for a car
                        // the server knows.
                        linearReadyMaintainRecord.setVisibility(View.VISIBLE);
                        // Each optional field is copied only when non-empty, so an empty server
                        // value leaves what the user already typed; the cursor is then moved to
                        // the end of the text.
                        if (carOrderInfoBean.getData().getInfo().getCustomer_name().length() > 0) {
                            etReadyNickName.setText(carOrderInfoBean.getData().getInfo().getCustomer_name());
                            etReadyNickName.setSelection(etReadyNickName.getText().toString().length());
                        }
                        if (carOrderInfoBean.getData().getInfo().getCustomer_mobile().length() > 0) {
                            etReadyPhoneNum.setText(carOrderInfoBean.getData().getInfo().getCustomer_mobile());
                            etReadyPhoneNum.setSelection(etReadyPhoneNum.getText().toString().length());
                        }
                        // Brand id, name and logo are copied without an emptiness check, unlike
                        // the fields above, so an empty server brand replaces the current one.
                        carBrandId = carOrderInfoBean.getData().getInfo().getCar_brand_id();
                        tvReadyCarType.setText(carOrderInfoBean.getData().getInfo().getCar_brand_name());
                        carBrandLogo = carOrderInfoBean.getData().getInfo().getCar_brand_logo();
                        GlideUtil.loadNormalImg(ReadyExamineActivity.this, carOrderInfoBean.getData().getInfo().getCar_brand_logo(), ivReadyCarType, R.drawable.no_carmode_ico);
                        // A VIN of exactly 17 characters clears vinFillable before setText,
                        // because setText fires the text watcher, which starts loadCarInfoByVin;
                        // that lookup then leaves the brand and model filled here alone. A VIN of
                        // another length keeps the flag true and does not trigger the watcher.
                        if (carOrderInfoBean.getData().getInfo().getVincode().length() > 0) {
                            if (carOrderInfoBean.getData().getInfo().getVincode().length() == 17) {
                                vinFillable = false;
                            }
                            etReadyInputCarNum.setText(carOrderInfoBean.getData().getInfo().getVincode());
                            etReadyInputCarNum.setSelection(etReadyInputCarNum.getText().toString().length());
                        }
                        if (carOrderInfoBean.getData().getInfo().getCar_model().length() > 0) {
                            etReadyCarModel.setText(carOrderInfoBean.getData().getInfo().getCar_model());
                            etReadyCarModel.setSelection(etReadyCarModel.getText().toString().length());
                        }
                        if (carOrderInfoBean.getData().getInfo().getMileage().length() > 0) {
                            etReadyInputKm.setText(carOrderInfoBean.getData().getInfo().getMileage());
                            etReadyInputKm.setSelection(etReadyInputKm.getText().toString().length());
                        }
                    } else if (jsonObject.getString("code").equals("1001")) {
                        resetForm();
                        // optString gives an empty string when msg is absent, so the fallback text
                        // is shown instead of an exception being thrown.
                        if (jsonObject.optString("msg").length() > 0) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.show("登录状态过期，请重新登录！");
                        }
                        App.logout();
                    } else {
                        resetForm();
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON or has no code field only prints the stack trace,
                    // and the form is left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(f<String> response) {
                super.onError(response);
                resetForm();
                if (!NetWorkUtil.isNetworkConnected(App.getCurrentActivity())) {
                    ToastUtils.show("网络连接异常 !");
                } else {
                    ToastUtils.show("请求数据失败 !");
                }
            }
        });
    }

    /**
     * Clears every customer and car field a lookup can fill and hides the record row. It leaves
     * the plate, the remarks field etReadyExamine, carBrandLogo and vinFillable unchanged.
     * Clearing the VIN field fires the watcher with an empty string, which does nothing.
     */
    private void resetForm() {
        linearReadyMaintainRecord.setVisibility(View.GONE);
        etReadyNickName.setText("");
        etReadyPhoneNum.setText("");
        etReadyInputCarNum.setText("");
        carBrandId = "";
        tvReadyCarType.setText("请选择");
        ivReadyCarType.setImageDrawable(null);
        etReadyCarModel.setText("");
        etReadyInputKm.setText("");
    }


    /**
     * One handler for all five clickable views, dispatched by id. Request code 666 pairs with
     * onActivityResult, which also expects result code 888.
     */
    @OnClick({R.id.iv_ready_discernCarNum, R.id.linear_ready_maintainRecord, R.id.tv_ready_startUp, R.id.relative_top_cancel, R.id.linear_ready_selectCarType})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.linear_ready_selectCarType:
                startActivityForResult(new Intent(ReadyExamineActivity.this, SelectCarTypeActivity.class), 666);
                break;
            case R.id.iv_ready_discernCarNum:
                requestScanPermission();
                break;
            case R.id.linear_ready_maintainRecord:
                // Passes the plate as it reads now, which may differ from the plate last looked
                // up.
                startActivity(new Intent(ReadyExamineActivity.this, MaintainRecordActivity.class).putExtra("plateNum", inputViewReady.getNumber()).putExtra("type", "record"));
                break;
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_ready_startUp:
                submit();
                break;
        }
    }


    /**
     * 动态申请所有权限
     */
    private void requestScanPermission() {
        // Storage and camera permissions are requested together. scanVin is called only from the
        // no-argument onGranted; the list variants only log, and denial also shows a toast.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                j.b("所有权限授权成功");
                scanVin();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                for (String s : grantedPermission) {
                    j.b(s + "权限请求成功-----");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String s : deniedPermission) {
                    j.b(s + "权限请求失败++++++");
                }
                ToastUtils.show("缺少必要权限，此功将无法使用！");
            }

            @Override
            public void onReject() {
                j.b("用户拒绝但为点击不再提示++++++");
                // On rejection, a dialog with the permission_hint string is shown instead of a
                // toast.
                PublicMethodUtils.showNoCallDialog(ReadyExamineActivity.this, getString(R.string.permission_hint));
            }
        });
    }

    /**
     * 提交接车预检
     */
    private void submit() {
        // Validation is by length only: an empty plate is checked first, then 8 characters for a
        // new energy plate or 7 otherwise. Example: newEnergyPlate true with a 7-character plate
        // stops with a toast and nothing is posted.
        if (inputViewReady.getNumber().length() == 0) {
            ToastUtils.show("请输入车牌号");
            return;
        }
        if (newEnergyPlate) {
            if (inputViewReady.getNumber().length() != 8) {
                ToastUtils.show("请输入正确的车牌号");
                return;
            }
        } else {
            if (inputViewReady.getNumber().length() != 7) {
                ToastUtils.show("请输入正确的车牌号");
                return;
            }
        }
        // Blank fields are sent as empty strings, so the request always carries the same eight
        // keys, kept in insertion order by the LinkedHashMap.
        final LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("name", inputViewReady.getNumber());//车牌号
        values.put("customer_name", etReadyNickName.getText() != null ? etReadyNickName.getText().toString() : "");//车主昵称
        values.put("customer_mobile", etReadyPhoneNum.getText() != null ? etReadyPhoneNum.getText().toString() : "");//车主手机号
        values.put("vincode", etReadyInputCarNum.getText() != null ? etReadyInputCarNum.getText().toString() : "");//车架号
        values.put("car_brand_id", carBrandId);//车辆品牌ID
        values.put("car_model", etReadyCarModel.getText() != null ? etReadyCarModel.getText().toString() : "");//车辆型号
        values.put("mileage", etReadyInputKm.getText() != null ? etReadyInputKm.getText().toString() : "");//行车里程(公里)
        values.put("incheck_content", etReadyExamine.getText() != null ? etReadyExamine.getText().toString() : "");//预检备注
        createOrder(values);
    }

    private void createOrder(LinkedHashMap<String, String> values) {
        // againRequest resends the same map through a new call to this method.
        OkGoUtil.post("https://backend.example/v1/order/create", values, new DialogCallBack() {
            @Override
            public void againRequest() {
                createOrder(values);
            }

            @Override
            public void mySuccess(String s) {
                j.b("接车预检接口数据 " + s);
                final ReadyExamineBean readyExamineBean = new Gson().fromJson(s, ReadyExamineBean.class);
                // carInfo is a JSON string built from the logo, the plate name, and the brand name
                // joined to the model with no separator; it is passed to the next screen.
                final String carInfo = new Gson().toJson(new CarBasicsInfoBean(readyExamineBean.getOrderinfo().getLogo_image(), readyExamineBean.getOrderinfo().getCar_name(), readyExamineBean.getOrderinfo().getBrand_name() + readyExamineBean.getOrderinfo().getCar_model()));
                // neworder "1" goes straight to StartUpActivity. Otherwise, a non-empty category
                // list asks for confirmation first, and an empty one also goes to StartUpActivity.
                if (readyExamineBean.getOrderinfo().getNeworder().equals("1")) {//新单
                    startActivity(new Intent(ReadyExamineActivity.this, StartUpActivity.class).putExtra("order_id", readyExamineBean.getOrderinfo().getId()).putExtra("carInfo", carInfo));
                } else {//继续施工
                    if (readyExamineBean.getOrderinfo().getCategory().size() > 0) {
                        PublicMethodUtils.showSureDialog(ReadyExamineActivity.this, "当前订单未完工,是否继续施工?", new PublicMethodUtils.SureDialog() {
                            @Override
                            public void sureDialog() {
                                // After confirmation, non-empty items open RoadworkActivity.
                                // Otherwise, skiporder "0" opens ExportDepotActivity with a
                                // summary per category, and any other skiporder opens
                                // SkipRoadworkActivity.
                                if (readyExamineBean.getOrderinfo().getItems().size() > 0) {//施工项目展开不为空
                                    startActivity(new Intent(ReadyExamineActivity.this, RoadworkActivity.class).putExtra("type", "workOrder").putExtra("order_id", readyExamineBean.getOrderinfo().getId()));
                                } else {
                                    if (readyExamineBean.getOrderinfo().getSkiporder().equals("0")) {//展示出库页面
                                        List<ExportDepoTopShowBean> selectData = new ArrayList<>();
                                        for (ReadyExamineBean.OrderinfoBean.CategoryBean categoryBean : readyExamineBean.getOrderinfo().getCategory()) {
                                            // Builds one line per category from its sublist names,
                                            // each followed by the separator, then cuts the
                                            // trailing one. Example: names A and B give "A、B"; an
                                            // empty sublist gives an empty string.
                                            String itemName = "";
                                            for (ReadyExamineBean.OrderinfoBean.CategoryBean.SublistBean sublistBean : categoryBean.getSublist()) {
                                                itemName += sublistBean.getName() + "、";
                                            }
                                            if (itemName.length() > 0) {
                                                itemName = itemName.substring(0, itemName.length() - 1);
                                            }
                                            selectData.add(new ExportDepoTopShowBean(categoryBean.getName(), itemName));
                                        }
                                        // selectData is an ArrayList, so the Serializable cast
                                        // holds; oper is fixed to "1".
                                        startActivity(new Intent(ReadyExamineActivity.this, ExportDepotActivity.class).putExtra("order_id", readyExamineBean.getOrderinfo().getId()).putExtra("selectData", (Serializable) selectData).putExtra("carInfo", carInfo).putExtra("oper", "1"));
                                    } else {//跳过出库
                                        startActivity(new Intent(ReadyExamineActivity.this, SkipRoadworkActivity.class).putExtra("type", "workOrder").putExtra("order_id", readyExamineBean.getOrderinfo().getId()));
                                    }
                                }
                            }
                        });
                    } else {
                        startActivity(new Intent(ReadyExamineActivity.this, StartUpActivity.class).putExtra("order_id", readyExamineBean.getOrderinfo().getId()).putExtra("carInfo", carInfo));
                    }
                }
            }

            @Override
            public void myFailure(String error) {

            }
        });
    }


    /**
     * 扫描车架号
     */
    private void scanVin() {
        // The scanner hands back a JSON string. Type "1" puts code into the VIN field, which
        // starts a VIN lookup through the watcher when it is 17 characters long. Type "2" is
        // ignored silently, and any other type shows a failure toast.
        PublicMethodUtils.ScanVin(this, new PublicMethodUtils.Vin() {
            @Override
            public void vin(String vin) {
                try {
                    JSONObject object = new JSONObject(vin);
                    if (object.getString("type").equals("1")) {//扫描到车架号
                        etReadyInputCarNum.setText(object.getString("code"));
                        etReadyInputCarNum.setSelection(etReadyInputCarNum.getText().toString().length());
                    } else if (!object.getString("type").equals("2")) {
                        ToastUtils.show("识别失败");
                    }
                } catch (JSONException e) {
                    // Malformed scanner output only prints the stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据车架号获取车辆信息
     */
    private void loadCarInfoByVin(final String vin) {
        final LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("vincode", vin);
        // Reads and resets the flag before the request, so the value applies to this call only,
        // even if another lookup starts while it is in flight.
        final boolean fillable = vinFillable;
        vinFillable = true;
        OkGoUtil.post("https://backend.example/v1/car/getInfoByVincode", values, new e_2() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(f<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.e());
                    // Code "1" with fillable false changes nothing, which keeps the data from the
                    // plate lookup. Code "1001" behaves as in loadCarInfoByName. Other codes show
                    // msg; a missing msg makes getString throw, and the catch only prints the
                    // trace.
                    if (jsonObject.getString("code").equals("1")) {
                        if (fillable) {
                            VinInfoBean vinInfoBean = new Gson().fromJson(response.e(), VinInfoBean.class);
                            // The model text is typename and fullname joined with no separator.
                            // With brand id "0" the brand fields keep their current values.
                            etReadyCarModel.setText(vinInfoBean.getData().getInfo().getTypename() + vinInfoBean.getData().getInfo().getFullname());
                            etReadyCarModel.setSelection(etReadyCarModel.getText().toString().length());
                            if (!vinInfoBean.getData().getInfo().getBrand_id().equals("0")) {
                                carBrandId = vinInfoBean.getData().getInfo().getBrand_id();
                                tvReadyCarType.setText(vinInfoBean.getData().getInfo().getBrand());
                                carBrandLogo = vinInfoBean.getData().getInfo().getBrand_logo();
                                GlideUtil.loadNormalImg(ReadyExamineActivity.this, vinInfoBean.getData().getInfo().getBrand_logo(), ivReadyCarType, R.drawable.no_carmode_ico);
                            }
                        }
                    } else if (jsonObject.getString("code").equals("1001")) {
                        resetForm();
                        if (jsonObject.optString("msg").length() > 0) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.show("登录状态过期，请重新登录！");
                        }
                        App.logout();
                    } else if (jsonObject.getString("msg") != null) {
                        ToastUtils.show(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(f<String> response) {
                super.onError(response);
                if (!NetWorkUtil.isNetworkConnected(App.getCurrentActivity())) {
                    ToastUtils.show("网络连接异常 !");
                } else {
                    j.b("请求数据失败 !");
                    ToastUtils.show("请求数据失败 !");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches: when keyboardHelper.d() is true it calls
        // keyboardHelper.b(this) and the screen stays open; otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyboardHelper.d()) {
                keyboardHelper.b(ReadyExamineActivity.this);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the brand picker's reply: request code 666 from mClick and result code 888.
        // brandImg feeds both carBrandLogo and the image view, and this load omits the placeholder
        // drawable the lookups pass.
        if (resultCode == 888 && requestCode == 666) {
            carBrandId = data.getStringExtra("brandId");
            tvReadyCarType.setText(data.getStringExtra("brandName"));
            carBrandLogo = data.getStringExtra("brandImg");
            GlideUtil.loadNormalImg(this, data.getStringExtra("brandImg"), ivReadyCarType);
        }
    }
}
