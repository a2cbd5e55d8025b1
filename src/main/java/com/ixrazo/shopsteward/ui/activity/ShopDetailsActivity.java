/*
 * Shows the details of one product, fetched using the "shopId" intent extra, and starts checkout
 * from it. onCreate binds the views, installs a scroll listener and calls loadDetail. On success
 * the response is parsed into shopDetails, the text fields are filled, the buy button's colour and
 * label are chosen, and one image row is added for each content image. mClick handles back, buy
 * and scroll-to-top. The buy action needs a successful load first, and buyNow checks the on-sale
 * and points rules again before opening ShopVerifyActivity with the parsed bean.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.e.a.j;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.ShopDetailsBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.LinkedHashMap;

/**
 * 描述 : 商品详情界面
 */
public class ShopDetailsActivity extends TransparencyBarActivity {


    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.ns_shopDetails)
    NestedScrollView nsShopDetails;
    @BindView(R.id.iv_shopDetails_title)
    ImageView ivShopDetailsTitle;
    @BindView(R.id.tv_shopDetails_name)
    TextView tvShopDetailsName;
    @BindView(R.id.tv_shopDetails_price)
    TextView tvShopDetailsPrice;
    @BindView(R.id.tv_shopDetails_integral)
    TextView tvShopDetailsIntegral;
    @BindView(R.id.tv_shopDetails_totalPrice)
    TextView tvShopDetailsTotalPrice;
    @BindView(R.id.tv_shopDetails_stock)
    TextView tvShopDetailsStock;
    @BindView(R.id.tv_shopDetails_freight)
    TextView tvShopDetailsFreight;
    @BindView(R.id.tv_shopDetails_buy)
    TextView tvShopDetailsBuy;
    @BindView(R.id.iv_shopDetails_rollTop)
    ImageView ivShopDetailsRollTop;
    @BindView(R.id.linear_shopDetails_content)
    LinearLayout linearShopDetailsContent;
    /**
     * Stays null until a load succeeds. mClick treats null as "details not available".
     */
    private ShopDetailsBean shopDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("商品详情");
        initScrollListener();
        loadDetail();
    }

    private void initScrollListener() {
        nsShopDetails.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll-to-top arrow appears only once scrollY is past the content column's
                // top edge. For example, with the top at 800, a scrollY of 801 shows it and 800
                // hides it.
                if (scrollY > linearShopDetailsContent.getTop()) {
                    ivShopDetailsRollTop.setVisibility(View.VISIBLE);
                } else {
                    ivShopDetailsRollTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadDetail() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // getStringExtra yields null when the activity was started without a "shopId" extra.
        params.put("id", getIntent().getStringExtra("shopId"));
        OkGoUtil.post("https://api.backend.example/shop/product/getDetail", params, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                j.b("商品详情数据:" + result);
                shopDetails = new Gson().fromJson(result, ShopDetailsBean.class);
                GlideUtil.loadNormalImg(ShopDetailsActivity.this, shopDetails.getTopimage(), ivShopDetailsTitle);
                tvShopDetailsName.setText(shopDetails.getName());
                // The unit price and the total price show the same sales_price value, because no
                // quantity is applied on this screen.
                tvShopDetailsPrice.setText(shopDetails.getSales_price());
                tvShopDetailsTotalPrice.setText(shopDetails.getSales_price());
                tvShopDetailsIntegral.setText(shopDetails.getScore_amount());
                tvShopDetailsStock.setText(shopDetails.getStock());
                // An updown of "1" counts as on sale. Any other value greys the button and labels
                // it as taken off the shelf.
                if (shopDetails.getUpdown().equals("1")) {
                    tvShopDetailsBuy.setBackgroundColor(getResources().getColor(R.color.red_f20));
                    tvShopDetailsBuy.setText("立即购买");
                } else {
                    tvShopDetailsBuy.setBackgroundColor(getResources().getColor(R.color.gray_8484));
                    tvShopDetailsBuy.setText("已下架");
                }
                // For on-sale score items the colour is decided again from points. It turns grey when
                // Calculate.compare of score amount against usable amount returns 1, the case
                // buyNow reports as too few points. This overrides the on-sale colour, but the
                // button text set above stays.
                if (shopDetails.getUpdown().equals("1") && shopDetails.getBuy_type().equals("score")) {
                    if (Calculate.compare(shopDetails.getScore_amount(), shopDetails.getCanuse_amount()) == 1) {
                        tvShopDetailsBuy.setBackgroundColor(getResources().getColor(R.color.gray_8484));
                    } else {
                        tvShopDetailsBuy.setBackgroundColor(getResources().getColor(R.color.red_f20));
                    }
                }
                // When free_shipping is not "1", the courier price is shown as plain text.
                if (shopDetails.getFree_shipping().equals("1")) {
                    tvShopDetailsFreight.setText("包邮");
                } else {
                    tvShopDetailsFreight.setText(shopDetails.getKuaidi_price());
                }
                // Images are appended in list order. Each row is inflated with a null parent, so
                // the layout params on the row's XML root are not applied.
                if (shopDetails.getContent_images_list().size() > 0) {
                    for (String imageUrl : shopDetails.getContent_images_list()) {
                        View view = getLayoutInflater().inflate(R.layout.shop_details_content, null);
                        ImageView iv = view.findViewById(R.id.iv_shopDetailsContent);
                        // A failed image load shows the loadimg_error drawable instead of leaving
                        // the row blank.
                        Glide.with(ShopDetailsActivity.this).load(imageUrl).apply(new RequestOptions().error
                                (R.drawable.loadimg_error)).into(iv);
                        linearShopDetailsContent.addView(view);
                    }
                }
            }

            // On failure shopDetails stays null, so pressing buy shows the load-failed toast.
            @Override
            public void myFailure(String result) {


            }

            @Override
            public void againRequest() {
                // A retry sends the same shopId extra again.
                loadDetail();
            }
        });
    }

    @OnClick({R.id.relative_topOrange_cancel, R.id.tv_shopDetails_buy, R.id.iv_shopDetails_rollTop})
    void mClick(View v) {
        switch (v.getId()) {
            case R.id.relative_topOrange_cancel:
                finish();
                break;
            case R.id.tv_shopDetails_buy:
                // Guards against a buy press before the details have loaded or after a failed
                // load.
                if (shopDetails != null) {
                    buyNow();
                } else {
                    ToastUtils.show("获取商品信息失败");
                }
                break;
            case R.id.iv_shopDetails_rollTop:
                nsShopDetails.smoothScrollTo(0, 0);
                break;
        }
    }

    private void buyNow() {
        // The rules are checked again here because the button's grey colour does not stop it from
        // being clicked. On-sale items that are not score items go straight to checkout without a
        // points check.
        if (shopDetails.getUpdown().equals("1")) {
            if (shopDetails.getBuy_type().equals("score")) {
                if (Calculate.compare(shopDetails.getScore_amount(), shopDetails.getCanuse_amount()) == 1) {
                    ToastUtils.show("当前商品为积分专属商品,您的积分不足,快去赚更多积分吧");
                } else {
                    // The bean is passed whole as an extra, which compiles only if ShopDetailsBean
                    // is Serializable or Parcelable.
                    startActivity(new Intent(ShopDetailsActivity.this, ShopVerifyActivity.class)
                            .putExtra("shopDetailsBean", shopDetails));
                }
            } else {
                startActivity(new Intent(ShopDetailsActivity.this, ShopVerifyActivity.class)
                        .putExtra("shopDetailsBean", shopDetails));
            }
        } else {
            // Shown for every updown value other than "1".
            ToastUtils.show("该商品已下架");
        }

    }
}
