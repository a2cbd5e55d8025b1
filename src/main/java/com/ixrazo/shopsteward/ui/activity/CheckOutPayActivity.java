/*
 * Shows the checkout screen for one order. It fetches the order named by the order_id intent
 * extra, builds an image pager from the order's comma-separated work images, and fills a list with
 * a car and staff header, the items, and a footer with totals, discount buttons and pay-type
 * buttons. The four discount flags and the two total strings are shared state: the discount
 * buttons flip the flags, refreshDiscountState turns them into payableTotal and discountId, and
 * the custom amount box can override the displayed total. Settling posts the displayed total with
 * discountId and payType, returns result code 888 and closes the screen.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.CheckOutLookImgAdapter;
import com.ixrazo.shopsteward.adapter.CheckOutPayAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.CheckOutPayBean;
import com.ixrazo.shopsteward.utils.Calculate;
import com.ixrazo.shopsteward.utils.GlideUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 结账付款页面
 */
public class CheckOutPayActivity extends TransparencyBarActivity {

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    /**
     * Shown when the order request fails and hidden when it succeeds.
     */
    @BindView(R.id.relative_noData)
    RelativeLayout relativeNoData;

    /**
     * Holds the header, the order items and the footer built in populateOrderView.
     */
    @BindView(R.id.recycler_checkOutPay)
    RecyclerView recyclerCheckOutPay;
    /**
     * Has one page per work image URL in imageUrls.
     */
    @BindView(R.id.viewPager_checkOutPay)
    ViewPager viewPagerCheckOutPay;
    /**
     * Shows the current page over the page count, such as 2/5.
     */
    @BindView(R.id.tv_checkOutPay_count)
    TextView tvCheckOutPayCount;
    @BindView(R.id.iv_checkOutPay_closeImg)
    ImageView ivCheckOutPayCloseImg;
    /**
     * Full-screen overlay for the image pager. The footer's look-images button opens it, and the
     * close icon or the back key hides it.
     */
    @BindView(R.id.linear_checkOutPay_lookImg)
    LinearLayout linearCheckOutPayLookImg;
    /**
     * Footer label for the amount to collect. submitPayment sends this label's text rather than
     * payableTotal, so a typed custom amount is what gets sent.
     */
    private TextView totalPriceView;

    private CheckOutPayAdapter payAdapter;
    /**
     * Parsed order response. It stays null until the request succeeds, and every populate step
     * reads from it.
     */
    private CheckOutPayBean orderBean;
    private CheckOutLookImgAdapter lookImgAdapter;

