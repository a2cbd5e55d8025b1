/*
 * Screen for adding a customer's vehicle record or editing an existing one, chosen once in
 * onCreate from the "type" extra: "add" shows the plate input and submits a new record, and any
 * other value shows the delete control, loads the record named by the "userId" extra and submits
 * edits. The VIN field drives a lookup: whenever its trimmed text is exactly 17 characters,
 * queryVinInfo fetches model and brand and fills them in. Text typed by hand, pasted by a camera
 * scan or restored from the server all pass through the same watcher. carBrandId is shared by the
 * record load, the VIN lookup and the brand picker, so whichever answers last wins. Add, edit and
 * delete all end with result code 4444 and finish().
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixrazo.shopsteward.bean.AddAndEditUserInfoBean;
import com.ixrazo.shopsteward.bean.VinInfoBean;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.NetWorkUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.SoftKeyBoardListener;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAndEditUserActivity extends TransparencyBarActivity {

    @BindView(R.id.inputView_addAndEdit)
    InputView inputViewAddAndEdit;
    @BindView(R.id.lock_type)
    Button lockType;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.tv_addAndEdit_delete)
    TextView tvAddAndEditDelete;

    @BindView(R.id.linear_addAndEdit_shield)
    LinearLayout linearAddAndEditShield;

    @BindView(R.id.relative_addAndEdit_cut)
    RelativeLayout relativeAddAndEditCut;
    @BindView(R.id.tv_numberPlateType_green)
    TextView tvNumberPlateTypeGreen;
    @BindView(R.id.tv_numberPlateType_blue)
    TextView tvNumberPlateTypeBlue;
    @BindView(R.id.switch_numberPlateType)
    Switch switchNumberPlateType;
    @BindView(R.id.iv_addAndEdit_carType)
    ImageView ivAddAndEditCarType;
    @BindView(R.id.tv_addAndEdit_CarType)
    TextView tvAddAndEditCarType;
    @BindView(R.id.linear_addAndEdit_selectCarType)
    LinearLayout linearAddAndEditSelectCarType;

    @BindView(R.id.et_addAndEdit_carModel)
    EditText etAddAndEditCarModel;
    @BindView(R.id.et_addAndEdit_nickName)
    EditText etAddAndEditNickName;
    @BindView(R.id.et_addAndEdit_phoneNum)
    EditText etAddAndEditPhoneNum;
    @BindView(R.id.iv_addAndEdit_discernCarNum)
    ImageView ivAddAndEditDiscernCarNum;
    @BindView(R.id.et_addAndEdit_inputCarNum)
    EditText etAddAndEditInputCarNum;
    @BindView(R.id.et_addAndEdit_inputKm)
    EditText etAddAndEditInputKm;
    @BindView(R.id.tv_addAndEdit_sure)
    TextView tvAddAndEditSure;
    /**
     * Created in initKeyboard and attached to inputViewAddAndEdit; loadUserInfo, the soft-keyboard
     * listener and onKeyDown use it afterwards, so initKeyboard must run first.
     */
    private g numberKeyboard;
    /**
     * Mirrors the activated flag from the lockType callback; submitAddUser uses it to demand a
     * plate of 8 characters (true) or 7 (false).
     */
    private boolean isNewEnergyPlate = false;
    /**
     * Sent as car_brand_id; stays "" if no source ever supplies a brand. A server brand id of "0"
     * is never stored here.
     */
    private String carBrandId = "";
    private boolean isAddMode;
    /**
     * Starts true. loadUserInfo sets it false before restoring a 17-character VIN, because that
     * setText fires the watcher and queryVinInfo. The next reply with code "1" then only sets it
     * back to true, so the saved model and brand are not overwritten. It stays false until such a
     * reply arrives.
     */
    private boolean shouldFillCarInfo = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addandedit_user);
        // Views must be bound before initKeyboard and addVinWatcher, which use
        // inputViewAddAndEdit, lockType and the VIN field.
        ButterKnife.bind(this);
        initKeyboard();
        addVinWatcher();
        String type = getIntent().getStringExtra("type");
        // Only the exact string "add" selects add mode; every other value is treated as edit.
        isAddMode = type.equals("add");
        if (isAddMode) {
            tvAddAndEditDelete.setVisibility(View.GONE);
            linearAddAndEditShield.setVisibility(View.GONE);
            relativeAddAndEditCut.setVisibility(View.VISIBLE);
            tvTopTitle.setText("添加客户");
            tvAddAndEditSure.setText("确定");
        } else {
            tvAddAndEditDelete.setVisibility(View.VISIBLE);
            linearAddAndEditShield.setVisibility(View.VISIBLE);
            // INVISIBLE hides this block but keeps its space in the layout, unlike GONE.
            relativeAddAndEditCut.setVisibility(View.INVISIBLE);
            tvTopTitle.setText("编辑客户信息");
            tvAddAndEditSure.setText("确定信息");
            // Runs only in edit mode, after the keyboard and watcher exist, because the success
            // handler uses both.
            loadUserInfo();
        }

    }

    /**
     * Programmatic setText calls fire this watcher just like typing. Example: typing the 17th
     * character starts a lookup; pasting 18 characters does not; deleting one character and
     * retyping it starts another lookup.
     */
    private void addVinWatcher() {
        etAddAndEditInputCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so surrounding spaces do not count toward the 17 characters.
                if (s.toString().trim().length() == 17) {
                    queryVinInfo(s.toString().trim());
                }
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // Posts the record id and, on success, parses the body with Gson. If carinfo is null
        // nothing is filled. Each text field is set only when its value is non-empty, and the
        // cursor is moved to the end of the text.
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("id", getIntent().getStringExtra("userId"));
        OkGoUtil.post("https://api.service.example/v1/customer/getinfo", info, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                AddAndEditUserInfoBean infoBean = new Gson().fromJson(response, AddAndEditUserInfoBean.class);
                if (infoBean.getCarinfo() != null) {
                    numberKeyboard.b().a(infoBean.getCarinfo().getName());
                    if (numberKeyboard.d()) {
                        numberKeyboard.b(AddAndEditUserActivity.this);
                    }
                    if (infoBean.getCarinfo().getCustomer_name().length() > 0) {
                        etAddAndEditNickName.setText(infoBean.getCarinfo().getCustomer_name());
                        etAddAndEditNickName.setSelection(etAddAndEditNickName.getText().toString().length());
                    }
                    if (infoBean.getCarinfo().getCustomer_mobile().length() > 0) {
                        etAddAndEditPhoneNum.setText(infoBean.getCarinfo().getCustomer_mobile());
                        etAddAndEditPhoneNum.setSelection(etAddAndEditPhoneNum.getText().toString().length());
                    }
                    // A brand id of "0" leaves the brand label, logo and carBrandId unchanged.
                    if (!infoBean.getCarinfo().getCar_brand_id().equals("0")) {
                        carBrandId = infoBean.getCarinfo().getCar_brand_id();
                        tvAddAndEditCarType.setText(infoBean.getCarinfo().getCar_brand_name());
                        GlideUtil.loadNormalImg(AddAndEditUserActivity.this, infoBean.getCarinfo().getLogo_image(), ivAddAndEditCarType);
                    }
                    if (infoBean.getCarinfo().getVincode().length() > 0) {
                        // Example: a stored VIN of 17 characters clears the flag, setText queries
                        // the VIN, and the reply just restores the flag. A 10-character VIN never
                        // reaches the lookup.
                        if (infoBean.getCarinfo().getVincode().length() == 17) {
                            shouldFillCarInfo = false;
                        }
                        etAddAndEditInputCarNum.setText(infoBean.getCarinfo().getVincode());
                        etAddAndEditInputCarNum.setSelection(etAddAndEditInputCarNum.getText().toString().length());
                    }
                    if (infoBean.getCarinfo().getCar_model().length() > 0) {
                        etAddAndEditCarModel.setText(infoBean.getCarinfo().getCar_model());
                        etAddAndEditCarModel.setSelection(etAddAndEditCarModel.getText().toString().length());
                    }
                    if (infoBean.getCarinfo().getMileage().length() > 0) {
                        etAddAndEditInputKm.setText(infoBean.getCarinfo().getMileage());
                        etAddAndEditInputKm.setSelection(etAddAndEditInputKm.getText().toString().length());
                    }
                }
            }

            @Override
            public void myFailure(String response) {

            }

            // The retry calls the whole load again with the same userId extra.
            @Override
            public void againRequest() {
                loadUserInfo();
            }
        });
    }

    /**
     * 创建键盘
     */
    private void initKeyboard() {
        // Two callbacks are chained onto the keyboard set up for inputViewAddAndEdit. The first
        // receives an activated flag, passes it to the superclass, then mirrors it into
        // isNewEnergyPlate, the switch and which of the green or blue labels is shown. The second
        // receives the number and whether it is complete.
        numberKeyboard = new g(this);
        numberKeyboard.a(inputViewAddAndEdit, this);
        numberKeyboard.c().a(false);
        numberKeyboard.b().a(true).a(new b_2.b_3(lockType) {
            @Override
            public void a(boolean activated) {
                super.a(activated);
                isNewEnergyPlate = activated;
                switchNumberPlateType.setChecked(activated);
                if (activated) {
                    tvNumberPlateTypeBlue.setVisibility(View.GONE);
                    tvNumberPlateTypeGreen.setVisibility(View.VISIBLE);
                    // Complete-length checks here only log; the length rule is enforced in
                    // submitAddUser.
                    if (inputViewAddAndEdit.getNumber().length() == 8) {
                        j.b("新能源车牌输入完毕: " + inputViewAddAndEdit.getNumber());
                    }
                } else {
                    tvNumberPlateTypeBlue.setVisibility(View.VISIBLE);
                    tvNumberPlateTypeGreen.setVisibility(View.GONE);
                    if (inputViewAddAndEdit.getNumber().length() == 7) {
                        j.b("普通车牌输入完毕: " + inputViewAddAndEdit.getNumber());
                    }
                }
            }
        }).a(new b_2.e_2() {
            @Override
            public void a(String number, boolean isComplete) {
                // Runs the same d()/b(this) pair that onKeyDown uses, but only while the number is
                // incomplete.
                if (!isComplete && numberKeyboard.d()) {
                    numberKeyboard.b(AddAndEditUserActivity.this);
                }
            }
        });


        // Whenever the system soft keyboard appears, the same d()/b(this) check runs; the hide
        // event is ignored.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (numberKeyboard.d()) {
                    numberKeyboard.b(AddAndEditUserActivity.this);
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * One handler covers all clicks; each case dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_addAndEdit_delete, R.id.relative_top_cancel, R.id.linear_addAndEdit_selectCarType, R.id.iv_addAndEdit_discernCarNum, R.id.tv_addAndEdit_sure, R.id.relative_addAndEdit_cut})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addAndEdit_delete:
                //删除客户
                PublicMethodUtils.showSureDialog(AddAndEditUserActivity.this, "您确认删除该客户吗?", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        deleteUser();
                    }
                });
                break;
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_addAndEdit_selectCarType:
                // Request code 666 pairs with result code 888 in onActivityResult.
                startActivityForResult(new Intent(AddAndEditUserActivity.this, SelectCarTypeActivity.class), 666);
                break;
            case R.id.iv_addAndEdit_discernCarNum:
                requestScanPermission();
                break;
            case R.id.tv_addAndEdit_sure:
                // The mode was fixed in onCreate, so the same button submits either an add or an
                // edit.
                if (isAddMode) {
                    submitAddUser();
                } else {
                    submitEditUser();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请扫描所需的运行时权限
     */
    private void requestScanPermission() {
        // Asks for storage read/write and camera together. The listener's no-argument onGranted is
        // the only path to startVinScan; the per-permission callbacks only log.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        requestRunTimePermission(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                //所有权限授权成功
                j.b("所有权限授权成功");
                startVinScan();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                for (String permission : grantedPermission) {
                    j.b(permission + "权限请求成功-----");
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String permission : deniedPermission) {
                    j.b(permission + "权限请求失败++++++");
                }
                // A denial shows a toast and does not start the scan.
                ToastUtils.show("缺少必要权限，此功将无法使用！");
            }

            @Override
            public void onReject() {//用户拒绝但为选择不再提示
                j.b("用户拒绝但为点击不再提示++++++");
                // Shows the permission_hint string in a dialog instead of requesting again.
                PublicMethodUtils.showNoCallDialog(AddAndEditUserActivity.this, getString(R.string.permission_hint));
            }
        });
    }

    /**
     * 扫描车辆VIN码
     */
    private void startVinScan() {
        // The scan result is read as JSON with "type" and "code" keys. Type "1" writes the code
        // into the VIN field, which starts a lookup through the watcher if it is 17 characters
        // long. Type "2" is ignored, and any other type shows a toast. A missing key throws
        // JSONException, which is printed with no toast.
        PublicMethodUtils.ScanVin(AddAndEditUserActivity.this, new PublicMethodUtils.Vin() {
            @Override
            public void vin(String vin) {
                try {
                    JSONObject jsonObject = new JSONObject(vin);
                    if (jsonObject.getString("type").equals("1")) {
                        etAddAndEditInputCarNum.setText(jsonObject.getString("code"));
                        etAddAndEditInputCarNum.setSelection(etAddAndEditInputCarNum.getText().toString().length());
                    } else if (jsonObject.getString("type").equals("2")) {//二维码扫描不做处理
                    } else {
                        ToastUtils.show("识别失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据VIN码查询车辆信息
     */
    private void queryVinInfo(String vincode) {
        // The body is parsed twice: once as a JSONObject to read "code", and again with Gson into
        // VinInfoBean when the fields are filled. Code "1" fills the fields, "1001" shows a
        // message and logs out, and any other code shows the server's msg.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("vincode", vincode);
        OkGoUtil.post("https://api.service.example/v1/car/getInfoByVincode", params, new e_2() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(com.d.a.j.f<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.e());
                    if (jsonObject.getString("code").equals("1")) {//请求成功
                        if (shouldFillCarInfo) {
                            VinInfoBean vinInfoBean = new Gson().fromJson(response.e(), VinInfoBean.class);
                            // typename and fullname are joined with no separator; for example "A"
                            // and "B" become "AB".
                            etAddAndEditCarModel.setText(vinInfoBean.getData().getInfo().getTypename() + vinInfoBean.getData().getInfo().getFullname());
                            etAddAndEditCarModel.setSelection(etAddAndEditCarModel.getText().toString().length());
                            // As in loadUserInfo, a brand_id of "0" keeps whatever brand was
                            // already chosen.
                            if (!vinInfoBean.getData().getInfo().getBrand_id().equals("0")) {
                                carBrandId = vinInfoBean.getData().getInfo().getBrand_id();
                                tvAddAndEditCarType.setText(vinInfoBean.getData().getInfo().getBrand());
                                GlideUtil.loadNormalImg(AddAndEditUserActivity.this, vinInfoBean.getData().getInfo().getBrand_logo(), ivAddAndEditCarType);
                            }
                        } else {
                            shouldFillCarInfo = true;
                        }
                    } else if (jsonObject.getString("code").equals("1001")) {
                        // optString returns "" for a missing msg, so the fallback text is shown
                        // instead of an exception.
                        if (jsonObject.optString("msg").length() > 0) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        } else {
                            ToastUtils.show("登录状态过期，请重新登录！");
                        }
                        // Logout happens after the toast whichever message was shown.
                        App.logout();//退出账号
                    } else {
                        if (jsonObject.getString("msg") != null) {
                            ToastUtils.show(jsonObject.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.d.a.j.f<String> response) {
                super.onError(response);
                // A failed request is split into no network, judged against the current activity,
                // and any other error, which logs and shows a lookup-failed toast.
                if (!NetWorkUtil.isNetworkConnected(App.getCurrentActivity())) {
                    ToastUtils.show("网络连接异常 !");
                } else {//请求失败
                    j.b("请求数据失败 !");
                    ToastUtils.show("VIN码查询失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so other results leave the brand untouched. A match replaces
        // carBrandId from any earlier source with the picker's brandId, brandName and brandImg
        // extras.
        if (resultCode == 888 && requestCode == 666) {
            carBrandId = data.getStringExtra("brandId");
            tvAddAndEditCarType.setText(data.getStringExtra("brandName"));
            GlideUtil.loadNormalImg(AddAndEditUserActivity.this, data.getStringExtra("brandImg"), ivAddAndEditCarType);
        }
    }


    /**
     * 提交添加用户
     */
    private void submitAddUser() {
        // Checks run in order and the first failure returns. Example: with the new-energy flag on,
        // a 7-character plate fails the length check and nothing is sent. Phone, VIN, model and
        // mileage are optional and are sent trimmed, possibly empty.
        if (inputViewAddAndEdit.getNumber().length() == 0) {
            ToastUtils.show("请输入车牌号");
            return;
        }
        if (isNewEnergyPlate) {
            if (!(inputViewAddAndEdit.getNumber().length() == 8)) {
                ToastUtils.show("请输入正确的车牌号");
                return;
            }
        } else {
            if (!(inputViewAddAndEdit.getNumber().length() == 7)) {
                ToastUtils.show("请输入正确的车牌号");
                return;
            }
        }

        if (etAddAndEditNickName.getText() == null || etAddAndEditNickName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入车主称谓");
            return;
        }

        LinkedHashMap<String, String> userInfo = new LinkedHashMap<>();
        // The plate is sent under the key "name" exactly as the input view returns it, without
        // trimming.
        userInfo.put("name", inputViewAddAndEdit.getNumber());
        userInfo.put("customer_name", etAddAndEditNickName.getText().toString().trim());
        userInfo.put("customer_mobile", etAddAndEditPhoneNum.getText().toString().trim());
        userInfo.put("vincode", etAddAndEditInputCarNum.getText().toString().trim());
        userInfo.put("car_brand_id", carBrandId);
        userInfo.put("car_model", etAddAndEditCarModel.getText().toString().trim());
        userInfo.put("mileage", etAddAndEditInputKm.getText().toString().trim());
        postAddUser(userInfo);
    }

    /**
     * 发起添加客户请求，提交数据到服务器
     *
     * @param user 用户数据
     */
    private void postAddUser(LinkedHashMap user) {
        OkGoUtil.post("https://api.service.example/v1/customer/add", user, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                ToastUtils.show("添加成功");
                Intent addUserSuccessIntent = new Intent();
                AddAndEditUserActivity.this.setResult(4444, addUserSuccessIntent);
                AddAndEditUserActivity.this.finish();
            }

            @Override
            public void myFailure(String response) {

            }

            @Override
            public void againRequest() {
                postAddUser(user);
            }
        });
    }

    /**
     * 编辑用户信息
     */
    private void submitEditUser() {
        // Only the name is validated here. The plate is neither checked nor sent; the record is
        // identified by the "userId" extra.
        if (etAddAndEditNickName.getText() == null || etAddAndEditNickName.getText().toString().trim().length() == 0) {
            ToastUtils.show("请输入车主称谓");
            return;
        }
        LinkedHashMap<String, String> userInfo = new LinkedHashMap<>();
        userInfo.put("id", getIntent().getStringExtra("userId"));
        userInfo.put("customer_name", etAddAndEditNickName.getText().toString().trim());
        userInfo.put("customer_mobile", etAddAndEditPhoneNum.getText().toString().trim());
        userInfo.put("vincode", etAddAndEditInputCarNum.getText().toString().trim());
        userInfo.put("car_brand_id", carBrandId);
        userInfo.put("car_model", etAddAndEditCarModel.getText().toString().trim());
        userInfo.put("mileage", etAddAndEditInputKm.getText().toString().trim());
        postEditUser(userInfo);
    }


    /**
     * 发送编辑请求
     *
     * @param user 用户信息
     */
    private void postEditUser(LinkedHashMap user) {
        // Mirrors postAddUser: a retry resends the same map, and success returns 4444 and
        // finishes.
        OkGoUtil.post("https://api.service.example/v1/customer/edit", user, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                ToastUtils.show("修改成功");
                Intent editUserSuccessIntent = new Intent();
                AddAndEditUserActivity.this.setResult(4444, editUserSuccessIntent);
                AddAndEditUserActivity.this.finish();
            }

            @Override
            public void myFailure(String response) {

            }

            @Override
            public void againRequest() {
                postEditUser(user);
            }
        });
    }


    /**
     * 删除用户请求
     */
    private void deleteUser() {
        // Success returns the same 4444 as add and edit, so the caller cannot tell from the code
        // which action happened.
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("id", getIntent().getStringExtra("userId"));
        OkGoUtil.post("http://api.service.example/v1/customer/delitem", info, new DialogCallBack() {
            @Override
            public void mySuccess(String response) {
                ToastUtils.show("删除成功");
                Intent deleteSuccessIntent = new Intent();
                AddAndEditUserActivity.this.setResult(4444, deleteSuccessIntent);
                AddAndEditUserActivity.this.finish();
            }

            @Override
            public void myFailure(String response) {

            }

            @Override
            public void againRequest() {
                deleteUser();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (numberKeyboard.d()) {
                numberKeyboard.b(this);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
