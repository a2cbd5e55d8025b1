/*
 * Shows a two-column grid of platform entries fetched from the server and sends taps on them to
 * other screens, depending on cached membership and expiry flags. onCreate loads the header images
 * and requests the list, and the list callback then builds the grid. After a successful response
 * it also runs a two-page guide, whose last tap opens a hint dialog that closes the page. Entries
 * that go through jumpToPage either open a screen, fetch a brand list into a popup, or show a
 * payment or upgrade prompt. A PaySucceedEvent refreshes the cached user flags, at once when the
 * page is in the foreground, otherwise on the next onResume through needRefresh.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.debuglog.core.DebugLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.request.core.RequestClient;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.config.AppConfig;
import com.ixrazo.shopsteward.adapter.SelectOilBrandAdapter;
import com.ixrazo.shopsteward.adapter.TerraceManageAdapter;
import com.ixrazo.shopsteward.base.CommonNoAnalysisCallBack;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.MyDialog;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.OilBrandBean;
import com.ixrazo.shopsteward.bean.PaySucceedEvent;
import com.ixrazo.shopsteward.bean.TerraceManageBean;
import com.ixrazo.shopsteward.bean.UserInfoBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.DensityUtil;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;
import com.ixrazo.shopsteward.utils.UserCache;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 平台管理页面
 */

