/*
 * Shows a one-product order confirmation screen and submits the order. onCreate binds the views
 * and fills in product, price and freight from the ShopDetailsBean passed in the launching intent.
 * It then requests the address list and picks a default consignee. Clicks route through mClick:
 * the quantity buttons call updateQuantity to recompute the labels, the address panels open
 * pickers whose results arrive in onActivityResult, and buy calls createOrder, which posts through
 * postOrder and opens the pay screen. addressId and shopDetails are the state these steps share,
 * and the quantity exists only as the text of tvShopVerifyNum.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.util.log.Logger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.AddressManageBean;
import com.ixrazo.shopsteward.bean.ShopCreateOrderBean;
import com.ixrazo.shopsteward.bean.ShopDetailsBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品购买页面
 */
public class ShopVerifyActivity extends TransparencyBarActivity {


    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.tv_shopVerify_consigneeName)
    TextView tvShopVerifyConsigneeName;
    @BindView(R.id.tv_shopVerify_consigneePhone)
    TextView tvShopVerifyConsigneePhone;
    @BindView(R.id.tv_shopVerify_consigneeAddress)
    TextView tvShopVerifyConsigneeAddress;
    @BindView(R.id.relative_shopVerify_consignee)
    RelativeLayout relativeShopVerifyConsignee;
    @BindView(R.id.relative_shopVerify_addAddress)
    RelativeLayout relativeShopVerifyAddAddress;
    @BindView(R.id.iv_shopVerify_shopIco)
    ImageView ivShopVerifyShopIco;
    @BindView(R.id.tv_shopVerify_shopName)
    TextView tvShopVerifyShopName;
    @BindView(R.id.tv_shopVerify_shopPrice)
    TextView tvShopVerifyShopPrice;
    @BindView(R.id.tv_shopVerify_numMin)
    TextView tvShopVerifyNumMin;
    @BindView(R.id.tv_shopVerify_num)
    TextView tvShopVerifyNum;
    @BindView(R.id.tv_shopVerify_numAdd)
    TextView tvShopVerifyNumAdd;
    @BindView(R.id.tv_shopVerify_totalPrice)
    TextView tvShopVerifyTotalPrice;
    @BindView(R.id.relative_shopVerify_buy)
    RelativeLayout relativeShopVerifyBuy;
    @BindView(R.id.tv_shopVerify_numShow)
    TextView tvShopVerifyNumShow;
    @BindView(R.id.tv_shopVerify_xiaojiPrice)
    TextView tvShopVerifyXiaojiPrice;
    @BindView(R.id.tv_shopVerify_countTxt)
    TextView tvShopVerifyCountTxt;
    @BindView(R.id.tv_shopVerify_freight)
    TextView tvShopVerifyFreight;

    /**
     * Id of the chosen consignee address. Empty means none is chosen yet, and createOrder refuses
     * to submit until loadAddresses or a picker result sets it.
     */
    private String addressId = "";
    /**
     * Product read from the intent in loadShopInfo. Its sales price, express price, free-shipping
     * flag and stock drive every price label and the upper quantity limit.
     */
    private ShopDetailsBean shopDetails;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_verify);
        // Binding must run before any view field is touched, because both loaders below write to
        // bound views.
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("确认订单");
        // Product info is filled in synchronously, while the address list arrives later through
        // the network callback.
        loadShopInfo();
        loadAddresses();
    }

    /**
     * 加载商品信息
     */
    private void loadShopInfo() {
        // The extra key must match the one the launching screen puts, and the bean is used
        // directly after this.
        shopDetails = (ShopDetailsBean) getIntent().getSerializableExtra("shopDetailsBean");
        GlideUtil.loadFilletImg(this, shopDetails.getTopimage()/*图片*/, 6/*圆角*/, ivShopVerifyShopIco);
        tvShopVerifyShopName.setText(shopDetails.getName());
        String price = shopDetails.getSales_price();
        tvShopVerifyShopPrice.setText(price);
        tvShopVerifyXiaojiPrice.setText(price);
        // The initial totals assume quantity 1. With free_shipping "1" the total is just the
        // price; otherwise the express price is added, so price 10 and freight 5 give 15.
        String total;
        if (shopDetails.getFree_shipping().equals("1")) {
            total = price;
            tvShopVerifyFreight.setText("快递 包邮");
        } else {
            total = String.valueOf(Calculate.add(price, shopDetails.getKuaidi_price()));
            tvShopVerifyFreight.setText("快递 " + shopDetails.getKuaidi_price());
        }
        tvShopVerifyTotalPrice.setText(total);
        // These labels start at 1, and updateQuantity rewrites all three together.
        tvShopVerifyNumShow.setText("x1");
        tvShopVerifyCountTxt.setText("共1件");
    }

    /**
     * One handler serves all six clickable views, and the binding class forwards each click here.
     */
    @OnClick({R.id.relative_topOrange_cancel, R.id.relative_shopVerify_consignee, R.id.relative_shopVerify_addAddress,
            R.id.tv_shopVerify_numMin, R.id.tv_shopVerify_numAdd, R.id.relative_shopVerify_buy})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_topOrange_cancel:
                finish();
                break;
            case R.id.relative_shopVerify_consignee:
                // Opens the address list in select mode. Request code 88 pairs with the branch in
                // onActivityResult that reads the returned address.
                startActivityForResult(new Intent(this, AddressManageActivity.class).putExtra("type", "select"), 88);
                break;
            case R.id.relative_shopVerify_addAddress:
                // Opens the add-address form with request code 99. On a matching result the whole
                // list is reloaded, so the new entry can be picked as the default.
                startActivityForResult(new Intent(this, AddressAddEditActivity.class).putExtra("type", "add"), 99);
                break;
            case R.id.tv_shopVerify_numMin:
                // The count is parsed from the displayed text on every press, since that text is
                // its only record. At 1, the minus press only shows a toast.
                if (Integer.valueOf(tvShopVerifyNum.getText().toString()) == 1) {
                    ToastUtils.show("不能再减了 亲");
                } else if (Integer.valueOf(tvShopVerifyNum.getText().toString()) > 1) {
                    updateQuantity(Integer.valueOf(tvShopVerifyNum.getText().toString()) - 1);
                }
                break;
            case R.id.tv_shopVerify_numAdd:
                if (shopDetails != null) {
                    // Plus stops when the count equals the stock parsed from the bean. With stock
                    // 3 the count goes 1→2→3, and the next press shows a toast.
                    if (Integer.valueOf(tvShopVerifyNum.getText().toString()).intValue() == Integer.valueOf(shopDetails.getStock()).intValue()) {
                        ToastUtils.show("已到库存最大值了 亲");
                    } else {
                        updateQuantity(Integer.valueOf(tvShopVerifyNum.getText().toString()) + 1);
                    }
                } else {
                    ToastUtils.show("库存出了点问题呢亲 请稍后再试");
                }
                break;
            case R.id.relative_shopVerify_buy:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        // Both checks only show a toast and return, leaving the screen open.
        if (addressId.length() == 0) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        if (shopDetails == null) {
            ToastUtils.show("商品出了点问题呢亲 请稍后再试");
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        ShopCreateOrderBean shopCreateOrderBean = new ShopCreateOrderBean();
        shopCreateOrderBean.setAddress_id(addressId);
        List<ShopCreateOrderBean.ProductList> product_list = new ArrayList<>();
        // A single product entry: the product id, an empty second field, and the count taken from
        // the quantity label.
        ShopCreateOrderBean.ProductList product = new ShopCreateOrderBean.ProductList(shopDetails.getId(), "", tvShopVerifyNum.getText().toString());
        product_list.add(product);
        shopCreateOrderBean.setProduct_list(product_list);
        Gson gson = new Gson();
        String data = gson.toJson(shopCreateOrderBean);
        // The whole order is sent as one JSON string under the form field data.
        map.put("data", data);
        postOrder(map);
    }

    private void postOrder(LinkedHashMap<String, String> map) {
        OkGoUtil.post("http://api.store.example/shop/order/createOrder", map, new DialogCallBack() {

            // The retry hook resends the same map, so a retried request carries the same address
            // and quantity.
            @Override
            public void againRequest() {
                postOrder(map);
            }

            @Override
            public void mySuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The response's orderid is handed to the pay screen and this screen closes.
                    // If parsing fails, the trace is printed and the user stays here.
                    startActivity(new Intent(ShopVerifyActivity.this, ShopPayActivity.class).putExtra("orderId", jsonObject.getString("orderid")));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failure does nothing here, so the user can press buy again.
            @Override
            public void myFailure(String s) {
            }
        });
    }

    /**
     * Rewrites every quantity-dependent label for count i. The subtotal is the sales price times
     * i. When free_shipping is "0", the freight is also multiplied by i and added: price 10,
     * freight 5 and i 3 give subtotal 30, freight 15 and total 45. With any other flag value the
     * total equals the subtotal, and the freight label keeps its earlier text.
     */
    private void updateQuantity(int i) {
        tvShopVerifyNum.setText(i + "");
        tvShopVerifyNumShow.setText("x" + i);
        tvShopVerifyCountTxt.setText("共" + i + "件");
        try {
            String total = Calculate.mul(shopDetails.getSales_price(), i + "", 2);
            tvShopVerifyXiaojiPrice.setText(total);
            if (shopDetails.getFree_shipping().equals("0")) {
                String totalFreight = Calculate.mul(shopDetails.getKuaidi_price(), i + "", 2);
                tvShopVerifyFreight.setText("快递 " + totalFreight);
                total = String.valueOf(Calculate.add(total, totalFreight));
            }
            tvShopVerifyTotalPrice.setText(total);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the consignee list with an empty form. It is called from onCreate and again after an
     * address has been added.
     */
    private void loadAddresses() {
        OkGoUtil.post("http://api.store.example/shop/address/getList", new LinkedHashMap<String, String>(), new DialogCallBack() {

            @Override
            public void againRequest() {
                loadAddresses();
            }

            @Override
            public void mySuccess(String s) {
                Logger.d("地址列表数据: " + s);
                Gson gson = new Gson();
                AddressManageBean addressManageBean = gson.fromJson(s, AddressManageBean.class);
                if (addressManageBean.getList().size() > 0) {
                    // Picks the last entry whose isdefault is "1", or the first entry if none is
                    // marked. Flags 0,1,0 select index 1, and flags 0,0,0 select index 0.
                    int index = -1;
                    for (int i = 0; i < addressManageBean.getList().size(); i++) {
                        if (addressManageBean.getList().get(i).getIsdefault().equals("1")) {
                            index = i;
                        }
                    }
                    AddressManageBean.ListBean listBean;
                    if (index == -1) {
                        listBean = addressManageBean.getList().get(0);
                    } else {
                        listBean = addressManageBean.getList().get(index);
                    }
                    // Setting addressId lets createOrder proceed. The add-address panel is then
                    // swapped for the consignee panel.
                    addressId = listBean.getId();
                    tvShopVerifyConsigneeName.setText(listBean.getName());
                    tvShopVerifyConsigneePhone.setText(listBean.getMobile());
                    tvShopVerifyConsigneeAddress.setText(listBean.getArea_text() + listBean.getAddress());
                    relativeShopVerifyConsignee.setVisibility(View.VISIBLE);
                    relativeShopVerifyAddAddress.setVisibility(View.GONE);
                } else {
                    relativeShopVerifyConsignee.setVisibility(View.GONE);
                    relativeShopVerifyAddAddress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void myFailure(String s) {
                // On failure the add-address prompt is shown, so the user still has a way forward.
                relativeShopVerifyConsignee.setVisibility(View.GONE);
                relativeShopVerifyAddAddress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs the result code to equal the request code, so any other result is
        // ignored.
        if (requestCode == 99 && resultCode == 99) {
            loadAddresses();
        } else if (requestCode == 88 && resultCode == 88) {
            // The picker returns the chosen bean under addressBean. It replaces the current
            // address the same way loadAddresses applies the default.
            AddressManageBean.ListBean listBean = (AddressManageBean.ListBean) data.getSerializableExtra("addressBean");
            addressId = listBean.getId();
            tvShopVerifyConsigneeName.setText(listBean.getName());
            tvShopVerifyConsigneePhone.setText(listBean.getMobile());
            tvShopVerifyConsigneeAddress.setText(listBean.getArea_text() + listBean.getAddress());
            relativeShopVerifyConsignee.setVisibility(View.VISIBLE);
            relativeShopVerifyAddAddress.setVisibility(View.GONE);
        }
    }

}
