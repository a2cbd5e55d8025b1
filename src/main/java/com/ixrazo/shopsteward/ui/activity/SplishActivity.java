/*
 * Shows the start screen, then decides where the app goes. The splash image comes from a
 * previously downloaded file or a bundled drawable. When both storage permissions are granted and
 * a start-page URL is set, a fresh copy is downloaded for later launches. Every path then reaches
 * checkProtocol: if the agreement has not been accepted, it requests the config, stores its texts
 * in UserCache and shows a full-screen agreement popup; otherwise it goes straight on.
 * enterNextPage, reached on acceptance or when the agreement is already accepted, opens the main
 * or login screen after a short delay, depending on whether a token is cached.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.d.a.b_2;
import com.e.a.j;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.a.AppConfig;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.DownloadUtil;
import com.ixrazo.shopsteward.utils.EncryptUtils;
import com.ixrazo.shopsteward.utils.UserCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SplishActivity extends TransparencyBarActivity {
    @BindView(R.id.iv_splish_bg)
    ImageView ivSplishBg;
    /**
     * Created with the activity on the main thread, so the runnables that enterNextPage posts run
     * there.
     */
    private Handler handler = new Handler();

    /**
     * These are only checked and never requested here; both must be granted for the start-page
     * refresh to run.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        // Binding must come before loadSplashImage, which sets the image on ivSplishBg.
        ButterKnife.bind(this);

        loadSplashImage();
    }

    private void loadSplashImage() {

        // A file that exists but has zero length falls back to the bundled drawable, so the image
        // view is never given an empty file.
        File pageImg = new File(AppConfig.startPageDir + "startpage.png");
        if (pageImg.exists() && pageImg.length() > 0) {
            ivSplishBg.setImageURI(Uri.fromFile(pageImg));
        } else {
            ivSplishBg.setImageDrawable(getResources().getDrawable(R.drawable.startpage));
        }

        // The image is already set above, so a download started here only changes what later
        // launches display.
        if (hasAllPermissions(this, permissions)) {
            // mkdirs creates startPageDir as well as the .nomedia entry inside it, which gives the
            // download a folder to write into.
            File file = new File(AppConfig.startPageDir, ".nomedia");
            if (!file.exists()) {
                file.mkdirs();
            }
            // Without a configured URL there is nothing to fetch, and the flow moves on at once.
            if (!TextUtils.isEmpty(AppConfig.startPageUrl)) {
                new DownloadUtil()
                        .download("StartPageUpdate", AppConfig.startPageDir, "startpage.png", AppConfig.startPageUrl, new DownloadUtil.Callback() {
                            // Success and failure both continue to checkProtocol, so a failed
                            // download never stalls the splash.
                            @Override
                            public void onSuccess(File file) {
                                j.b("下载开屏页完成", new Object[0]);
                                checkProtocol();
                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                j.b("下载开屏页失败", new Object[0]);
                                checkProtocol();
                            }
                        });
            } else {
                checkProtocol();
            }
        }else {
            checkProtocol();
        }

    }

    private void checkProtocol() {
        // An empty stored flag means the agreement was never accepted; the sure button below
        // stores a non-empty value, so later launches skip the request and the dialog.
        if (UserCache.getProtocol().length() == 0) {
            b_2
                    .b("https://backend.example/v1/config/getcfg")
                    .a("Connection", "close")
                    .a("Accept-Encoding", "identity")
                    .a(buildSignedParams(), new boolean[0])
                    .b(new DialogCallBack() {
                        @Override
                        public void mySuccess(final String response) {
                            // Parsing and popup building are posted to the UI thread, so the views
                            // are created and shown there whatever thread delivers the response.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A missing key throws JSONException, which is printed
                                        // and closes the splash. The protocol flag stays empty,
                                        // so the dialog is requested again on the next launch.
                                        final JSONObject jsonObject = new JSONObject(response).getJSONObject("cfg");
                                        // Each config text is stored before the popup is built, so
                                        // the texts are saved even if agreement_brief, read later,
                                        // is missing.
                                        UserCache.setServiceRule(jsonObject.getString("service_rule"));
                                        UserCache.setInviteRule(jsonObject.getString("invite_rule"));
                                        UserCache.setDownPage(jsonObject.getString("downloadurl"));
                                        UserCache.setMatterHint(jsonObject.getString("notice"));
                                        UserCache.setInviteContent(jsonObject.getString("invite_content"));
                                        UserCache.setJikeTxt(jsonObject.getString("jikebao"));
                                        UserCache.setJikeQrcode(jsonObject.getString("sanheqrcode"));
                                        View view = getLayoutInflater()
                                                .inflate(R.layout.dialog_protocol, null, false);
                                        // The trailing true makes it focusable, but
                                        // setFocusable(false) below overrides that.
                                        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                                        // A fully transparent ColorDrawable (value 0) leaves the
                                        // dialog layout as the only visible content.
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                        window.setTouchable(true);
                                        // With clipping off, the full-screen popup may extend past
                                        // the screen bounds, and the bottom offset lifts it by the
                                        // navigation bar height.
                                        window.setClippingEnabled(false);
                                        window.setOutsideTouchable(true);
                                        window.setFocusable(false);
                                        window.showAtLocation(ivSplishBg, Gravity.BOTTOM, 0,
                                                DensityUtil.getNavigationBarHeight(SplishActivity.this));
                                        TextView tvContent = view.findViewById(R.id.tv_protocol_content_dialog);

                                        tvContent.setText(jsonObject.getString("agreement_brief"));

                                        // Both link handlers read their URLs from the captured
                                        // config object only when tapped; a missing key is printed
                                        // and nothing opens.
                                        view
                                                .findViewById(R.id.tv_protocol_user_dialog)
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            startActivity(new Intent(SplishActivity.this, WebActivity.class)
                                                                    .putExtra("webTitle", "用户协议")
                                                                    .putExtra("webUrl", jsonObject.getString("agreement_url")));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });

                                        view
                                                .findViewById(R.id.tv_protocol_privacy_dialog)
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        try {
                                                            startActivity(new Intent(SplishActivity.this, WebActivity.class)
                                                                    .putExtra("webTitle", "隐私政策")
                                                                    .putExtra("webUrl", jsonObject.getString("privacy_url")));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });

                                        view
                                                .findViewById(R.id.tv_protocol_cancel_dialog)
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Declining dismisses the popup, finishes every
                                                        // tracked activity and ends the process, so the flag
                                                        // stays empty and the dialog returns on the next
                                                        // launch.
                                                        window.dismiss();
                                                        App.finishAllActivities();
                                                        System.exit(0);
                                                    }
                                                });

                                        view
                                                .findViewById(R.id.tv_protocol_sure_dialog)
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        window.dismiss();
                                                        // Stored before moving on, so a later launch takes
                                                        // the else branch of checkProtocol.
                                                        UserCache.setProtocol("yes");
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                enterNextPage();
                                                            }
                                                        });

                                                    }
                                                });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        finish();
                                    }

                                }
                            });

                        }

                        @Override
                        public void myFailure(String error) {

                        }

                        @Override
                        public void againRequest() {
                            // Retries the whole check, which re-reads the flag and builds the
                            // signed parameters afresh.
                            checkProtocol();
                        }
                    });
        } else {
            enterNextPage();
        }
    }

    /**
     * Sorts the entries of params by key, writes each as its key followed by '=' and its value,
     * appends the salt, and stores the lowercase MD5 hex of that string under sign. For example,
     * entries b=2 and a=1 would give a=1b=2 followed by the salt. The returned map keeps its
     * entries in insertion order, with sign added last.
     */
    private LinkedHashMap<String, String> buildSignedParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        FormBody.Builder paramsBuild = new FormBody.Builder();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null) {
                continue;
            }
            paramsBuild.add(key, value);
        }
        //首先对参数通过key的字母顺序来进行排序
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(
                params.entrySet());
        // Keys are compared with String.compareTo, so the order follows UTF-16 code units and
        // uppercase letters sort before lowercase.
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1,
                               Map.Entry<String, String> o2) {
                return (o1.getKey()).compareTo(o2.getKey());
            }

        });
        //把排序好的键值对重新赋给Map
        LinkedHashMap<String, String> newhashmap = new LinkedHashMap<String, String>();
        for (int i = 0; i < infoIds.size(); i++) {
            if (i == 0) {
                // The value is stored with a leading '=', so concatenating key and value yields
                // key=value with no separator between pairs.
                newhashmap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            } else {
                newhashmap.put(infoIds.get(i).getKey(), "=" + infoIds.get(i).getValue());
            }
        }
        //然后把Map里面的内容拼装,加盐后做一次Md5
        final Iterator<Map.Entry<String, String>> iter1 = newhashmap.entrySet().iterator(); //遍历map
        StringBuffer sb = new StringBuffer();
        while (iter1.hasNext()) {
            final Map.Entry<String, String> entry1 = iter1.next();  //获取map的每一个元素
            final String key1 = entry1.getKey();
            final String value1 = entry1.getValue();

            sb.append(key1 + value1);

        }
        // The digest covers the sorted string, but sign itself is added to params afterwards, so
        // it is never part of its own input.
        String sign = EncryptUtils.encryptMD5ToString(sb.toString() + "YOUR_SIGN_SALT").toLowerCase();
        params.put("sign", sign);

        return params;
    }

    private void enterNextPage() {
        App.initUmeng();
        // A non-empty cached token leads to MainActivity and an empty one to LoginActivity, either
        // way after 600 ms; finish removes the splash so back does not return to it.
        if (UserCache.getToken().length() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(MainActivity.class);
                    finish();
                }
            }, 600);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }, 600);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key is passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //什么都不做，实现点击返回键无效
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission reported as denied; an empty array returns true.
        for (String perm : permissions) {
            if (lacksPermission(context, perm)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否缺少权限
     */
    private static boolean lacksPermission(Context context, String permission) {
        // Compares against PERMISSION_DENIED, so any other result counts as granted.
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
