/*
 * Shows the user's work orders as two tab pages, in progress and history, each a fragment in a
 * ViewPager kept in step with a CommonTabLayout. After binding the views, onCreate builds the
 * fragments, tab entities and adapter from the one titles array, so all of them must keep the same
 * length and order. Tapping a tab moves the pager. A page change selects the matching tab and sets
 * the chosen title to 17 and the rest to 16. The back bar finishes the activity.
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
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.TabEntity;
import com.ixrazo.shopsteward.ui.fragment.MyWorkOrderNowFragment;
import com.ixrazo.shopsteward.ui.fragment.MyWorkOrderOldFragment;

import java.util.ArrayList;

//我的工单Activity
public class MyWorkOrderActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_myWorkOrder)
    CommonTabLayout tabLayoutMyWorkOrder;
    @BindView(R.id.vp_myWorkOrder)
    ViewPager vpMyWorkOrder;
    /**
     * Sets the tab count, the adapter titles, the offscreen limit and the loop that sizes the
     * titles.
     */
    private String[] titles = {"进行中", "历史订单"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workorder);
        ButterKnife.bind(this);
        tvTopTitle.setText("我的工单");
        setupPagesAndTabs();
    }

    // 将CommonTabLayout和ViewPager绑定
    private void setupPagesAndTabs() {
        //添加Fragment
        fragments.add(new MyWorkOrderNowFragment());
        fragments.add(new MyWorkOrderOldFragment());
        //添加tabEntitie
        for (String title : titles) {
            // One entity per title, so a tab's index is the same as its fragment's index.
            tabEntities.add(new TabEntity(title, 0, 0));
        }

        //创建pagerAdapter
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        //绑定pagerAdapter
        vpMyWorkOrder.setAdapter(pagerAdapter);
        //绑定tabLayout
        tabLayoutMyWorkOrder.setTabData(tabEntities);
        tabLayoutMyWorkOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the page changes, setCurrentItem fires onPageSelected, which selects the
                // tab and resizes the titles.
                vpMyWorkOrder.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //滑动监听
        vpMyWorkOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面选中事件
            @Override
            public void onPageSelected(int currentTab) {
                tabLayoutMyWorkOrder.setCurrentTab(currentTab);
                //设置选中tab的textSize
                for (int i = 0; i < titles.length; i++) {
                    // Example: when page 0 is selected, title 0 becomes 17 and title 1 becomes 16.
                    if (currentTab == i) {
                        tabLayoutMyWorkOrder.getTitleView(i).setTextSize(17f);
                    } else {
                        tabLayoutMyWorkOrder.getTitleView(i).setTextSize(16f);
                    }
                }
            }

            //页面滑动状态改变事件
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With two pages, a limit of two keeps both fragments loaded while the user switches.
        vpMyWorkOrder.setOffscreenPageLimit(titles.length);
        // The index stays 0, so no page-selected event fires; that is why the first title is
        // enlarged by hand next.
        vpMyWorkOrder.setCurrentItem(0);

        tabLayoutMyWorkOrder.getTitleView(0).setTextSize(17f);

        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