public class TerraceManageActivity extends TransparencyBarActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_manage_bg)
    ImageView ivManageBg;
    @BindView(R.id.iv_manage_ico)
    ImageView ivManageIco;
    @BindView(R.id.iv_manage_name)
    ImageView ivManageName;
    @BindView(R.id.relative_manage_cancel)
    RelativeLayout relativeManageCancel;
    @BindView(R.id.recycler_terraceManage)
    RecyclerView recyclerTerraceManage;
    @BindView(R.id.tv_terraceManage_kucun)
    TextView tvTerraceManageKucun;
    @BindView(R.id.tv_terraceManage_wode)
    TextView tvTerraceManageWode;
    @BindView(R.id.view_terraceManage)
    View viewTerraceManage;


    private TerraceManageAdapter adapter;
    /**
     * Backs the grid adapter. It is replaced by the server list only when that list is non-empty,
     * and the adapter is built from whatever it holds when initRecyclerView runs.
     */
    private List<TerraceManageBean.ListBean> listItems = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Holds the last brand list response; its list is also handed straight to the popup.
     */
    private OilBrandBean oilBrandBean;
    /**
     * Holds the whole last platform list response, while only its list is copied into listItems.
     */
    private TerraceManageBean manageBean;
    /**
     * Set by onMessageEvent when a payment succeeds while the page is in the background, then
     * consumed and cleared in onResume.
     */
    private boolean needRefresh = false;//是否需要刷新用户信息

    /**
     * Opens the page. The grid and the close button get wired only once the platform list request
     * finishes, whether it succeeds or fails, so both stay inert until then.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terrace_manage);
        ButterKnife.bind(this);
        // Registers for PaySucceedEvent. It is paired with unregister in onDestroy so the bus
        // stops holding this instance.
        EventBus.getDefault().register(this);

        GlideUtil.loadNormalNoErrorImg(TerraceManageActivity.this, AppConfig.manageTopBg, ivManageBg);
        GlideUtil.loadNormalNoErrorImg(TerraceManageActivity.this, AppConfig.manageTopIco, ivManageIco);

        // Grid setup happens inside this request's callback, not here.
        loadManageList();
    }

    /**
     * Wires the close button and builds a new adapter from listItems. It runs from the list
     * callback, so each callback, including one after againRequest, replaces the adapter.
     */
    private void initRecyclerView() {
        relativeManageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new TerraceManageAdapter(listItems);
        // With two columns, entries fill left to right in pairs.
        recyclerTerraceManage.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerTerraceManage.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries whose isOpen is exactly "y" navigate. Any other value, including
                // "Y", shows the not-open dialog.
                if (listItems.get(position).getIsOpen().equals("y")) {
                    // Ids are compared as strings. Ids 100, 104 and 105 go through jumpToPage for
                    // the expiry and membership checks, the others open their screens directly,
                    // and an unknown id does nothing.
                    if (listItems.get(position).getId().equals("100")) {
                        jumpToPage(BusinessRemindActivity.class, "skip");
                    } else if (listItems.get(position).getId().equals("101")) {
                        MobclickAgent.onEvent(mContext, "10003");
                        startActivity(MonitoringActivity.class);
                    } else if (listItems.get(position).getId().equals("102")) {
                        MobclickAgent.onEvent(mContext, "10004");
                        startActivity(UserManageActivity.class);
                    } else if (listItems.get(position).getId().equals("103")) {
                        MobclickAgent.onEvent(mContext, "10005");
                        startActivity(RepertoryActivity.class);
                    } else if (listItems.get(position).getId().equals("104")) {
                        MobclickAgent.onEvent(mContext, "100011");
                        jumpToPage(ReportActivity.class, "skip");
                    } else if (listItems.get(position).getId().equals("105")) {
                        MobclickAgent.onEvent(mContext, "100012");
                        // The class passed here has no effect, because type "dialog" makes
                        // jumpToPage fetch the brand list instead of starting an activity.
                        jumpToPage(TerraceManageActivity.class, "dialog");
                    } else if (listItems.get(position).getId().equals("106")) {
                        startActivity(MeActivity.class);
                    } else if (listItems.get(position).getId().equals("107")) {
                        startActivity(IntegralShopActivity.class);
                    } else if (listItems.get(position).getId().equals("108")) {
                        startActivity(InviteActivity.class);
                    } else if (listItems.get(position).getId().equals("109")) {
                        startActivity(StudyActivity.class);
                    } else if (listItems.get(position).getId().equals("110")) {
                        startActivity(JikebaoActivity.class);
                    }
                } else {
                    showNotOpenDialog();
                }
            }
        });
    }

    /**
     * Gates a feature on two cached flags. Expired accounts get a payment prompt, worded
     * differently for members and trial users. Non-expired non-members get an upgrade prompt that
     * leads to ServicePayActivity. Only non-expired members go on: with isExpire "n", isVip "y"
     * and type "skip" it starts selectClass, and with any other type it calls loadOilBrands.
     */
    private void jumpToPage(Class selectClass, String type) {
        if (UserCache.getIsExpire().equals("y")) {
            if (UserCache.getIsVip().equals("y")) {
                PublicMethodUtils.showInDataDialog(TerraceManageActivity.this, "过期提醒",
                        "亲,您的小掌柜已过有效期,,当前功能不可用,请缴纳服务费后使用完整功能",
                        "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                            @Override
                            public void inDataDialog() {
                                PublicMethodUtils.getWxPayData(TerraceManageActivity.this);
                            }
                        });
            } else {
                PublicMethodUtils.showInDataDialog(TerraceManageActivity.this, "过期提醒",
                        "亲,您的小掌柜已过试用期,当前功能不可用,请缴纳服务费后使用完整功能",
                        "残忍拒绝", "马上支付", new PublicMethodUtils.InDataDialog() {
                            @Override
                            public void inDataDialog() {
                                PublicMethodUtils.getWxPayData(TerraceManageActivity.this);
                            }
                        });
            }
        } else {
            if (UserCache.getIsVip().equals("y")) {
                // Any type other than "skip" takes the brand-list path.
                if (type.equals("skip")) {
                    startActivity(selectClass);
                } else {
                    loadOilBrands();
                }
            } else {
                PublicMethodUtils.showInDataDialog(TerraceManageActivity.this, "试用提醒",
                        "亲,此功能为正式会员专属,非常欢迎您使用功能更强大的正式版哦",
                        "残忍拒绝", "立即使用", new PublicMethodUtils.InDataDialog() {
                            @Override
                            public void inDataDialog() {
                                startActivity(ServicePayActivity.class);
                            }
                        });
            }
        }
    }

    /**
     * Posts an empty parameter map. A non-empty list opens the popup, an empty list shows a toast,
     * and a failure does nothing visible. againRequest sends the same request again.
     */
    private void loadOilBrands() {
        OkGoUtil.post("https://api.server.example/v1/product/getBrandList", new LinkedHashMap<>(),
                new DialogCallBack() {
                    @Override
                    public void mySuccess(String data) {
                        DebugLog.print("油品列表数据: " + data);
                        oilBrandBean = gson.fromJson(data, OilBrandBean.class);
                        if (oilBrandBean.getList().size() > 0) {
                            showBrandDialog(oilBrandBean.getList());
                        } else {
                            ToastUtils.show("暂无数据,BOSS");
                        }
                    }

                    @Override
                    public void myFailure(String msg) {

                    }

                    @Override
                    public void againRequest() {
                        loadOilBrands();
                    }
                });
    }

    /**
     * Shows the brands in a full-screen PopupWindow. The parameter shadows the listItems field, so
     * taps inside index the brand list, not the grid list.
     */
    private void showBrandDialog(List<OilBrandBean.ListBean> listItems) {
        final View popView = getLayoutInflater().inflate(R.layout.dialog_select_brand, null, false);

        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The transparent background lets the outside-touch setting below take effect while the
        // popup still shows no frame of its own.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        // With clipping off, the popup may extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored at the bottom and raised by the navigation bar height so its content is not
        // covered by that bar.
        popupWindow.showAtLocation(ivManageBg, Gravity.BOTTOM, 0, DensityUtil.getNavigationBarHeight(this));

        RecyclerView recyclerBrand = popView.findViewById(R.id.recycler_selectBrand_dialog);

        SelectOilBrandAdapter adapter = new SelectOilBrandAdapter(listItems);
        recyclerBrand.setLayoutManager(new LinearLayoutManager(this));
        recyclerBrand.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped brand's link in WebActivity under a fixed title, then dismisses
                // the popup.
                startActivity(new Intent(TerraceManageActivity.this, WebActivity.class)
                        .putExtra("webTitle", "用油查询")
                        .putExtra("webUrl", listItems.get(position).getLink_url()));
                popupWindow.dismiss();
            }
        });

        // The close button only dismisses the popup and starts nothing.
        popView.findViewById(R.id.relative_selectBrand_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows a cancelable dialog for entries that are not open; its confirm button only dismisses
     * it.
     */
    private void showNotOpenDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_manage_noopen, null);
        final MyDialog dialog = new MyDialog(this, view);
        dialog.setCancelable(true);
        dialog.show();

        view.findViewById(R.id.tv_manageNoOpen_yes_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the platform list. An empty list keeps the previous listItems, but the grid and guide
     * still start. On failure a toast is shown and only the grid starts, and againRequest repeats
     * the same call.
     */
    private void loadManageList() {
        RequestClient.request(AppConfig.manageListUrl)
                .execute(new CommonNoAnalysisCallBack() {
                    @Override
                    public void mySuccess(String data) {
                        DebugLog.print("平台管理列表数据:" + data);
                        manageBean = new Gson().fromJson(data, TerraceManageBean.class);
                        // On first load listItems starts empty, so an empty response gives an
                        // empty grid that still gets the guide.
                        if (manageBean.getList().size() > 0) {
                            listItems = manageBean.getList();
                        }
                        initRecyclerView();
                        // The guide highlights the two layout text views, not grid items, so it
                        // does not depend on the list contents.
                        showGuide();
                    }

                    @Override
                    public void myFailure(String msg) {
                        ToastUtils.show("请求数据失败 !");
                        initRecyclerView();
                    }

                    @Override
                    public void againRequest() {
                        loadManageList();
                    }
                });
    }

    /**
     * Builds a guide labelled "manage" with two pages that highlight tvTerraceManageKucun and then
     * tvTerraceManageWode as rectangles. Neither page can be dismissed by tapping anywhere, so the
     * user moves through each page's own view. The last page's image calls the controller and then
     * showMatterHint.
     */
    private void showGuide() {
        NewbieGuide.with(this)
                .setLabel("manage")
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {


                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }

                }).setOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onPageChanged(int position) {
                // Page changes are only logged.
                DebugLog.print("引导页切换: " + position);
            }
        }).addGuidePage(GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLight(tvTerraceManageKucun, HighLight.Shape.RECTANGLE, 10)
                .setLayoutRes(R.layout.view_guide_manage_kucun, new int[]{R.id.iv_guideManageKucun})
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(final View view, final Controller controller) {
                    }
                })

        ).addGuidePage(GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLight(tvTerraceManageWode, HighLight.Shape.RECTANGLE, 10)
                .setLayoutRes(R.layout.view_guide_manage_wode, new int[]{R.id.iv_guideManageWode})
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, final Controller controller) {
                        // 点击最后一页引导后关闭引导并弹出重要提醒
                        view.findViewById(R.id.iv_guideManageWode).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                controller.d();

                                // Called after the controller call, so the hint appears once the
                                // last guide tap has been handled.
                                showMatterHint();
                            }
                        });
                    }
                })

        ).b();
    }

    /**
     * Shows a hint dialog once the guide ends. Its text is the cached matter hint when that is
     * non-empty, otherwise the string resource. Its button dismisses it and finishes the activity,
     * so the guide path always ends by leaving this page.
     */
    private void showMatterHint() {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_matter_hint, null);

        // Any non-empty cached text, even whitespace, replaces the default text.
        if (UserCache.getMatterHint().length() > 0) {
            TextView tvContent = view.findViewById(R.id.tv_matterHint_content);
            tvContent.setText(UserCache.getMatterHint());
            DebugLog.print("接口获取的新手引导后的重要提醒不为空---");
        } else {
            TextView tvContent = view.findViewById(R.id.tv_matterHint_content);
            tvContent.setText(getResources().getString(R.string.matter_hint));
        }


        final MyDialog dialog = new MyDialog(this, view);
        // Not cancelable, so back presses and outside taps cannot get past the button that
        // finishes the page.
        dialog.setCancelable(false);
        dialog.show();

        view.findViewById(R.id.tv_matterHint_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishing here closes the platform page itself, not only the dialog.
                finish();
            }
        });
    }

    /**
     * Unregistering stops further PaySucceedEvent delivery to this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(TerraceManageActivity.this);
    }

    /**
     * Runs on the main thread. In the foreground the user flags are refreshed at once; otherwise
     * needRefresh defers the refresh to onResume, where it runs a single time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySucceedEvent event) {
        if (PublicMethodUtils.isForeground(TerraceManageActivity.this)) {
            DebugLog.print("平台管理在前台");
            refreshUserInfo();
        } else {
            DebugLog.print("平台管理不在前台");
            needRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request so a later resume does not repeat it.
        if (needRefresh) {
            needRefresh = false;
            refreshUserInfo();
        }
    }

    /**
     * Fetches the user by token and rewrites the cached profile fields and the isVip and isExpire
     * flags that jumpToPage reads. isVip is "y" only when shoplevel is "1", and isExpire is "n"
     * only when the current time is before exptime.
     */
    private void refreshUserInfo() {
        OkGoUtil.post("https://api.server.example/v1/user/getInfoByToken", new LinkedHashMap<>(),
                new DialogCallBack(TerraceManageActivity.this) {
            @Override
            public void mySuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // getString throws if a key is missing. The catch below then skips every later
                    // update, including both flags.
                    UserCache.setNickname(object.getString("nickname"));
                    UserCache.setUid(object.getString("uid"));
                    UserCache.setUserType(object.getString("type"));
                    UserCache.setInviteCode(object.getString("invitecode"));
                    UserInfoBean loginUserBean = gson.fromJson(data, UserInfoBean.class);
                    // An empty exptime leaves both flags unchanged and shows a toast.
                    if (loginUserBean.getExptime().length() > 0) {
                        // exptime is scaled by 1000 with no decimals to compare with
                        // currentTimeMillis; for example "1500" becomes "1500000".
                        String expTime = Calculate.mul(loginUserBean.getExptime(), "1000", 0);
                        //-1 表示当前时间小于到期时间,即未过期
                        if (Calculate.compare("" + System.currentTimeMillis(), expTime) == -1) {
                            // Both outer branches set isVip from shoplevel alone; only isExpire
                            // differs between them.
                            if (loginUserBean.getShoplevel().equals("1")) {
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("n");
                            } else {
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("n");
                            }
                        } else {
                            if (loginUserBean.getShoplevel().equals("1")) {
                                UserCache.setIsVip("y");
                                UserCache.setIsExpire("y");
                            } else {
                                UserCache.setIsVip("n");
                                UserCache.setIsExpire("y");
                            }
                        }
                    } else {
                        ToastUtils.show("账号有效期错误!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myFailure(String msg) {

            }

            @Override
            public void againRequest() {
                // Retries the same request; the cached fields change only after a later success.
                refreshUserInfo();
            }
        });
    }
}
