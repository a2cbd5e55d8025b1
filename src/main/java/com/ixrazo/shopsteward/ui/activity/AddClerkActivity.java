/*
 * Lets the user create a staff account or edit an existing one, chosen by the intent extra "type".
 * The value "add" hides the delete button; any other value enters edit mode, fetches the record
 * named by the "staffId" extra and fills the form. Saving validates the form, builds an ordered
 * parameter map and posts it, while delete first asks for confirmation. staffType is shared state,
 * set either by the fetched record or by the role dialog, and saving is refused while it is empty.
 * A successful add, edit or delete sets result code 2222 and finishes.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.SelectStaffAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddClerkActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_addClerk_name)
    EditText etAddClerkName;
    @BindView(R.id.et_addClerk_phone)
    EditText etAddClerkPhone;
    @BindView(R.id.et_addClerk_pwd)
    EditText etAddClerkPwd;
    @BindView(R.id.linear_addClerk_select)
    LinearLayout linearAddClerkSelect;
    @BindView(R.id.tv_addClerk_type)
    TextView tvAddClerkType;
    @BindView(R.id.tv_addClerk_save)
    TextView tvAddClerkSave;
    @BindView(R.id.tv_addClerk_delete)
    TextView tvAddClerkDelete;

    /**
     * Starts empty so that validation can tell no role has been chosen yet. The role dialog writes
     * "1" or "2" here.
     */
    private String staffType="";//员工类型，是店长还是店员，1是店长

    /**
     * Decides the title, the password hint, whether the delete button is visible, and which save
     * path runs.
     */
    private boolean addMode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clerk);
        ButterKnife.bind(this);
        // Only the exact string "add" selects add mode.
        addMode=getIntent().getStringExtra("type").equals("add");
        if(addMode){
            tvAddClerkDelete.setVisibility(View.GONE);
            tvTopTitle.setText("添加店员");
            etAddClerkPwd.setHint("请输入初始密码");
        }else{
            tvAddClerkDelete.setVisibility(View.VISIBLE);
            tvTopTitle.setText("编辑店员");
            // In edit mode the password may be left blank. prepareEdit does not check it and still
            // sends it, as an empty string in that case.
            etAddClerkPwd.setHint("如需修改密码请输入");
            loadStaffInfo();
        }
    }

    /**
     * Fetches the record for the staffId extra and fills in the name, phone and role. Each cursor
     * is moved to the end of the filled text so that typing continues after it. A retry from the
     * callback calls this method again with the same id.
     */
    private void loadStaffInfo() {
        LinkedHashMap<String ,String> map=new LinkedHashMap<>();
        map.put("id",getIntent().getStringExtra("staffId"));
        OkGoUtil.post("http://api.service.example/v1/tradeadmin/getinfo", map, new DialogCallBack(this) {
            @Override
            public void mySuccess(String json) {
                try {
                    JSONObject object=new JSONObject(json);
                    JSONObject staffObject=object.getJSONObject("tradeadmin");
                    etAddClerkName.setText(staffObject.getString("nickname"));
                    etAddClerkName.setSelection(etAddClerkName.getText().toString().length());
                    etAddClerkPhone.setText(staffObject.getString("mobile"));
                    etAddClerkPhone.setSelection(etAddClerkPhone.getText().toString().length());
                    // Any value other than "1" is shown as a clerk. staffType keeps the server's
                    // raw value, though, and sends it back unchanged on save.
                    staffType=staffObject.getString("type");
                    if(staffType.equals("1")){
                        tvAddClerkType.setText("店长");
                    }else{
                        tvAddClerkType.setText("店员");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void againRequest() {
                loadStaffInfo();
            }

            @Override
            public void myFailure(String json) {

            }
        });
    }

    /**
     * One handler serves all four clickable views, dispatched by view id. ButterKnife wires it
     * through the binding class.
     */
    @OnClick({R.id.relative_top_cancel,R.id.linear_addClerk_select,R.id.tv_addClerk_save,R.id.tv_addClerk_delete})
    void mClick(View v){
        switch (v.getId()){
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_addClerk_select:
                showTypeDialog();
                break;
            case R.id.tv_addClerk_save:
                if(addMode){
                    prepareAdd();
                }else{
                    prepareEdit();
                }
                break;
            case R.id.tv_addClerk_delete:
                //删除员工
                PublicMethodUtils.showSureDialog(this, "您确认删除该员工？删除后该员工账号资料将不可恢复。", new PublicMethodUtils.SureDialog() {
                    @Override
                    public void sureDialog() {
                        deleteStaff();
                    }
                });
                break;
        }
    }

    /**
     * Checks the fields in order and toasts only the first problem: name, then phone, then
     * password, then role. Input is trimmed before checking and sending, so a name of only spaces
     * counts as empty. The phone number is sent both as username and as mobile.
     */
    private void prepareAdd() {
        if(etAddClerkName.getText()==null||etAddClerkName.getText().toString().trim().length()==0){
            ToastUtils.show("请输入姓名");
        }else if(etAddClerkPhone.getText()==null||etAddClerkPhone.getText().toString().trim().length()==0){
            ToastUtils.show("请输入手机号");
        }else if(etAddClerkPwd.getText()==null||etAddClerkPwd.getText().toString().trim().length()==0){
            ToastUtils.show("请输入密码");
        }else if(staffType.length()==0){
            ToastUtils.show("请选择人员身份");
        }else{
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("username", etAddClerkPhone.getText().toString().trim());
            map.put("nickname", etAddClerkName.getText().toString().trim());
            map.put("mobile", etAddClerkPhone.getText().toString().trim());
            map.put("password",etAddClerkPwd.getText().toString().trim());
            map.put("type", staffType);
            addStaff(map);
        }
    }

    /**
     * The map is final so the retry callback can resend exactly the same parameters.
     */
    private void addStaff(final LinkedHashMap map) {
        OkGoUtil.post("https://api.service.example/v1/tradeadmin/add", map, new DialogCallBack(this) {
            @Override
            public void mySuccess(String json) {
                ToastUtils.show("添加成功");
                Intent intent=new Intent();
                // Result code 2222 with an empty intent is the same for add, edit and delete. A
                // caller watching for it learns that the staff data changed.
                setResult(2222,intent);
                finish();
            }

            @Override
            public void againRequest() {
                addStaff(map);
            }

            @Override
            public void myFailure(String json) {

            }
        });
    }

    /**
     * Runs the same checks as prepareAdd minus the password. The staffId extra takes the place of
     * username as the record key.
     */
    private void prepareEdit() {
        if(etAddClerkName.getText()==null||etAddClerkName.getText().toString().trim().length()==0){
            ToastUtils.show("请输入姓名");
        }else if(etAddClerkPhone.getText()==null||etAddClerkPhone.getText().toString().trim().length()==0){
            ToastUtils.show("请输入手机号");
        }else if(staffType.length()==0){
            ToastUtils.show("请选择人员身份");
        }else{
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("id",getIntent().getStringExtra("staffId"));
            map.put("nickname", etAddClerkName.getText().toString().trim());
            map.put("mobile", etAddClerkPhone.getText().toString().trim());
            map.put("password",etAddClerkPwd.getText().toString().trim());
            map.put("type", staffType);
            editStaff(map);
        }
    }

    private void editStaff(final LinkedHashMap map) {
        OkGoUtil.post("https://api.service.example/v1/tradeadmin/edit", map, new DialogCallBack(this) {
            @Override
            public void mySuccess(String json) {
                ToastUtils.show("修改成功");
                Intent intent=new Intent();
                setResult(2222,intent);
                finish();
            }

            @Override
            public void againRequest() {
                editStaff(map);
            }

            @Override
            public void myFailure(String json) {

            }
        });
    }

    /**
     * Sends only the staffId extra. A retry from the callback repeats the whole call.
     */
    private void deleteStaff() {
        LinkedHashMap<String ,String> map=new LinkedHashMap<>();
        map.put("id",getIntent().getStringExtra("staffId"));
        OkGoUtil.post("http://api.service.example/v1/tradeadmin/delitem", map, new DialogCallBack(this) {
            @Override
            public void mySuccess(String json) {
                ToastUtils.show("删除成功");
                Intent intent=new Intent();
                setResult(2222,intent);
                finish();
            }

            @Override
            public void againRequest() {
                deleteStaff();
            }

            @Override
            public void myFailure(String json) {

            }
        });
    }

    /**
     * Shows a bottom dialog listing the two roles. Picking one sets both the label and staffType,
     * then closes the dialog.
     */
    private void showTypeDialog(){
        View view= LayoutInflater.from(this).inflate(R.layout.pop_select_staff,null);
        final MyBottomDialog typeDialog=new MyBottomDialog(this,view);
        // The width is written through the window's layout attributes so the dialog spans the full
        // screen width from DensityUtil.
        WindowManager.LayoutParams lp=typeDialog.getWindow().getAttributes();
        lp.width= DensityUtil.getScreenWidth(this);
        typeDialog.getWindow().setAttributes(lp);
        typeDialog.setCancelable(true);
        typeDialog.show();
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recycler_selectStaff_pop);
        final List<String> types=new ArrayList<>();
        types.add("店长");
        types.add("店员");
        SelectStaffAdapter adapter=new SelectStaffAdapter(types);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvAddClerkType.setText(types.get(position));
                // Position 0 is the first entry, 店长, and maps to "1", matching the check in
                // loadStaffInfo. Position 1, 店员, maps to "2".
                if(position==0){
                    staffType="1";
                }else{
                    staffType="2";
                }
                typeDialog.dismiss();
            }
        });
        // Cancel closes the dialog and leaves staffType and the label as they were.
        view.findViewById(R.id.tv_selectStaff_cancel_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeDialog .dismiss();
            }
        });

    }
}
