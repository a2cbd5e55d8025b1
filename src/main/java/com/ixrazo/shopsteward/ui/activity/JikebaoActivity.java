/*
 * Shows a QR code image with explanatory rich text, and lets the user save a snapshot of the QR
 * area to the gallery by long-pressing either save control. The QR image URL is read from
 * UserCache. When the cached value is empty, fetchConfig requests the shared config, writes every
 * config field it reads back into UserCache, and then loads the image. Saving always passes
 * through requestSavePermission, which calls saveQrcode only once the storage permissions are
 * granted.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.e.a.j;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集客宝二维码页面
 */

public class JikebaoActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_topBlack_cancel)
    RelativeLayout relativeTopBlackCancel;
    @BindView(R.id.tv_topBlack_title)
    TextView tvTopBlackTitle;
    @BindView(R.id.tv_jikebao_content)
    TextView tvJikebaoContent;
    @BindView(R.id.iv_jikebao_qrcode)
    ImageView ivJikebaoQrcode;
    @BindView(R.id.linear_jikebao_save)
    LinearLayout linearJikebaoSave;
    @BindView(R.id.iv_jikebao_save)
    ImageView ivJikebaoSave;
    @BindView(R.id.linear_jikebao_img)
    LinearLayout linearJikebaoImg;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jikebao);
        ButterKnife.bind(this);

        tvTopBlackTitle.setText("集客宝");

        setupViews();
    }

    /**
     * An empty cached URL triggers a network fetch, and the image is loaded when that response
     * arrives. A non-empty URL is loaded at once, with no request.
     */
    private void setupViews() {

        if (UserCache.getJikeQrcode().length()==0){
            fetchConfig();
        }else {
            GlideUtil.loadNormalImg(this,UserCache.getJikeQrcode(),ivJikebaoQrcode);
        }

        // White and highlighted spans are built as HTML font tags so that both colours fit in one
        // TextView. Html.fromHtml turns each br tag into a line break.
        tvJikebaoContent.setText(Html.fromHtml("<font color=\"#ffffff\">为了更加有利于传播和裂变,示例集客宝是基于微信开放平台搭建。<br>使用集客宝请移步</font><font color=\"#FAFF74\">“示例商城”</font><font color=\"#ffffff\">公众号，<br>大量模版可用，也可以定制个性化集客系统。<br>您可以使用店掌柜账号直接登录集客宝<br></font><font color=\"#FAFF74\">无需重复注册！</font>"));

        relativeTopBlackCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The container and its icon share the same long-press action. Returning true consumes the
        // event, so no ordinary click follows the long press.
        linearJikebaoSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                requestSavePermission();

                return true;
            }
        });

        ivJikebaoSave.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                requestSavePermission();
                return true;
            }
        });
    }

    /**
     * Write and read storage permissions are requested together. Only the no-argument onGranted
     * goes on to save. The list variant and onDenied do not save; onDenied shows a toast instead,
     * and onReject opens a dialog with the permission_hint string.
     */
    private void requestSavePermission() {
        requestRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                j.b("所有权限授权成功", new Object[0]);
                // 存储权限已获得，可以进行存储操作
                saveQrcode();

            }

            @Override
            public void onGranted(List<String> permissionList) {
                for (String permission : permissionList) {
                    j.b(permission + "权限请求成功-----", new Object[0]);
                }

            }

            @Override
            public void onDenied(List<String> deniedList) {
                for (String permission : deniedList) {
                    j.b(permission + "权限请求失败++++++", new Object[0]);
                }
                ToastUtils.show("缺少必要权限，此功将无法使用！");
            }

            @Override
            public void onReject() {
                j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                PublicMethodUtils.showNoCallDialog(JikebaoActivity.this, getString(R.string.permission_hint));
            }
        });
    }

    /**
     * The whole linearJikebaoImg container is rendered into the bitmap, so everything it holds is
     * captured along with the QR image.
     */
    private void saveQrcode() {

        Bitmap qrcode = PublicMethodUtils.viewConversionBitmap(linearJikebaoImg);
        int isSave = PublicMethodUtils.saveImageToGallery(this, qrcode);
        // Only a return value of 2 counts as success; every other value shows the failure toast.
        if (isSave == 2) {
            ToastUtils.show("保存成功");
        } else {
            ToastUtils.show("保存失败");
        }
    }

    /**
     * Posts an empty parameter map and stores nine cfg strings in UserCache, the same fields
     * LoginActivity stores. getString throws when a key is missing, so the setters after that key
     * and the image load are skipped, while the earlier values stay stored.
     */
    private void fetchConfig() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("https://api.carshop.example/v1/config/getcfg", params, new DialogCallBack(this) {
            @Override
            public void mySuccess(String s) {
                JSONObject object;
                try {
                    object = new JSONObject(s);
                    JSONObject cfg = object.getJSONObject("cfg");

                    UserCache.setServiceRule(cfg.getString("service_rule"));
                    UserCache.setInviteRule(cfg.getString("invite_rule"));
                    UserCache.setUserDealAds(cfg.getString("agreement_url"));
                    UserCache.setPrivacyAds(cfg.getString("privacy_url"));
                    UserCache.setDownPage(cfg.getString("downloadurl"));
                    UserCache.setMatterHint(cfg.getString("notice"));
                    UserCache.setInviteContent(cfg.getString("invite_content"));
                    UserCache.setJikeTxt(cfg.getString("jikebao"));
                    UserCache.setJikeQrcode(cfg.getString("sanheqrcode"));

                    // The image is loaded from the value just written to the cache, so the screen
                    // and UserCache show the same URL.
                    GlideUtil.loadNormalImg(JikebaoActivity.this, UserCache.getJikeQrcode(), ivJikebaoQrcode);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // Retrying calls fetchConfig again, which builds a fresh parameter map and
                // callback.
                fetchConfig();
            }
        });
    }
}
