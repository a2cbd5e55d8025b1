/*
 * Shows the signed-in user's profile. Each time the screen comes to the foreground it posts a
 * request for the user's info. From the JSON reply it fills the nickname, avatar and mobile views
 * and copies the nickname, uid and invite code into UserCache. ButterKnife routes clicks on the
 * back bar, the nickname row and the password row to mClick. The nickname row hands the nickname
 * now on screen to ChangeNickNameActivity, and onResume reloads on return so a change made there
 * appears.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//个人资料
public class MeDataActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.linear_meData_changeIco)
    LinearLayout linearMeDataChangeIco;
    @BindView(R.id.linear_meData_changeNickName)
    LinearLayout linearMeDataChangeNickName;
    @BindView(R.id.linear_meData_changePwd)
    LinearLayout linearMeDataChangePwd;
    @BindView(R.id.iv_meData_ico)
    ImageView ivMeDataIco;
    @BindView(R.id.tv_meData_nickName)
    TextView tvMeDataNickName;
    @BindView(R.id.tv_meData_loginName)
    TextView tvMeDataLoginName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_data);
        // bind must follow setContentView because the ids are looked up in the layout just set;
        // until it runs every @BindView field is null.
        ButterKnife.bind(this);
        tvTopTitle.setText("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the profile each time the user comes back
        // from another screen.
        loadUserInfo();
    }

    private void loadUserInfo(){
        // Empty map, so the post carries no form fields.
        LinkedHashMap<String,String> paramsMap=new LinkedHashMap<>();

        OkGoUtil.post("http://api.shop.example/v1/user/getInfoByToken" , paramsMap, new CommonCallBack() {
            @Override
            public void mySuccess(String response) {
                try {
                    // Any missing key makes getString throw JSONException, which skips the lines
                    // after it. For example, if "avatar" is missing, the nickname view, cached
                    // nickname, uid and invite code are updated, but the image and mobile keep
                    // their old values.
                    JSONObject object=new JSONObject(response);
                    tvMeDataNickName.setText(object.getString("nickname"));
                    UserCache.setNickname(object.getString("nickname"));
                    UserCache.setUid(object.getString("uid"));
                    UserCache.setInviteCode(object.getString("invitecode"));
                    GlideUtil.loadNormalImg(MeDataActivity.this,object.getString("avatar"),ivMeDataIco);
                    tvMeDataLoginName.setText(object.getString("mobile"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String msg) {

            }

            @Override
            public void againRequest() {
                // Starts a whole new load with a new callback; how often it retries is up to the
                // CommonCallBack code that calls againRequest.
                loadUserInfo();
            }
        });
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_meData_changeIco, R.id.linear_meData_changeNickName, R.id.linear_meData_changePwd})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_meData_changeNickName:
                // Sends the text on screen, which is the last loaded nickname, or the layout's
                // default if no load has finished yet.
                startActivity(new Intent(MeDataActivity.this, ChangeNickNameActivity.class).
                        putExtra("nickName", tvMeDataNickName.getText().toString()));
                break;
            case R.id.linear_meData_changePwd:
                PublicMethodUtils.showChangePwdDialog(this);
                break;
        }
    }
}
