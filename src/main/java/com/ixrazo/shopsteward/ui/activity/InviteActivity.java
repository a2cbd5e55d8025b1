/*
 * Shows an invite screen with a shareable image area, the user's invite code drawn one character
 * per cell, and rule and content text. The rule and content text and the invite code come from
 * UserCache when cached, and otherwise from a server request whose result is written back into
 * UserCache before being shown. The two images load only from cached URLs. The invite button asks
 * for storage permissions and only then opens a bottom sheet that shares a snapshot of
 * linearInviteImg or saves it to the gallery. The progressDialog field is shared by
 * shareToPlatform, the share callbacks and onStop, and each path that dismisses it also resets it
 * to null.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.e.a.j;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyBottomDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends TransparencyBarActivity {

    @BindView(R.id.iv_invite_qrCode)
    ImageView ivInviteQrCode;
    @BindView(R.id.view_invite_tag)
    View viewInviteTag;
    @BindView(R.id.linear_invite_img)
    LinearLayout linearInviteImg;
    @BindView(R.id.tv_invite_invite)
    TextView tvInviteInvite;
    @BindView(R.id.linear_invite_code)
    LinearLayout linearInviteCode;
    @BindView(R.id.tv_invite_rule)
    TextView tvInviteRule;
    @BindView(R.id.iv_invite_showImg)
    ImageView ivInviteShowImg;
    @BindView(R.id.linear_invite_rule)
    LinearLayout linearInviteRule;
    @BindView(R.id.relative_invite_cancel)
    RelativeLayout relativeInviteCancel;
    @BindView(R.id.tv_invite_record)
    TextView tvInviteRecord;
    @BindView(R.id.tv_invite_content)
    TextView tvInviteContent;
    /**
     * Created lazily by initProgressDialog and set back to null whenever it is dismissed, so each
     * share attempt builds a new dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // The rule panel is placed from viewInviteTag.getTop(), which only has a meaningful value
        // once layout has run; posting the work 200 ms later gives the first layout pass time to
        // finish, and the panel stays hidden until then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearInviteRule.getLayoutParams();
                layoutParams.topMargin = viewInviteTag.getTop();
                linearInviteRule.setLayoutParams(layoutParams);
                linearInviteRule.setVisibility(View.VISIBLE);
            }
        }, 200);
        loadInviteImages();
        // Cached text is used only when both the rule and the content are non-empty; if either is
        // empty, the whole config is fetched again.
        if (UserCache.getInviteRule().length() > 0 && UserCache.getInviteContent().length() > 0) {
            tvInviteRule.setText(UserCache.getInviteRule());
            tvInviteContent.setText(UserCache.getInviteContent());
        } else {
            fetchConfig();
        }
    }

    /**
     * Requests the app config, stores seven of its string fields into UserCache, and then shows
     * the rule and content from the cache.
     */
    private void fetchConfig() {
        OkGoUtil.post("https://backend.example/v1/config/getcfg", new LinkedHashMap<String, String>(), new DialogCallBack(this) {
            @Override
            public void mySuccess(String responseStr) {
                try {
                    // The values sit inside a nested "cfg" object. getString throws when a key is
                    // absent, so a missing key skips every later setter and leaves both text views
                    // unchanged.
                    JSONObject jsonObject = new JSONObject(responseStr).getJSONObject("cfg");
                    UserCache.setServiceRule(jsonObject.getString("service_rule"));
                    UserCache.setInviteRule(jsonObject.getString("invite_rule"));
                    UserCache.setDownPage(jsonObject.getString("downloadurl"));
                    UserCache.setMatterHint(jsonObject.getString("notice"));
                    UserCache.setInviteContent(jsonObject.getString("invite_content"));
                    UserCache.setJikeTxt(jsonObject.getString("jikebao"));
                    UserCache.setJikeQrcode(jsonObject.getString("sanheqrcode"));
                    tvInviteRule.setText(UserCache.getInviteRule());
                    tvInviteContent.setText(UserCache.getInviteContent());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String responseStr) {

            }

            @Override
            public void againRequest() {
                // A retry issues the whole config request again through a new callback.
                fetchConfig();
            }
        });
    }

    //加载跟邀请相关的图片
    private void loadInviteImages() {
        // An empty cached URL skips loading, and the image view keeps whatever the layout gives
        // it.
        if (UserCache.getInviteImg().length() > 0) {
            GlideUtil.loadNormalImg(this, UserCache.getInviteImg(), ivInviteShowImg);
        }
        if (UserCache.getDownPage().length() > 0) {
            // The QR code image view is filled from the cached download-page value.
            GlideUtil.loadNormalImg(this, UserCache.getDownPage(), ivInviteQrCode);
        }
        fetchUserInfo();
    }

    /**
     * Uses the cached invite code when there is one. Otherwise it loads the user record by token,
     * caches the nickname, uid and invite code, and renders the code only if the server returned a
     * non-empty one.
     */
    private void fetchUserInfo() {
        if (UserCache.getInviteCode().length() > 0) {
            showInviteCode();
        } else {
            OkGoUtil.post("https://backend.example/v1/user/getInfoByToken", new LinkedHashMap<String, String>(), new DialogCallBack() {
                @Override
                public void mySuccess(String responseStr) {
                    try {
                        // Unlike the config response, these keys are read from the top level of
                        // the JSON.
                        JSONObject jsonObject = new JSONObject(responseStr);
                        UserCache.setNickname(jsonObject.getString("nickname"));
                        UserCache.setUid(jsonObject.getString("uid"));
                        UserCache.setInviteCode(jsonObject.getString("invitecode"));
                        if (UserCache.getInviteCode().length() > 0) {
                            showInviteCode();
                        } else {
                            // The empty code has already replaced the cache, so the next time the
                            // screen opens it requests the code again.
                            ToastUtils.show("获取邀请码失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void myFailure(String responseStr) {

                }

                @Override
                public void againRequest() {
                    fetchUserInfo();
                }
            });
        }
    }

    /**
     * Inflates one addview_invite_code cell per character, in order: a code "A7K2" yields four
     * cells showing "A", "7", "K" and "2". Cells are appended to whatever linearInviteCode already
     * holds.
     */
    private void showInviteCode() {
        char[] codeList = UserCache.getInviteCode().toCharArray();
        for (char code : codeList) {
            // Inflating with a null parent drops the cell root's XML layout params, so addView
            // gives it the container's default params.
            View view = getLayoutInflater().inflate(R.layout.addview_invite_code, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_addViewInviteCode);
            textView.setText(String.valueOf(code));
            linearInviteCode.addView(view);
        }
    }

    /**
     * Handles the three ids listed here. The binding class wires them through debouncing
     * listeners, so a second tap arriving immediately after the first is ignored.
     */
    @OnClick({R.id.tv_invite_invite, R.id.tv_invite_record, R.id.relative_invite_cancel})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_invite_cancel:
                finish();
                break;
            case R.id.tv_invite_invite:
                requestStoragePermission();
                break;
            case R.id.tv_invite_record:
                startActivity(InviteRecordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 需要文件存储权限：保存图片至本地相册
     */
    private void requestStoragePermission() {
        // Both storage permissions are requested together. Only the no-argument onGranted opens
        // the share dialog; the list variant just iterates the granted names, and the deny path
        // shows a toast instead.
        requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                j.b("所有权限授权成功", new Object[0]);
                showShareDialog();
            }

            @Override
            public void onGranted(List<String> grantedPermission) {
                for (String s : grantedPermission) {
                    j.b(s + "权限请求成功-----", new Object[0]);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                for (String s : deniedPermission) {
                    j.b(s + "权限请求失败++++++", new Object[0]);
                }
                ToastUtils.show("缺少必要权限，此功将无法使用！");
            }

            @Override
            public void onReject() {
                j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                // The reject path shows a dialog built from the permission_hint string rather than
                // a toast.
                PublicMethodUtils.showNoCallDialog(InviteActivity.this, getString(R.string.permission_hint));
            }
        });
    }

    /**
     * Builds a full-width bottom dialog with three actions. The two share actions close the dialog
     * first, and they share only when PublicMethodUtils.isWeixinAvilible returns true; otherwise
     * they show a toast.
     */
    private void showShareDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_share, null);
        final MyBottomDialog dialog = new MyBottomDialog(this, view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Applied to the window attributes before show, so the sheet spans the screen width.
        layoutParams.width = DensityUtil.getScreenWidth(this);//dialog满屏宽度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.show();
        //微信好友
        view.findViewById(R.id.tv_inviteShare_wx_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (PublicMethodUtils.isWeixinAvilible(InviteActivity.this)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show("请安装微信后分享");
                }
            }
        });
        //微信朋友圈
        view.findViewById(R.id.tv_inviteShare_pyq_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (PublicMethodUtils.isWeixinAvilible(InviteActivity.this)) {
                    shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show("请安装微信后分享");
                }
            }
        });
        //保存图片
        view.findViewById(R.id.tv_inviteShare_save_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves a fresh bitmap rendering of linearInviteImg, not either loaded URL. Only a
                // return value of 2 counts as success; any other result shows the failure toast.
                // Unlike the share actions, this one closes the dialog after the work is done.
                if (PublicMethodUtils.saveImageToGallery(InviteActivity.this, PublicMethodUtils.viewConversionBitmap(linearInviteImg)) == 2) {
                    ToastUtils.show("保存成功");
                } else {
                    ToastUtils.show("保存失败");
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Once the activity stops, the spinner is dismissed so it is not left showing. Nulling the
        // field makes initProgressDialog build a new one next time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initProgressDialog() {
        // A dialog is built only when none exists. It cannot be cancelled by back or by an outside
        // touch, so it stays up until a share callback or onStop dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setCanceledOnTouchOutside(false);//点击外部不消失
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(0);
            progressDialog.setMessage("正在加载分享资源...");
        }
    }

    private void shareToPlatform(SHARE_MEDIA media) {
        initProgressDialog();
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The same snapshot bitmap backs both the shared image and its thumbnail.
        Bitmap bitmap = PublicMethodUtils.viewConversionBitmap(linearInviteImg);
        UMImage thumbImage = new UMImage(this, bitmap);
        UMImage shareImg = new UMImage(this, bitmap);
        shareImg.setThumb(thumbImage);
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(shareImg)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Created at construction, so it exists before any share starts. onStart leaves the spinner
     * up. onResult, onError and onCancel each dismiss it, clear the field and show a toast, and
     * onError includes the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            j.b("开始分享 ---  分享平台：" + share_media.getName(), new Object[0]);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            j.b("分享失败：" + t.getMessage(), new Object[0]);
            ToastUtils.show("分享失败: " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtils.show("取消分享");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing every activity result to UMShareAPI lets the share SDK finish shares that came
        // back through another activity and report the outcome to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
