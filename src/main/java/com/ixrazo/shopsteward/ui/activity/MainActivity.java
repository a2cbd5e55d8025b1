/*
 * Runs the home screen. On creation it applies a server-supplied color and image style and
 * requests a session token. On each resume it refreshes the nickname, the trial and expiry badges
 * and, for owner accounts, a pending-payment count. User info, config and version checks run when
 * App.needLogin is set, and user info also reloads after a PaySucceedEvent; the user info response
 * chooses the owner or staff button panel and writes VIP and expiry flags to UserCache, which the
 * click handlers read to gate scanning and the oil brand list. A scan needs runtime permissions
 * and a token, so the path is permission grant, then a token request if none is held yet, then the
 * scan, then ReadyExamineActivity. An update APK is installed only when its package name and
 * signature set match the running app.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.a.d_2;
import com.app.hubert.guide.a.e_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.a.b_2;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.config.AppConfig;
import com.ixrazo.shopsteward.adapter.SelectOilBrandAdapter;
import com.ixrazo.shopsteward.app.App;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.CommonNoAnalysisCallBack;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.PermissionListener;
import com.ixrazo.shopsteward.base.SlantedTextView;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.OilBrandBean;
import com.ixrazo.shopsteward.bean.PaySucceedEvent;
import com.ixrazo.shopsteward.bean.UserInfoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.DownloadUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;
import com.umeng.analytics.MobclickAgent;
import com.garvorix.max_library.base.GarvoRixMax;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 首页
* */

public class MainActivity extends TransparencyBarActivity {

    //退出程序
    private long lastBackPressTime = 0;

    //首页顶部
    @BindView(R.id.linear_main_top)
    LinearLayout linearMainTop;
    /**
     * Pending-payment badge. Its text color and shape fill come from the style response, and
     * refreshWaitPayCount hides it with INVISIBLE when the count is "0".
     */
    @BindView(R.id.tv_main_remind)
    TextView tvMainRemind;
    //主界面图片等
    @BindView(R.id.iv_main_bg)
    ImageView ivMainBg;
    @BindView(R.id.iv_main_topIco)
    ImageView ivMainTopIco;
    @BindView(R.id.tv_main_nickName)
    TextView tvMainNickName;
    @BindView(R.id.iv_main_exit)
    ImageView ivMainExit;
    //扫码Layout
    @BindView(R.id.relative_main_start)
    RelativeLayout relativeMainStart;
    @BindView(R.id.iv_main_scanIco)
    ImageView ivMainScanIco;
    @BindView(R.id.iv_main_startBg)
    ImageView ivMainStartBg;
    //老板Layout
    @BindView(R.id.linear_main_boss)
    RelativeLayout linearMainBoss;
    //老板点击事件
    @BindView(R.id.tv_main_checkOut)
    TextView tvMainCheckOut;
    @BindView(R.id.tv_main_bossWorkOrder)
    TextView tvMainBossWorkOrder;
    @BindView(R.id.tv_main_manage)
    TextView tvMainManage;
    //员工Layout
    @BindView(R.id.linear_main_staff)
    RelativeLayout linearMainStaff;
    //员工点击事件
    @BindView(R.id.tv_main_StaffWorkOrder)
    TextView tvMainStaffWorkOrder;
    @BindView(R.id.tv_main_staffOilBrand)
    TextView tvMainStaffOilBrand;
    @BindView(R.id.tv_main_integralShop)
    TextView tvMainIntegralShop;
    /**
     * The code shows at most one of tvMainTry and tvMainInData: tvMainTry for an in-date account
     * that is not VIP, tvMainInData for any expired account, and neither for an in-date VIP.
     */
    @BindView(R.id.tv_main_try)
    SlantedTextView tvMainTry;
    @BindView(R.id.tv_main_inData)
    SlantedTextView tvMainInData;


    // 是否是老板账户
    private boolean isBoss = false;
    //是否已经获取到商户ID
    private boolean hasToken = false;
    //所需权限
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    //Gson解析JSON
    private Gson gson = new Gson();
    /**
     * 更新App
     */
    private File updateFile;
    /**
     * Last parsed brand list response, replaced on every loadOilBrands success.
     */
    private OilBrandBean oilBrandBean;
    /**
     * Set by onMessageEvent when a payment succeeds while this screen is in the background, and
     * cleared by onResume after it reloads user info once.
     */
    private boolean needRefreshOnResume = false;

