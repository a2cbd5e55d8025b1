/*
 * Lists the user's orders under five tabs, from all orders to completed. Each tab is a
 * MyOrderFragment in a NoScrollViewPager linked to a CommonTabLayout. The page shown first comes
 * from the launching Intent's "type" extra, parsed as an index into titles. Tapping a tab sets the
 * pager's page, and a page change selects the matching tab. The titles, both icon arrays and the
 * fragment list are matched by index, so all must keep five entries in the same order.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ViewPagerAdapter;
import com.ixrazo.shopsteward.base.NoScrollViewPager;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.TabBean;
import com.ixrazo.shopsteward.ui.fragment.MyOrderFragment;

import java.util.ArrayList;

//我的订单界面
public class MyOrderActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_topOrange_cancel)
    RelativeLayout relativeTopOrangeCancel;
    @BindView(R.id.tv_topOrange_title)
    TextView tvTopOrangeTitle;
    @BindView(R.id.tabLayout_myOrder)
    CommonTabLayout tabLayoutMyOrder;
    @BindView(R.id.vp_myOrder)
    NoScrollViewPager vpMyOrder;

    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    private String[] titles = {"全部", "待支付", "待发货", "待收货", "已完成"};
    //图片--选中时
    private int[] selectedIcons = {R.drawable.allover_money, R.drawable.allover_money,
            R.drawable.allover_money, R.drawable.allover_money, R.drawable.allover_money};
    //图片--未选中时
    private int[] unselectedIcons = {R.drawable.allover_money, R.drawable.allover_money,
            R.drawable.allover_money, R.drawable.allover_money, R.drawable.allover_money};

    /**
     * Filled in setupPagesAndTabs from titles and the icon arrays, one entity per tab.
     */
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        tvTopOrangeTitle.setText("我的订单");
        setupPagesAndTabs();
    }

    private void setupPagesAndTabs() {
        relativeTopOrangeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragments = new ArrayList<>();
        // Each fragment gets its own pair of filter strings; its place in the list must match the
        // title with the same index in titles.
        fragments.add(new MyOrderFragment("-1", "-1"));
        fragments.add(new MyOrderFragment("-1", "0"));
        fragments.add(new MyOrderFragment("0", "-1"));
        fragments.add(new MyOrderFragment("1", "-1"));
        fragments.add(new MyOrderFragment("2", "-1"));

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpMyOrder.setAdapter(pagerAdapter);
        // unselectedIcons and selectedIcons use the titles index, so an icon array shorter than
        // titles throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabBean(titles[i], unselectedIcons[i], selectedIcons[i]));
        }
        tabLayoutMyOrder.setTabData(tabEntities);
        tabLayoutMyOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMyOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpMyOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Also runs for the starting setCurrentItem below whenever its value is not 0, so
                // the tab strip starts on the same page.
                tabLayoutMyOrder.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of five keeps every order fragment alive once created.
        vpMyOrder.setOffscreenPageLimit(titles.length);
        // The extra must be a numeric string; if it is null or not a number, Integer.valueOf
        // throws NumberFormatException and onCreate fails. Example: "2" opens the third tab, while
        // a value above 4 is clamped by ViewPager to the last page.
        vpMyOrder.setCurrentItem(Integer.valueOf(getIntent().getStringExtra("type")));
    }
}
