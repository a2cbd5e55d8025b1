/*
 * Shows the signed-in user's profile (nickname, avatar, points and balance) by posting to a
 * user-info endpoint, and turns taps on its eight rows into screen launches. The needRefresh flag
 * is shared by onResume, the request callback and the EventBus subscriber. onResume loads only
 * while the flag is set. A ShopOrderEvent, a parse error, or a response that arrives after the
 * views were unbound sets it again, so the data is fetched on the next resume. EventBus
 * registration and ButterKnife binding both start in onCreateView and are both undone in
 * onDestroyView. Nickname, uid and invite code are also written to UserCache.
 */
package com.ixrazo.shopsteward.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.BaseFragment;
import com.ixrazo.shopsteward.base.CommonCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.bean.ShopOrderEvent;
import com.ixrazo.shopsteward.ui.activity.AddressManageActivity;
import com.ixrazo.shopsteward.ui.activity.BalanceRecordActivity;
import com.ixrazo.shopsteward.ui.activity.IntegralRecordActivity;
import com.ixrazo.shopsteward.ui.activity.MyOrderActivity;
import com.ixrazo.shopsteward.utils.GlideUtil;
import com.ixrazo.shopsteward.utils.UserCache;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralMeFragment extends BaseFragment {

    @BindView(R.id.iv_integralMe_ico)
    ImageView ivIntegralMeIco;
    @BindView(R.id.tv_integralMe_name)
    TextView tvIntegralMeName;
    @BindView(R.id.linear_integralMe_integralRecord)
    LinearLayout linearIntegralMeIntegralRecord;
    @BindView(R.id.linear_integralMe_moneyRecord)
    LinearLayout linearIntegralMeMoneyRecord;
    @BindView(R.id.tv_integralMe_integral)
    TextView tvIntegralMeIntegral;
    @BindView(R.id.tv_integralMe_money)
    TextView tvIntegralMeMoney;
    @BindView(R.id.linear_integralMe_daifukuan)
    LinearLayout linearIntegralMeDaifukuan;
    @BindView(R.id.linear_integralMe_daifahuo)
    LinearLayout linearIntegralMeDaifahuo;
    @BindView(R.id.linear_integralMe_daishouhuo)
    LinearLayout linearIntegralMeDaishouhuo;
    @BindView(R.id.linear_integralMe_yiwancheng)
    LinearLayout linearIntegralMeYiwancheng;
    @BindView(R.id.linear_integralMe_allOrder)
    LinearLayout linearIntegralMeAllOrder;
    @BindView(R.id.linear_integralMe_addressManage)
    LinearLayout linearIntegralMeAddressManage;
    Unbinder unbinder;
    /**
     * Starts true so the first onResume loads. It is cleared before each request and set back to
     * true wherever the shown data becomes stale or could not be applied.
     */
    private boolean needRefresh = true;//控制页面刷新，有订单发生刷新页面数据

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_integral_me, null);
        // Fills the @BindView fields and wires mClick to the eight rows. The returned Unbinder is
        // kept so onDestroyView can null those fields again.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView so the subscription lives exactly as long as
        // the view. EventBus throws if the same subscriber is registered twice without
        // unregistering in between.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request is sent, so resuming again while it is in flight
        // does not start a second request.
        if (needRefresh) {
            needRefresh = false;
            loadUserInfo();
        }
    }

    /**
     * 个人中心
     */
    private void loadUserInfo() {
        // No parameters are added; the map is sent empty.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        OkGoUtil.post("http://backend.mall.example/v1/user/getInfoByToken", params, new CommonCallBack() {

            @Override
            public void mySuccess(String s) {
                // The views were unbound while the request was in flight, since unbind nulls these
                // fields. The flag is reset so the next onResume fetches again instead of leaving
                // stale data.
                if (tvIntegralMeName == null) {
                    needRefresh = true;
                    return;
                }
                try {
                    // All six getString calls run before any view is touched. A missing key throws
                    // before the first setText, so either every field is updated or none is.
                    JSONObject object = new JSONObject(s);
                    String nickname = object.getString("nickname");
                    String uid = object.getString("uid");
                    String inviteCode = object.getString("invitecode");
                    String avatar = object.getString("avatar");
                    String scorenum = object.getString("scorenum");
                    String balanceamount = object.getString("balanceamount");
                    tvIntegralMeName.setText(nickname);

                    // Only these three values are cached. Avatar, points and balance are just
                    // displayed.
                    UserCache.setNickname(nickname);
                    UserCache.setUid(uid);
                    UserCache.setInviteCode(inviteCode);

                    GlideUtil.loadNormalImg(mActivity, avatar, ivIntegralMeIco);
                    tvIntegralMeIntegral.setText(scorenum);
                    tvIntegralMeMoney.setText(balanceamount);

                } catch (JSONException e) {
                    e.printStackTrace();
                    needRefresh = true;
                }
            }

            @Override
            public void myFailure(String s) {

            }

            @Override
            public void againRequest() {
                // A retry reissues the same request with the same empty parameters and the same
                // callback logic.
                loadUserInfo();
            }
        });
    }

    /**
     * Record rows pass the currently displayed points or balance text as an extra when there is
     * any. Order rows open MyOrderActivity with a string "type" extra, and the address row opens
     * AddressManageActivity.
     */
    @OnClick({R.id.linear_integralMe_integralRecord, R.id.linear_integralMe_moneyRecord,
            R.id.linear_integralMe_daifukuan, R.id.linear_integralMe_daifahuo, R.id.linear_integralMe_daishouhuo,
            R.id.linear_integralMe_yiwancheng, R.id.linear_integralMe_allOrder, R.id.linear_integralMe_addressManage})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.linear_integralMe_integralRecord://积分记录
                // If the points text is still empty, for example before the first response, the
                // activity opens without the "integral" extra. If "120" is shown, "120" is passed
                // as text, not parsed.
                if (tvIntegralMeIntegral.getText() != null && tvIntegralMeIntegral.getText().toString().length() > 0) {
                    startActivity(new Intent(mActivity, IntegralRecordActivity.class)
                            .putExtra("integral", tvIntegralMeIntegral.getText().toString()));
                } else {
                    startActivity(IntegralRecordActivity.class);
                }
                break;
            case R.id.linear_integralMe_moneyRecord://余额记录
                if (tvIntegralMeMoney.getText() != null && tvIntegralMeMoney.getText().toString().length() > 0) {
                    startActivity(new Intent(mActivity, BalanceRecordActivity.class)
                            .putExtra("balance", tvIntegralMeMoney.getText().toString()));
                } else {
                    startActivity(BalanceRecordActivity.class);
                }
                break;
            case R.id.linear_integralMe_daifukuan://待付款
                // The four status rows send "1" to "4" and the all-orders row sends "0", always as
                // strings, so the receiver must read a String extra.
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", "1"));
                break;
            case R.id.linear_integralMe_daifahuo://待发货
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", "2"));
                break;
            case R.id.linear_integralMe_daishouhuo://待收货
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", "3"));
                break;
            case R.id.linear_integralMe_yiwancheng://已完成
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", "4"));
                break;
            case R.id.linear_integralMe_allOrder://全部订单
                startActivity(new Intent(mActivity, MyOrderActivity.class).putExtra("type", "0"));
                break;
            case R.id.linear_integralMe_addressManage://地址管理
                startActivity(AddressManageActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is what the null check in mySuccess relies
        // on to detect a destroyed view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Only marks the data stale; nothing reloads until the next onResume. An event that arrives
     * while the fragment is already resumed is therefore not shown until it resumes again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopOrderEvent event) {
        needRefresh = true;
    }

}