    /**
     * Views must be bound before any request callback touches them. EventBus registration here is
     * paired with unregister in onDestroy. The style and token requests run independently, and
     * requestToken(false) only stores the token without starting a scan.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        loadHomeStyle();
        requestToken(false);

    }

    private void loadHomeStyle(){
        // AppConfig.STYLE_CONFIG_URL and a callback are handed to b_2. On success the callback
        // applies colors, stores image URLs and loads images; myFailure does nothing, so the views
        // keep their layout values.
        b_2.a(AppConfig.STYLE_CONFIG_URL).b(new CommonNoAnalysisCallBack() {
            @Override
            public void mySuccess(String s) {

                j.b("图片路径设置及首页颜色值:"+s,new Object[0]);
                try {
                    // Each key is read with getString, so a missing key throws JSONException and
                    // stops the remaining assignments; values set before that point stay applied.
                    JSONObject jsonObject = new JSONObject(s);
                    tvMainNickName.setTextColor(Color.parseColor(jsonObject.getString("top_nickname_color")));
                    ivMainExit.setColorFilter(Color.parseColor(jsonObject.getString("top_exit_ico_color")));
                    ivMainScanIco.setColorFilter(Color.parseColor(jsonObject.getString("scan_color")));
                    tvMainRemind.setTextColor(Color.parseColor(jsonObject.getString("check_font_color")));
                    // The background is cast to GradientDrawable, so tvMainRemind must have a
                    // shape background in the layout; setColor changes only its fill and keeps the
                    // shape.
                    GradientDrawable drawable = (GradientDrawable) tvMainRemind.getBackground();
                    drawable.setColor(Color.parseColor(jsonObject.getString("check_bg_color")));
                    // Stored in AppConfig rather than applied directly; the three home images are
                    // loaded from these fields after the try block, and manageTopBg and
                    // manageTopIco are not read anywhere in this class.
                    AppConfig.homeBg = jsonObject.getString("home_bg");
                    AppConfig.homeTopIco = jsonObject.getString("home_top_ico");
                    AppConfig.homeScanBg = jsonObject.getString("home_scan_bg");
                    AppConfig.homeButtonBg = jsonObject.getString("home_button_bg");
                    //管理中心图片
                    AppConfig.manageTopBg = jsonObject.getString("manage_top_bg");
                    AppConfig.manageTopIco = jsonObject.getString("manage_top_ico");

                    UserCache.setInviteImg(jsonObject.getString("invite_topimg"));


                    // An empty function_font_color leaves the six function buttons in their layout
                    // color; otherwise all six receive the same parsed color.
                    if (jsonObject.optString("function_font_color") != null && jsonObject.getString("function_font_color").length() > 0){
                        tvMainCheckOut.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                        tvMainBossWorkOrder.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                        tvMainManage.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                        tvMainStaffWorkOrder.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                        tvMainStaffOilBrand.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                        tvMainIntegralShop.setTextColor(Color.parseColor(jsonObject.getString("function_font_color")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These loads sit outside the try, so they run even after a parse failure, using
                // whatever AppConfig held at that point.
                GlideUtil.loadNormalNoErrorImg(MainActivity.this, AppConfig.homeBg, ivMainBg);
                GlideUtil.loadNormalNoErrorImg(MainActivity.this, AppConfig.homeTopIco, ivMainTopIco);
                GlideUtil.loadNormalNoErrorImg(MainActivity.this, AppConfig.homeScanBg, ivMainStartBg);
                // The guide needs configLoaded, userInfoLoaded and isBoss together, so whichever
                // of this callback and an owner's loadUserInfo finishes second is the one that
                // shows it.
                configLoaded = true;
                showNewbieGuide();

                // The button drawable is fetched on a new thread and applied through
                // runOnUiThread, because the views may be changed only on the main thread. A null
                // result leaves the backgrounds unchanged, and one drawable instance is set on all
                // six buttons.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Drawable drawable = GlideUtil.getDrawableGlide(MainActivity.this, AppConfig.homeButtonBg);
                        if (drawable != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvMainCheckOut.setBackground(drawable);
                                    tvMainBossWorkOrder.setBackground(drawable);
                                    tvMainManage.setBackground(drawable);
                                    tvMainStaffWorkOrder.setBackground(drawable);
                                    tvMainStaffOilBrand.setBackground(drawable);
                                    tvMainIntegralShop.setBackground(drawable);
                                }
                            });

                        }

                    }
                }).start();

            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // Re-runs the whole style request; no retry counter is kept here.
                loadHomeStyle();
            }
        });
    }

    //获取TOKEN
    public void requestToken(final boolean startScan) {
        // The body is empty. startScan is true only when a permission grant finds no token yet, so
        // that the scan starts as soon as the token arrives.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("http://api.service.example/v1/garvorix/getToken", params, new DialogCallBack(MainActivity.this) {

            @Override
            public void mySuccess(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // Both token and platformno must be non-empty. For example
                    // {"token":"","platformno":"7"} takes the else branch: hasToken stays false
                    // and the failure toast shows. A missing key throws and ends in the same state
                    // through the catch.
                    if (jsonObject.getString("token") != null && jsonObject.getString("token").length() > 0 &&
                            jsonObject.getString("platformno") != null && jsonObject.getString("platformno").length() > 0) {
                        // initToken runs before hasToken becomes true, and both scan entry points
                        // follow either this call or a true hasToken, so a scan never starts
                        // before the token is handed over.
                        GarvoRixMax.initToken(jsonObject.getString("token"), jsonObject.getString("platformno"));
                        hasToken = true;
                        if (startScan) {//需要开始扫码
                            startScanPlate();
                        }
                    } else {
                        hasToken = false;
                        ToastUtils.show("获取商户ID失败,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hasToken = false;
                    ToastUtils.show("获取商户ID失败,请稍后再试");
                }
            }

            /**
             * 出现异常(重新请求)
             */
            @Override
            public void againRequest() {
                // The retry passes the same startScan, so a retry triggered from the scan path
                // still starts the scan on success.
                requestToken(startScan);
            }