    /**
     * Order items. The list stays empty when the response has none, so the sums and size checks
     * below always get a list from this field.
     */
    private List<CheckOutPayBean.OrderinfoBean.ItemsBean> itemList = new ArrayList<>();
    /**
     * One URL per pager page, taken from the order's work_images value. The page counter divides
     * by its size.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Sum of all item prices before any discount. Every discount is computed from this value, so
     * changing the discount never compounds.
     */
    private String originalTotal = "";
    /**
     * Amount after the selected discount, or the same as originalTotal when none is selected. It
     * is shown again when the custom amount box is cleared.
     */
    private String payableTotal = "";
    /**
     * At most one of these four flags is true. Each discount click clears the other three, and
     * typing a custom amount clears all four.
     */
    private boolean subTimeSelected = false;
    private boolean sale98Selected = false;
    private boolean sale95Selected = false;
    private boolean sale90Selected = false;
    /**
     * Discount code sent on settling: 0 for none, and 1 to 4 as assigned in refreshDiscountState.
     */
    private String discountId = "0";
    /**
     * Pay type code sent on settling. 0 means none chosen and blocks settling; the five pay
     * buttons set it to 1 through 5.
     */
    private String payType = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkout_pay);

        // Binding has to happen before any annotated view is used, including the title set next.
        ButterKnife.bind(this);
        tvTopTitle.setText("结账");

        // Only the title is shown until this request answers; the pager, list, header and footer
        // are all built in its success callback.
        loadOrderInfo();
    }

    /**
     * 加载任务单详情
     */
    private void loadOrderInfo() {
        // A LinkedHashMap keeps the request parameters in insertion order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        map.put("item_status", "-1");

        OkGoUtil.post("https://api.service.example/v1/order/getInfo", map, new DialogCallBack() {
            @Override
            public void myFailure(String msg) {
                // On failure only the empty-data panel appears; orderBean stays null and no list
                // or pager is built.
                relativeNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void mySuccess(String result) {
                relativeNoData.setVisibility(View.GONE);

                // Gson maps the raw response string onto CheckOutPayBean. The pager and the list
                // that follow both read from this parsed object.
                orderBean = new Gson().fromJson(result, CheckOutPayBean.class);
                setupImagePager();
                populateOrderView();
            }

            @Override
            public void againRequest() {
                // Retry hook of the callback; it reissues the same request with a freshly built
                // parameter map.
                loadOrderInfo();
            }
        });
    }

    /**
     * 图片展示Pager
     */
    private void setupImagePager() {
        String work_images = orderBean.getOrderinfo().getWork_images();
        // A value with commas, such as a,b,c, yields three URLs and three pages; a value without a
        // comma becomes a single page.
        if (work_images.contains(",")) {
            String[] split = work_images.split(",");
            for (String image : split) {
                imageUrls.add(image);
            }
        } else {
            imageUrls.add(work_images);
        }

        // The counter starts at page one, which matches setCurrentItem(0) below.
        tvCheckOutPayCount.setText("1/" + imageUrls.size());

        List<ImageView> imgList = new ArrayList<>();
        // Each URL gets its own full-size ImageView, which Glide loads as a bitmap. The finished
        // views are handed to the pager adapter as a ready list.
        for (int position = 0; position < imageUrls.size(); position++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(mContext).asBitmap().load(imageUrls.get(position))
                    .apply(new RequestOptions().apply(new RequestOptions().skipMemoryCache(false)))
                    .into(img);
            imgList.add(img);
        }

        lookImgAdapter = new CheckOutLookImgAdapter(imgList);
        viewPagerCheckOutPay.setAdapter(lookImgAdapter);
        viewPagerCheckOutPay.setCurrentItem(0);

        viewPagerCheckOutPay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are numbered from zero, so the label adds one: selecting the third of five
                // pages shows 3/5.
                tvCheckOutPayCount.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 车信息和业务单
     */
    private void populateOrderView() {

        // itemList is replaced only when the response has items. Otherwise the empty list from the
        // field initializer stays, and the adapter receives that list either way.
        if (orderBean.getOrderinfo().getItems().size() > 0) {
            itemList = orderBean.getOrderinfo().getItems();
        }
        payAdapter = new CheckOutPayAdapter(itemList);

        // The header is inflated with no parent, so it is attached only when handed to the adapter
        // below.
        View headView = LayoutInflater.from(this).inflate(R.layout.handview_checkout_pay, null);

        //车信息
        TextView roadWork_carNumberPlate = headView.findViewById(R.id.tv_roadWork_numberPlate);
        roadWork_carNumberPlate.setText(orderBean.getOrderinfo().getCar_name());

        TextView roadWork_carMsg = headView.findViewById(R.id.tv_roadWork_msg);
        // Brand and model are joined with no separator between them.
        roadWork_carMsg.setText(orderBean.getOrderinfo().getBrand_name() + orderBean.getOrderinfo().getCar_model());

        GlideUtil.loadNormalImg(this, orderBean.getOrderinfo().getLogo_image(),
                (ImageView) headView.findViewById(R.id.iv_roadWork_ico),
                R.drawable.no_carmode_ico);

        //emp，user信息
        ((TextView)headView.findViewById(R.id.tv_checkoutPay_user)).setText(orderBean.getOrderinfo().getCnname());
        ((TextView)headView.findViewById(R.id.tv_checkoutPay_staff)).setText(orderBean.getOrderinfo().getTrade_admin_name());
        // With items present, the hint line reads as a heading; with none, it reads as a
        // no-content notice.
        if (itemList.size() > 0) {
            ((TextView)headView.findViewById(R.id.tv_checkoutPay_serviceHint)).setText("业务内容");
        } else {
            ((TextView)headView.findViewById(R.id.tv_checkoutPay_serviceHint)).setText("暂无业务内容");
        }

        headView.findViewById(R.id.linear_roadWork_model).setOnClickListener(v -> {

        });

        payAdapter.b(headView);

        //计算收款总额
        View footView = LayoutInflater.from(this).inflate(R.layout.footerview_checkout_pay, null);

        // Kept in a field because the discount code, the text watcher and submitPayment all update
        // or read it later.
        totalPriceView = footView.findViewById(R.id.tv_checkOutPay_totalTrue);

        // Discount buttons appear only when there are items. With none, both totals are fixed at 0
        // and there is nothing to discount.
        if (itemList.size() > 0) {
            footView.findViewById(R.id.linear_checkOutPay_sale).setVisibility(View.VISIBLE);

            // Each item adds sale_price times product_num plus work_price times product_num. For
            // example, sale price 100, work price 20 and quantity 2 give 200 + 40 = 240, and two
            // such items total 480.
            double total = 0;
            for (int i = 0; i < itemList.size(); i++) {
                double itemPrice = 0;
                try {
                    itemPrice = Calculate.add(Calculate.mul(itemList.get(i).getSale_price(), itemList.get(i).getProduct_num(), 2),
                            Calculate.mul(itemList.get(i).getWork_price(), itemList.get(i).getProduct_num(), 2));
                } catch (Exception e) {
                    // If the multiplication throws, that item adds 0 to the total and the loop
                    // goes on to the next item.
                    e.printStackTrace();
                }
                // The running total is handed to Calculate as a string and comes back as a double.
                total = Calculate.add("" + total, "" + itemPrice);
            }
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_total)).setText("" + total);
            // Both totals start equal. payableTotal then changes only through
            // refreshDiscountState, while originalTotal stays the base for every discount.
            payableTotal = "" + total;
            originalTotal = "" + total;
        } else {
            footView.findViewById(R.id.linear_checkOutPay_sale).setVisibility(View.GONE);
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_total)).setText("0");
            payableTotal = "0";
            originalTotal = "0";
        }
        totalPriceView.setText(payableTotal);//收款总额

        // The listeners are bound after the totals are set because the discount math reads
        // originalTotal.
        bindDiscountAndPayListeners(footView);//优惠折扣和付款方式

        // Opens the full-screen image overlay, which mClick or the back key hides again.
        footView.findViewById(R.id.tv_checkOutPay_lookImg).setOnClickListener(v -> linearCheckOutPayLookImg.setVisibility(View.VISIBLE));

        //结算
        footView.findViewById(R.id.tv_checkOutPay_saveService).setOnClickListener(v -> {
            // Settling requires a pay type. While payType is still 0, only a toast appears and no
            // request is sent.
            if (payType.equals("0")) {  //付款方式
                ToastUtils.show("请选择结算方式");
            } else {
                submitPayment();
            }
        });

        payAdapter.d(footView);


        recyclerCheckOutPay.setLayoutManager(new LinearLayoutManager(this));
        recyclerCheckOutPay.setAdapter(payAdapter);

        //延时回到列表顶部
        new Handler().postDelayed(new Runnable() {
            // Scrolls back to the first row 200 ms after the adapter is set.
            public void run() { recyclerCheckOutPay.scrollToPosition(0); }
        }, 200);
    }

    /**
     * 提交优惠方式和付款方式
     */
    private void submitPayment() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("order_id", getIntent().getStringExtra("order_id"));
        map.put("discount_id", discountId);
        // The amount sent is the label's current text: either the discounted total or whatever the
        // user typed into the custom amount box.
        map.put("total_payprice", totalPriceView.getText().toString());
        map.put("pay_type", payType);
        OkGoUtil.post("https://api.service.example/v1/order/pay", map, new DialogCallBack(this) {
            @Override
            public void myFailure(String msg) {

            }

            @Override
            public void mySuccess(String result) {
                ToastUtils.show("操作成功");
                Intent intent = new Intent();
                // Result code 888 with an empty intent tells the calling screen that settling
                // succeeded, and finish() returns to that screen.
                setResult(888, intent);
                finish();
            }

            @Override
            public void againRequest() {
                // Retry hook; it rebuilds the parameters from the current discount, pay type and
                // displayed amount.
                submitPayment();
            }
        });
    }

    /**
     * 优惠折扣和付款方式
     */
    private void bindDiscountAndPayListeners(View footView) {

        footView.findViewById(R.id.tv_checkOutPay_sale90).setOnClickListener(v -> {
            // Clearing the custom amount fires the text watcher with empty text, which briefly
            // shows payableTotal. refreshDiscountState below then replaces that with the new
            // discount's amount.
            footView.findViewById(R.id.et_checkOutPay_inputPrice).clearFocus();
            ((EditText)footView.findViewById(R.id.et_checkOutPay_inputPrice)).setText("");

            // Tapping the active 90 button again sets it false. refreshDiscountState then takes
            // its no-discount branch and restores originalTotal.
            sale90Selected = !sale90Selected;
            sale95Selected = false;
            sale98Selected = false;
            subTimeSelected = false;
            refreshDiscountState(footView);
        });
        // Same pattern for 95: the other three flags are cleared so that only one discount stays
        // active.
        footView.findViewById(R.id.tv_checkOutPay_sale95).setOnClickListener(v -> {
            footView.findViewById(R.id.et_checkOutPay_inputPrice).clearFocus();
            ((EditText)footView.findViewById(R.id.et_checkOutPay_inputPrice)).setText("");

            sale90Selected = false;
            sale95Selected = !sale95Selected;
            sale98Selected = false;
            subTimeSelected = false;
            refreshDiscountState(footView);
        });
        // Same pattern for 98; a second tap on it turns every discount off.
        footView.findViewById(R.id.tv_checkOutPay_sale98).setOnClickListener(v -> {
            footView.findViewById(R.id.et_checkOutPay_inputPrice).clearFocus();
            ((EditText)footView.findViewById(R.id.et_checkOutPay_inputPrice)).setText("");

            sale90Selected = false;
            sale95Selected = false;
            sale98Selected = !sale98Selected;
            subTimeSelected = false;
            refreshDiscountState(footView);
        });
        // Same pattern for the sub-time option, which refreshDiscountState prices by removing the
        // work prices.
        footView.findViewById(R.id.tv_checkOutPay_subTime).setOnClickListener(v -> {
            footView.findViewById(R.id.et_checkOutPay_inputPrice).clearFocus();
            ((EditText)footView.findViewById(R.id.et_checkOutPay_inputPrice)).setText("");

            sale90Selected = false;
            sale95Selected = false;
            sale98Selected = false;
            subTimeSelected = !subTimeSelected;
            refreshDiscountState(footView);
        });
        ((EditText)footView.findViewById(R.id.et_checkOutPay_inputPrice)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A typed amount cancels every discount. refreshDiscountState resets payableTotal
                // to originalTotal and discountId to 0, and then the display is overwritten with
                // the typed text.
                if (editable.length() > 0) {
                    sale90Selected = false;
                    sale95Selected = false;
                    sale98Selected = false;
                    subTimeSelected = false;
                    refreshDiscountState(footView);
                    totalPriceView.setText(editable);
                } else {
                    // When the box is emptied, the display falls back to payableTotal, which holds
                    // the last discount result or the original total.
                    totalPriceView.setText(payableTotal);
                }
            }
        });

        //支付宝
        footView.findViewById(R.id.tv_checkOutPay_zfb).setOnClickListener(v -> {
            // Each pay button sets its code and turns its own label white on the blue background.
            // It also resets the other four labels to gray text on gray outlines, so exactly one
            // looks selected.
            payType = "1";
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_zfb)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_wx)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shuaka)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shezhang)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_rmb)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_zfb).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_wx).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shuaka).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shezhang).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_rmb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
        });
        //微信
        footView.findViewById(R.id.tv_checkOutPay_wx).setOnClickListener(v -> {
            // Pay type 2; the selected and unselected styling follows the same pattern.
            payType = "2";
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_zfb)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_wx)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shuaka)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shezhang)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_rmb)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_zfb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_wx).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_shuaka).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shezhang).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_rmb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
        });
        //刷卡
        footView.findViewById(R.id.tv_checkOutPay_shuaka).setOnClickListener(v -> {
            // Pay type 3, with the same styling pattern.
            payType = "3";
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_zfb)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_wx)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shuaka)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shezhang)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_rmb)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_zfb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_wx).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shuaka).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_shezhang).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_rmb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
        });
        //挂账
        footView.findViewById(R.id.tv_checkOutPay_shezhang).setOnClickListener(v -> {
            // Pay type 4, with the same styling pattern.
            payType = "4";
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_zfb)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_wx)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shuaka)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shezhang)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_rmb)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_zfb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_wx).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shuaka).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shezhang).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_rmb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
        });
        //现金
        footView.findViewById(R.id.tv_checkOutPay_rmb).setOnClickListener(v -> {
            // Pay type 5, with the same styling pattern.
            payType = "5";
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_zfb)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_wx)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shuaka)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_shezhang)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_rmb)).setTextColor(getResources().getColor(R.color.white));
            footView.findViewById(R.id.tv_checkOutPay_zfb).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_wx).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shuaka).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_shezhang).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_rmb).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
        });
    }

    /**
     * 刷新折扣状态和金额
     */
    private void refreshDiscountState(View footView) {

        // Because at most one flag is set, only one branch matches. Each branch paints its own
        // button blue, the other three gray, and then sets payableTotal and discountId.
        if (subTimeSelected) {
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_subTime)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale98)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale95)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale90)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_subTime).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_sale98).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale95).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale90).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));

            // This option subtracts the work part: the sum of work_price times product_num is
            // taken off originalTotal. For one item with sale price 100, work price 20 and
            // quantity 2, 240 minus 40 leaves 200.
            double total = 0;
            for (CheckOutPayBean.OrderinfoBean.ItemsBean itemsBean : itemList) {
                try {
                    total = Calculate.add("" + total, Calculate.mul(itemsBean.getWork_price(), itemsBean.getProduct_num(), 2));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            payableTotal = "" + Calculate.sub(originalTotal, "" + total);
            discountId = "1";
        } else if (sale98Selected) {
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_subTime)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale98)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale95)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale90)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_subTime).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale98).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_sale95).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale90).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));

            // Percentage options multiply originalTotal rather than the current payableTotal, so
            // switching between them never stacks. With a base of 240, this gives about 235.2.
            double b = 0.98;
            try {
                payableTotal = Calculate.mul(originalTotal, "" + b, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            discountId = "2";
        } else if (sale95Selected) {
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_subTime)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale98)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale95)).setTextColor(getResources().getColor(R.color.white));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale90)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_subTime).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale98).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale95).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));
            footView.findViewById(R.id.tv_checkOutPay_sale90).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));

            // With a base of 240, this gives 228.
            double b = 0.95;
            try {
                payableTotal = Calculate.mul(originalTotal, "" + b, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            discountId = "3";
        } else if (sale90Selected) {
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_subTime)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale98)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale95)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale90)).setTextColor(getResources().getColor(R.color.white));
            footView.findViewById(R.id.tv_checkOutPay_subTime).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale98).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale95).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale90).setBackground(getResources().getDrawable(R.drawable.bg_circle_blue327_16));

            // With a base of 240, this gives 216.
            double b = 0.9;
            try {
                payableTotal = Calculate.mul(originalTotal, "" + b, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            discountId = "4";
        } else {
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_subTime)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale98)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale95)).setTextColor(getResources().getColor(R.color.gray9));
            ((TextView)footView.findViewById(R.id.tv_checkOutPay_sale90)).setTextColor(getResources().getColor(R.color.gray9));
            footView.findViewById(R.id.tv_checkOutPay_subTime).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale98).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale95).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));
            footView.findViewById(R.id.tv_checkOutPay_sale90).setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_line_16));

            // No discount selected: the payable amount returns to the undiscounted sum and the
            // discount code to 0.
            payableTotal = originalTotal;
            discountId = "0";
        }

        // Every branch ends here, so callers never set the label themselves. When a custom amount
        // was typed, the text watcher overwrites this value right after.
        totalPriceView.setText(payableTotal);
    }

    @OnClick({R.id.relative_top_cancel, R.id.iv_checkOutPay_closeImg})
    void mClick(View view) {
        // The top cancel button leaves the screen, and the close icon only hides the image
        // overlay.
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;

            case R.id.iv_checkOutPay_closeImg:
                linearCheckOutPayLookImg.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image overlay if it is open, and only otherwise leaves the screen.
        // Returning true stops the default back handling in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (linearCheckOutPayLookImg.getVisibility() == View.VISIBLE) {
                linearCheckOutPayLookImg.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
