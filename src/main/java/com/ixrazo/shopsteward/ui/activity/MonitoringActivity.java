/*
 * Shows order monitoring as two tab pages, in progress and history, each a fragment in a ViewPager
 * kept in step with a CommonTabLayout. onCreate binds the views and then builds the pages and tabs
 * from the one titles array. Tapping a tab moves the pager. A page change, from a swipe or a tap,
 * selects the matching tab and enlarges its title. The back bar finishes the activity.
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
import com.ixrazo.shopsteward.ui.fragment.MonitoringNowFragment;
import com.ixrazo.shopsteward.ui.fragment.MonitoringOldFragment;

import java.util.ArrayList;

//订单监控Activity
public class MonitoringActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_monitoring)
    CommonTabLayout tabLayoutMonitoring;
    @BindView(R.id.vp_monitoring)
    ViewPager vpMonitoring;
    /**
     * Sets the tab count, the adapter's page titles, the offscreen limit and the text-size loop;
     * fragments must be added in the same order.
     */
    private String[] titles = {"进行中", "历史订单"};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);
        ButterKnife.bind(this);
        tvTopTitle.setText("订单监控");
        setupPagesAndTabs();
    }

    // 将CommonTabLayout和ViewPager绑定
    private void setupPagesAndTabs() {
        //添加Fragment
        fragments.add(new MonitoringNowFragment());
        fragments.add(new MonitoringOldFragment());
        //添加tabEntitie
        for (String title : titles) {
            // One entity per title, so a tab's index is the same as its title's and page's index.
            tabEntities.add(new TabEntity(title, 0, 0));
        }

        //创建pagerAdapter
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        //绑定pagerAdapter
        vpMonitoring.setAdapter(pagerAdapter);
        //绑定tabLayout
        tabLayoutMonitoring.setTabData(tabEntities);
        tabLayoutMonitoring.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // When the page changes, setCurrentItem fires onPageSelected below, which updates
                // the tab and title sizes.
                vpMonitoring.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //滑动监听
        vpMonitoring.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //页面滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //页面选中事件
            @Override
            public void onPageSelected(int currentTab) {
                tabLayoutMonitoring.setCurrentTab(currentTab);
                //设置选中tab的textSize
                for (int i = 0; i < titles.length; i++) {
                    if (currentTab == i) {
                        tabLayoutMonitoring.getTitleView(i).setTextSize(17f);
                    } else {
                        tabLayoutMonitoring.getTitleView(i).setTextSize(16f);
                    }
                }
            }

            //页面滑动状态改变事件
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // rebuild them.
        vpMonitoring.setOffscreenPageLimit(titles.length);
        // The index stays 0, so onPageSelected is not called; that is why the first title is
        // enlarged by hand below.
        vpMonitoring.setCurrentItem(0);

        tabLayoutMonitoring.getTitleView(0).setTextSize(17f);

        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