            @Override
            public void myFailure(String errorMsg) {

            }
        });
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // The body is empty. The callback sets the account role, the badges and the VIP and expiry
        // flags in UserCache that mClick and onResume read later.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("http://api.service.example/v1/user/getInfoByToken", params, new DialogCallBack(MainActivity.this) {

            @Override
            public void mySuccess(String responseBody) {
                try {
                    // The top bar and scan area are made visible before parsing, so they show even
                    // if a later field fails.
                    linearMainTop.setVisibility(View.VISIBLE);
                    relativeMainStart.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // The nickname, uid, type and invite code are cached before the role decision;
                    // the greeting is built from the cached value, the same way onResume builds
                    // it.
                    UserCache.setNickname(jsonObject.getString("nickname"));
                    tvMainNickName.setText("尊敬的" + UserCache.getNickname() + ",欢迎使用示例助手");
                    UserCache.setUid(jsonObject.getString("uid"));
                    UserCache.setUserType(jsonObject.getString("type"));
                    UserCache.setInviteCode(jsonObject.getString("invitecode"));
                    //1为老板,其他为员工

                    if (jsonObject.getString("type").equals("1")) {
                        //老板账户
                        isBoss = true;
                        // The owner panel replaces the staff panel. The pending count can be
                        // fetched only once isBoss is true, so refreshWaitPayCount runs here as
                        // well as in onResume.
                        linearMainBoss.setVisibility(View.VISIBLE);
                        linearMainStaff.setVisibility(View.GONE);
                        refreshWaitPayCount();
                    } else {
                        //员工账户
                        isBoss = false;
                        linearMainBoss.setVisibility(View.GONE);
                        linearMainStaff.setVisibility(View.VISIBLE);
                    }

                    if (isBoss) {
                        // Only owner accounts set userInfoLoaded, so a staff login never meets the
                        // guide condition.
                        userInfoLoaded = true;
                        showNewbieGuide();
                    }

                    // The same body is parsed a second time with Gson to read exptime and
                    // shoplevel.
                    UserInfoBean userInfoBean = gson.fromJson(responseBody, UserInfoBean.class);

                    if (userInfoBean.getExptime().length() > 0) {
                        // endTime is built from exptime and "1000" and is later compared with, and
                        // subtracted from, System.currentTimeMillis(), so it is used as
                        // milliseconds. A compare result of -1 takes the in-date branch. The four
                        // outcomes are: in-date with shoplevel "1" sets VIP y and expire n;
                        // in-date otherwise sets n and n; expired with "1" sets y and y; expired
                        // otherwise sets n and y.
                        String endTime = Calculate.mul(userInfoBean.getExptime(), "1000", 0);

                        //判断计费是否过期
                        if (Calculate.compare(System.currentTimeMillis() + "", endTime) == -1){
                            //正式用户
                            if (userInfoBean.getShoplevel().equals("1")){
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("n");
                                tvMainTry.setVisibility(View.GONE);
                                tvMainInData.setVisibility(View.GONE);

                                if (isBoss) {

                                    //过期剩余时间
                                    long remainingTime = Long.valueOf(endTime) - System.currentTimeMillis();
                                    //剩余时间天数
                                    long remainingTimeDay = remainingTime / 1000 / 60 / 60 / 24;
                                    //剩余时间小时数
                                    long remainingTimeHour = remainingTime / 1000 / 60 / 60 % 24;

                                    //即将到期
                                    if (remainingTimeDay <= 15 && remainingTimeDay >= 1) {

                                        // remainingTimeDay is whole days by integer division, and
                                        // remainingTimeHour is the leftover hours. For example,
                                        // 277,200,000 ms ahead gives 3 and 5, so this 3-day
                                        // reminder shows; 20 days ahead shows no dialog; 10 hours
                                        // ahead gives day 0 and goes to the hours reminder below.
                                        PublicMethodUtils.showInDataDialog(MainActivity.this, "到期提醒", "亲,您的小掌柜还有" + remainingTimeDay + "天就到服务期限咯,请您及时投喂~", "稍后续费", "马上续费", new PublicMethodUtils.InDataDialog() {
                                            @Override
                                            public void inDataDialog() {
                                                startActivity(ServicePayActivity.class);
                                            }
                                        });

                                        //小于一天
                                    } else if (remainingTimeDay < 1) {
                                        // remainingTimeHour ranges from 0 to 23. With 30 minutes
                                        // left it is 0, and the text reads 0 hours.
                                        PublicMethodUtils.showInDataDialog(MainActivity.this, "到期提醒", "亲,您的小掌柜还有" + remainingTimeHour + "小时就到服务期限咯,请您及时投喂~", "稍后续费", "马上续费", new PublicMethodUtils.InDataDialog() {
                                            @Override
                                            public void inDataDialog() {
                                                startActivity(ServicePayActivity.class);
                                            }
                                        });
                                    }
                                }

                                //试用用户
                            }else {
                                // In-date trial account. The trial badge shows, and an owner sees
                                // the trial dialog on every successful user info load that ends in
                                // this branch.
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("n");
                                tvMainTry.setVisibility(View.VISIBLE);
                                tvMainInData.setVisibility(View.GONE);
                                if (isBoss) {
                                    PublicMethodUtils.showInDataDialog(MainActivity.this, "试用提醒", "亲,您当前使用的是小掌柜试用版,非常欢迎您使用功能更强大的正式版哦", "残忍拒绝", "立即使用", new PublicMethodUtils.InDataDialog() {
                                        @Override
                                        public void inDataDialog() {
                                            startActivity(ServicePayActivity.class);
                                        }
                                    });
                                }
                            }
                            //过期
                        } else {
                            //正式用户
                            if (userInfoBean.getShoplevel().equals("1")){
                                // Expired VIP account. Unlike the in-date reminders, which open
                                // ServicePayActivity, the pay button here calls getWxPayData
                                // directly.
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("y");
                                tvMainTry.setVisibility(View.GONE);
                                tvMainInData.setVisibility(View.VISIBLE);
                                if (isBoss) {
                                    PublicMethodUtils.showInDataDialog(MainActivity.this, "过期提醒", "亲,您的小掌柜已过有效期,当前部分功能不可用,请缴纳服务费后使用完整功能", "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                                        @Override
                                        public void inDataDialog() {
                                            PublicMethodUtils.getWxPayData(MainActivity.this);
                                        }
                                    });
                                }
                                //试用用户
                            } else {
                                // Expired trial account. The flags match the branch above except
                                // that VIP is "n", and the dialog text mentions the trial period.
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("y");
                                tvMainTry.setVisibility(View.GONE);
                                tvMainInData.setVisibility(View.VISIBLE);
                                if (isBoss) {
                                    PublicMethodUtils.showInDataDialog(MainActivity.this, "过期提醒", "亲,您的小掌柜已过试用期,当前部分功能不可用,请缴纳服务费后使用完整功能", "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                                        @Override
                                        public void inDataDialog() {
                                            PublicMethodUtils.getWxPayData(MainActivity.this);
                                        }
                                    });
                                }

                            }
                        }
                    } else {
                        // An empty exptime changes none of the VIP or expiry flags, so the cached
                        // values from an earlier load remain.
                        ToastUtils.show("账号有效期错误!");
                    }

                } catch (Exception e) {
                    // Any exception, including a null field in the bean, is printed here, and the
                    // steps after it are skipped.
                    e.printStackTrace();
                }

            }

            /**
             * 出现异常(重新请求)
             */
            @Override
            public void againRequest() {
                // Re-runs the user info request with no retry counter.
                loadUserInfo();
            }

            @Override
            public void myFailure(String errorMsg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //登陆成功获取用户昵称
        tvMainNickName.setText("尊敬的" + UserCache.getNickname() + ",欢迎使用示例助手");

        // 过期判断
        if (UserCache.getIsExpire().length()>0 && UserCache.getIsExpire().equals("y")){
            // Expired wins over trial. If expire is "" and VIP is "", both badges are hidden. If
            // expire is "n" and VIP is "n", the trial badge shows. If expire is "y", tvMainInData
            // shows whatever the VIP value is.
            tvMainTry.setVisibility(View.GONE);
            tvMainInData.setVisibility(View.VISIBLE);
        } else if (UserCache.getIsVip().length()>0 && !UserCache.getIsVip().equals("y")) {
            tvMainTry.setVisibility(View.VISIBLE);
            tvMainInData.setVisibility(View.GONE);
        } else {
            tvMainTry.setVisibility(View.GONE);
            tvMainInData.setVisibility(View.GONE);
        }

        // This runs on every resume but does nothing until a user info load has marked the account
        // as owner.
        refreshWaitPayCount();

        if (App.needLogin) {
            // The flag is cleared before the three requests, so later resumes do not repeat them.
            App.needLogin = false;
            loadUserInfo();
            loadConfig();
            checkVersion();
        }
        if (needRefreshOnResume) {
            // Consumes the payment flag so that user info reloads exactly once after returning to
            // this screen.
            needRefreshOnResume = false;
            loadUserInfo();
        }

    }

    private void refreshWaitPayCount(){
        // Staff accounts send no request, so their badge is never updated by this method.
        if (isBoss){
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            OkGoUtil.post("http://api.service.example/v1/order/getWaitPayCount", params, new CommonCallBack() {
                @Override
                public void mySuccess(String responseBody) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // The count is compared as a string. "0" hides the badge with INVISIBLE,
                        // which keeps its layout space; "3" shows 3.
                        if (jsonObject.getString("count").equals("0")){
                            tvMainRemind.setText("0");
                            tvMainRemind.setVisibility(View.INVISIBLE);
                        }else {
                            tvMainRemind.setText(jsonObject.getString("count"));
                            tvMainRemind.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 出现异常(重新请求)
                 */
                @Override
                public void againRequest() {
                    // Re-runs the count request, and it still checks isBoss first.
                    refreshWaitPayCount();
                }

                @Override
                public void myFailure(String errorMsg) {

                }
            });
        }
    }


    /**
     * 加载设置
     */
    private void loadConfig() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The channel code is sent as fromchannel, so the server can return channel-specific
        // config.
        String channelCode = PublicMethodUtils.getChannelCode();
        params.put("fromchannel",channelCode);
        OkGoUtil.post("http://api.service.example/v1/config/getcfg", params, new CommonCallBack() {
            @Override
            public void mySuccess(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // kefu is nested inside cfg. A missing key anywhere stops the remaining
                    // UserCache setters, and the values written before it stay cached.
                    JSONObject cfg = jsonObject.getJSONObject("cfg");
                    //购买小掌柜规则
                    UserCache.setServiceRule(cfg.getString("service_rule"));
                    UserCache.setInviteRule(cfg.getString("invite_rule"));
                    JSONObject kefu = cfg.getJSONObject("kefu");
                    //微信
                    UserCache.setWeixin(kefu.getString("weixin"));
                    //微信二维码
                    UserCache.setWxQrCode(kefu.getString("qrcode"));
                    UserCache.setDownPage(cfg.getString("downloadurl"));

                    //通知
                    UserCache.setMatterHint(cfg.getString("notice"));

                    //邀请好友内容
                    UserCache.setInviteContent(cfg.getString("invite_content"));

                    UserCache.setJikeTxt(cfg.getString("jikebao"));

                    UserCache.setJikeQrcode(cfg.getString("sanheqrcode"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * 出现异常(重新请求)
             */
            @Override
            public void againRequest() {
                // Re-runs the config request with the same channel code lookup.
                loadConfig();
            }

            @Override
            public void myFailure(String errorMsg) {

            }
        });
    }

    @OnClick({R.id.iv_main_exit, R.id.relative_main_start, R.id.tv_main_checkOut, R.id.tv_main_bossWorkOrder,
            R.id.tv_main_manage, R.id.tv_main_StaffWorkOrder, R.id.tv_main_staffOilBrand, R.id.tv_main_integralShop})
    public void mClick(View view) {
        // One handler serves every bound button; each case either opens an activity or runs a gate
        // that reads the cached VIP and expiry flags.
        switch (view.getId()) {
            //退出登陆
            case R.id.iv_main_exit:
                showLogoutDialog();
                break;
            // Scan gate. Expired owners get a payment dialog, and expired staff get a message
            // telling them to ask the owner. Any expire value other than "y", including an empty
            // one before user info loads, goes straight to the permission request.
            case R.id.relative_main_start:
                if (isBoss) {
                    if (UserCache.getIsExpire().equals("y")){
                        if (UserCache.getIsVip().equals("y")){
                            PublicMethodUtils.showInDataDialog(MainActivity.this, "过期提醒", "亲,您的小掌柜已过有效期,当前功能不可用,请缴纳服务费后使用完整功能", "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                                @Override
                                public void inDataDialog() {
                                    PublicMethodUtils.getWxPayData(MainActivity.this);
                                }
                            });
                        }else {
                            PublicMethodUtils.showInDataDialog(MainActivity.this, "过期提醒", "亲,您的小掌柜已过试用期,当前功能不可用,请缴纳服务费后使用完整功能", "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                                @Override
                                public void inDataDialog() {
                                    PublicMethodUtils.getWxPayData(MainActivity.this);
                                }
                            });
                        }
                    }else {
                        requestPermissionsThenScan();
                    }
                } else {
                    if (UserCache.getIsExpire().equals("y")){
                        if (UserCache.getIsVip().equals("y")){
                            PublicMethodUtils.showNoCallDialog(MainActivity.this,"亲,小掌柜已过有效期,快去让boss续费吧");
                        }else {
                            PublicMethodUtils.showNoCallDialog(MainActivity.this,"亲,小掌柜已过试用期,快去让boss续费吧");
                        }
                    }else {
                        requestPermissionsThenScan();
                    }
                }
                break;
            // tv_main_bossWorkOrder and tv_main_StaffWorkOrder open the same MyWorkOrderActivity;
            // only the visible panel decides which button is reachable.
            case R.id.tv_main_checkOut:
                startActivity(CheckOutRemindActivity.class);
                break;
            case R.id.tv_main_bossWorkOrder:
                startActivity(MyWorkOrderActivity.class);
                break;
            case R.id.tv_main_manage:
                startActivity(TerraceManageActivity.class);
                break;
            case R.id.tv_main_StaffWorkOrder:
                startActivity(MyWorkOrderActivity.class);
                break;
            case R.id.tv_main_staffOilBrand:
                // Oil brand gate on the staff panel. Expired accounts get the renewal message,
                // in-date VIP accounts send analytics event "10002" and load the list, and in-date
                // trial accounts get a members-only message.
                if (UserCache.getIsExpire().equals("y")){
                    if (UserCache.getIsVip().equals("y")){
                        PublicMethodUtils.showNoCallDialog(MainActivity.this,"亲,小掌柜已过有效期,快去让boss续费吧");
                    }else {
                        PublicMethodUtils.showNoCallDialog(MainActivity.this,"亲,小掌柜已过试用期,快去让boss续费吧");
                    }
                }else {
                    if (UserCache.getIsVip().equals("y")){
                        MobclickAgent.onEvent(mContext,"10002");
                        loadOilBrands();
                    }else {
                        PublicMethodUtils.showNoCallDialog(MainActivity.this,"亲,此功能为正式会员专属,快去让boss缴纳服务费成为正式会员吧");
                    }
                }
                break;
            case R.id.tv_main_integralShop:
                startActivity(StaffMoreActivity.class);
                break;
        }
    }

    private void requestPermissionsThenScan() {
        // The analytics event is sent on every call, before the permission result is known.
        MobclickAgent.onEvent(mContext,"10001");
        // Storage and camera permissions are requested together. Only the no-argument onGranted
        // starts work; the list overloads just pass each permission name to j.b.
        requestRunTimePermission(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE ,
                        Manifest.permission.CAMERA
                },
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        j.b("所有权限授权成功", new Object[0]);
                        // With a token already held the scan starts at once. Otherwise the token
                        // is requested with startScan true, and requestToken starts the scan after
                        // it succeeds.
                        if (hasToken) {
                            startScanPlate();
                        } else {
                            requestToken(true);
                        }
                    }

                    @Override
                    public void onGranted(List<String> mPermissions) {
                        for (String permission : mPermissions) {
                            j.b(permission + "权限请求成功-----", new Object[0]);
                        }
                    }

                    @Override
                    public void onDenied(List<String> mPermissions) {
                        for (String permission : mPermissions) {
                            j.b(permission + "权限请求失败++++++", new Object[0]);
                        }
                        // Any denied permission ends the flow with a toast, and no scan starts.
                        ToastUtils.show("缺少必要权限，此功将无法使用！");
                    }

                    @Override
                    public void onReject() {
                        j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                        // The reject case shows the permission_hint string in a dialog instead of
                        // a toast.
                        PublicMethodUtils.showNoCallDialog(MainActivity.this, getString(R.string.permission_hint));
                    }
                }
        );
    }

    /**
     * 加载油品品牌
     */
    private void loadOilBrands() {
        // The body is empty; the list comes back as OilBrandBean.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("http://api.service.example/v1/product/getBrandList", params, new DialogCallBack() {
            @Override
            public void mySuccess(String responseBody) {
                j.b("油品列表数据: " + responseBody, new Object[0]);
                oilBrandBean = gson.fromJson(responseBody, OilBrandBean.class);
                // An empty list shows a toast instead of opening an empty popup.
                if (oilBrandBean.getList().size() > 0) {
                    showOilBrandDialog(oilBrandBean.getList());
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            /**
             * 出现异常(重新请求)
             */
            @Override
            public void againRequest() {
                loadOilBrands();
            }

            @Override
            public void myFailure(String errorMsg) {

            }
        });
    }

    private void showOilBrandDialog(final List<OilBrandBean.ListBean> list) {
        View dialogOilBrand = getLayoutInflater().inflate(R.layout.dialog_select_brand, null, false);
        // The popup is full-screen and focusable, so it takes key and touch input while shown.
        final PopupWindow popupWindow = new PopupWindow(dialogOilBrand, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null transparent background is set so that outside taps can dismiss the popup on
        // platform versions that require a background for that.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // ivMainBg only provides the window token. With Gravity.BOTTOM, the y offset raises the
        // popup by the navigation bar height, and disabled clipping lets it extend past the window
        // bounds.
        popupWindow.showAtLocation(ivMainBg, Gravity.BOTTOM, 0, DensityUtil.getNavigationBarHeight(this));
        RecyclerView recyclerView = dialogOilBrand.findViewById(R.id.recycler_selectBrand_dialog);
        SelectOilBrandAdapter oilBrandAdapter = new SelectOilBrandAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(oilBrandAdapter);
        oilBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The same list given to the adapter is captured here, so position indexes the
                // clicked item's link_url. The popup is dismissed after the WebActivity launch.
                startActivity(new Intent(MainActivity.this, WebActivity.class)
                        .putExtra("webTitle","用油查询")
                        .putExtra("webUrl", list.get(position).getLink_url()));
                popupWindow.dismiss();
            }
        });
        dialogOilBrand.findViewById(R.id.relative_selectBrand_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    //开始扫描车牌
    private void startScanPlate() {

        // The result arrives as a JSON string. Type "1" carries a plate number, type "2" carries
        // none, and any other type shows a recognition failure toast.
        PublicMethodUtils.ScanPlate(this, new PublicMethodUtils.Plate() {
            @Override
            public void plate(String scanData) {
                try {
                    JSONObject jsonObject = new JSONObject(scanData);
                    if (jsonObject.getString("type").equals("1")) {
                        //车牌
                        startActivity(new Intent(MainActivity.this, ReadyExamineActivity.class)
                                .putExtra("type", "y")
                                .putExtra("carNum", jsonObject.getString("number")));
                    } else if (jsonObject.getString("type").equals("2")) {
                        //二维码
                        startActivity(new Intent(MainActivity.this, ReadyExamineActivity.class)
                                .putExtra("type", "n"));
                    } else {
                        ToastUtils.show("识别失败");
                    }

                } catch (JSONException e) {
                    // Malformed scan JSON is only printed, and the user sees nothing.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 退出登录弹窗
     */
    private void showLogoutDialog() {
        // 在Activity中获取LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        // 来指定自定义布局
        View contentView = inflater.inflate(R.layout.pop_logout, null);
        final MyDialog dialog = new MyDialog(MainActivity.this, contentView);
        dialog.setCancelable(true);
        // The dialog is cancelable, so back or an outside tap closes it without logging out.
        dialog.show();

        contentView.findViewById(R.id.tv_logout_sure_pop).setOnClickListener(
                new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // isBoss is reset before App.logout and finish, so nothing run later on
                        // this instance treats the session as an owner.
                        isBoss = false;
                        App.logout();
                        finish();
                    }
                });
        contentView.findViewById(R.id.tv_logout_cancel_pop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 升级App(检测新版本)
     */
    private void checkVersion() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Sends plantform "1" to identify the client platform for the version lookup.
        params.put("plantform", "1");
        OkGoUtil.post("http://api.service.example/v1/config/getVersion", params, new CommonCallBack() {
            @Override
            public void mySuccess(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    JSONObject info = jsonObject.getJSONObject("info");
                    // Plain string inequality decides the update. "2.1.0" on both sides shows
                    // nothing, but a server value of "2.0.9" against an installed "2.1.0" still
                    // shows the dialog.
                    if (!info.getString("newversion").equals(App.getVersionName())) {
                        showUpdateDialog(info.getString("content"), info.getString("downloadurl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            /**
             * 出现异常(重新请求)
             */
            @Override
            public void againRequest() {
                checkVersion();
            }

            @Override
            public void myFailure(String errorMsg) {

            }
        });
    }

    /**
     * 是否更新弹窗
     *
     * @param content 更新内容
     * @param url     下载地址
     */
    private void showUpdateDialog(String content, final String url) {
        // The install button reads the updateFile field at click time. Until a download succeeds
        // that field is null, and installApk only shows its missing-file toast.
        final View dialogUpdate = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_update, null, false);
        final PopupWindow popupWindow = new PopupWindow(dialogUpdate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView contentTxt = dialogUpdate.findViewById(R.id.tv_update_content_dialog);
        contentTxt.setText(content);
        dialogUpdate.findViewById(R.id.tv_updateNow_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadUpdate(dialogUpdate, url);
            }
        });
        dialogUpdate.findViewById(R.id.tv_updateInstall_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(updateFile, url);
            }
        });
        //拦截事件
        dialogUpdate.findViewById(R.id.relative_update_parent_pop).setOnClickListener(new View.OnClickListener() {
            // This empty listener consumes taps on the backdrop, so they do not reach the screen
            // below.
            @Override
            public void onClick(View v) {


            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        // Without outside touch or focus, the popup cannot be dismissed by tapping outside it, and
        // the back key goes to the activity's onKeyDown.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(ivMainBg, Gravity.BOTTOM, 0, DensityUtil.getNavigationBarHeight(this));


    }

    /**
     * 下载更新
     */
    private void downloadUpdate(final View view, final String url) {
        // Storage permissions are needed before writing the APK under AppConfig.D_PATH as
        // update.apk; only the no-argument onGranted starts the download.
        requestRunTimePermission(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        j.b("所有权限授权成功", new Object[0]);
                        // An empty or null URL stops the flow before the dialog UI changes.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtils.show("下载地址无效");
                        } else {
                            ToastUtils.show("开始下载");
                            // The start button is swapped for the progress area, so a second
                            // download cannot be started while one runs.
                            view.findViewById(R.id.tv_updateNow_dialog).setVisibility(View.GONE);
                            view.findViewById(R.id.linear_updatePb_dialog).setVisibility(View.VISIBLE);
                            new DownloadUtil().download("AppUpdate", AppConfig.D_PATH, "update.apk", url, new DownloadUtil.Callback() {
                                @Override
                                public void onSuccess(File file) {
                                    // The file is stored before the install attempt, so the
                                    // install button that now shows can retry with the same file.
                                    updateFile = file;
                                    ToastUtils.show("下载完成");
                                    view.findViewById(R.id.linear_updatePb_dialog).setVisibility(View.GONE);
                                    view.findViewById(R.id.tv_updateInstall_dialog).setVisibility(View.VISIBLE);
                                    installApk(updateFile, url);
                                }

                                @Override
                                public void onProgress(int progress) {
                                    ProgressBar progressBar = view.findViewById(R.id.pb_update_dialog);
                                    // progress is handed to setProgress unchanged, so it is
                                    // expected on the ProgressBar's own scale.
                                    progressBar.setProgress(progress);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the start button returns, so the user can retry
                                    // the download.
                                    view.findViewById(R.id.tv_updateNow_dialog).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.linear_updatePb_dialog).setVisibility(View.GONE);
                                    ToastUtils.show("下载失败，请重试!");
                                }
                            });
                        }

                    }

                    @Override
                    public void onGranted(List<String> mPermissions) {
                        for (String permission : mPermissions) {
                            j.b(permission + "权限请求成功-----", new Object[0]);
                        }
                    }

                    @Override
                    public void onDenied(List<String> mPermissions) {
                        for (String permission : mPermissions) {
                            j.b(permission + "权限请求失败++++++", new Object[0]);
                        }
                    }

                    @Override
                    public void onReject() {
                        j.b("用户拒绝但为点击不再提示++++++", new Object[0]);
                    }
                }
        );
    }

    /**
     * 安装APK
     */
    public void installApk(File file, final String url) {
        // A null, missing or zero-length file stops the install with a toast.
        if (file == null || !file.exists() || file.length() == 0) {
            ToastUtils.show("文件不存在或者已被删除");
            return;
        }
        // The signature check runs before any intent is built, so a mismatched package is never
        // handed to the installer.
        if (!matchesInstalledSignature(file)) {
            ToastUtils.show("安装包校验失败，请重新下载");
            return;
        }
        Intent intent = new Intent();

        //执行动作
        intent.setAction(Intent.ACTION_VIEW);

        //执行的数据类型
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            //参数3 共享的文件。通过FileProvider创建一个content类型的Uri
            //注：7.0 需要配置Provider（注册清单）
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // setFlags replaces all flags, so it must come before addFlags; in the reverse order
            // the read grant would be lost. NEW_TASK is needed because the intent is started from
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the app must be allowed to install unknown apps. Without that
            // permission no install intent is started; a dialog offers the settings screen
            // instead.
            boolean canInstall = getApplicationContext().getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                //去做跳转
                getApplicationContext().startActivity(intent);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addDataScheme("package");
            } else {
                // The dialog cannot be cancelled, so the user must pick one of its two buttons.
                View dialogRoadWork = getLayoutInflater().inflate(R.layout.dialog_roadwork, null);
                TextView contentTxt = dialogRoadWork.findViewById(R.id.tv_roadWork_content_dialog);
                contentTxt.setText("检测到您未开启安装权限,请打开安装权限");
                final MyDialog dialogPermission = new MyDialog(this, dialogRoadWork);
                dialogPermission.setCancelable(false);
                dialogPermission.show();
                dialogRoadWork.findViewById(R.id.tv_roadWork_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPermission.dismiss();
                        // The cancel button opens the download URL in an external viewer. An
                        // unparseable URL, or no app able to handle it, shows the invalid-address
                        // toast.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.show("下载地址无效");
                        }
                    }
                });
                dialogRoadWork.findViewById(R.id.tv_roadWork_sure_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPermission.dismiss();
                        // Opens the unknown-sources settings screen. Nothing in this class re-runs
                        // the install afterwards, so the user has to tap install again.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }
                });

            }
        } else {
            // Before Android 8.0 no extra permission check is made, and the installer is started
            // directly.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //去做跳转
            getApplicationContext().startActivity(intent);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addDataScheme("package");
        }

    }

    /**
     * 安装包需与当前应用包名及签名一致
     */
    private boolean matchesInstalledSignature(File file) {
        // Returns true only when the archive parses, has the same package name as this app, and
        // carries a non-empty signature set equal to the installed one; every other outcome
        // returns false.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed, or that belongs to another package, fails at once.
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            // Missing or empty signature arrays fail, so an unsigned archive can never match.
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            // Set comparison ignores order and duplicates. For example, archive {A,B} against
            // installed {B,A} passes, while archive {A} against installed {A,B} fails.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as the package lookup failing, counts as a mismatch.
            return false;
        }
    }

    //点击两次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key presses are handled here; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses less than 2000 ms apart exit the app. A first press at time t shows the
            // hint and stores t; a second press at t+1500 exits, while one at t+2500 shows the
            // hint again and resets the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {

                // All activities are finished before System.exit(0) ends the process.
                App.finishAllActivities();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //新手引导的显示条件: 首页配置和用户信息都已加载
    private boolean configLoaded = false;
    /**
     * Both flags are set by separate callbacks and are never reset in this class, so the guide
     * condition depends on isBoss once both have loaded.
     */
    private boolean userInfoLoaded = false;

    /**
     * 弹出新手引导
     */
    private void showNewbieGuide() {
        // Needs all three conditions. For a staff account, or before either load finishes, nothing
        // happens.
        if (isBoss && configLoaded && userInfoLoaded) {
            // Four pages are chained, each given one view (relativeMainStart, tvMainCheckOut,
            // tvMainBossWorkOrder, tvMainManage), a shape constant, the number 10, and a layout
            // with one id. The chain ends with b().
            com.app.hubert.guide.b_2.a(this).a("page")//一个name标识
                    .a(new com.app.hubert.guide.a.b_2() {
                        @Override
                        public void a(com.app.hubert.guide.core.b_2 controller) {

                        }

                        @Override
                        public void b(com.app.hubert.guide.core.b_2 controller) {
                        }
                    }).
                    a(new e_2() {
                        // The index callback only passes the current page index to j.b.
                        @Override
                        public void a(int index) {
                            //index记录引导页停留位置
                            j.b("引导页切换: " + index, new Object[0]);

                        }
                    }).a(com.app.hubert.guide.b.a_2.a()   //设置一页引导页
                    .a(false)
                    .a(relativeMainStart, com.app.hubert.guide.b.b_2.a_2.CIRCLE, 10) //设置要高亮的控件
                    .a(R.layout.view_guide_home_scan, new int[]{R.id.iv_guideHomeScan}) //设置提示页布局及控件id
                    .a(new d_2() {
                        @Override
                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                        }
                    })

            ).a(com.app.hubert.guide.b.a_2.a()                    //设置另外一页引导页
                    .a(false)
                    .a(tvMainCheckOut, com.app.hubert.guide.b.b_2.a_2.RECTANGLE, 10)
                    .a(R.layout.view_guide_home_jiezhangtixing, new int[]{R.id.iv_guideHomeHint})
                    .a(new d_2() {
                        @Override
                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                        }
                    })
            ).a(com.app.hubert.guide.b.a_2.a()                    //设置另外一页引导页
                    .a(false)
                    .a(tvMainBossWorkOrder, com.app.hubert.guide.b.b_2.a_2.RECTANGLE, 10)
                    .a(R.layout.view_guide_home_wodegongdan, new int[]{R.id.iv_guideHomeOrder})
                    .a(new d_2() {
                        @Override
                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                        }
                    })
            ).a(com.app.hubert.guide.b.a_2.a()                    //设置另外一页引导页
                    .a(false)
                    .a(tvMainManage, com.app.hubert.guide.b.b_2.a_2.RECTANGLE, 10)
                    .a(R.layout.view_guide_home_pingtaiguanli, new int[]{R.id.iv_guideHomeManage})
                    .a(new d_2() {
                        @Override
                        public void a(View view, final com.app.hubert.guide.core.b_2 controller) {

                            // Only the last page attaches a click handler to its image; the
                            // handler opens TerraceManageActivity and then calls d() on the
                            // controller.
                            view.findViewById(R.id.iv_guideHomeManage).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(TerraceManageActivity.class);
                                    controller.d();
                                }
                            });
                        }
                    })
            )
                    .b();
        }
    }

    /**
     * 支付成功事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySucceedEvent event) {
        // The subscriber runs on the main thread. In the foreground it reloads user info at once;
        // otherwise it sets a flag that onResume consumes.
        if (PublicMethodUtils.isForeground(this)){
            j.b("main在前台",new Object[0]);
            loadUserInfo();
        }else {
            j.b("main不在前台",new Object[0]);
            needRefreshOnResume = true;
        }
    }
}
