/*
 * Shows a two-page screen where a tab bar and a pager stay in step. onCreate inflates the layout
 * and binds the views, then setupViews builds both fragments, the tab entries and two listeners,
 * so tapping a tab moves the pager and changing page highlights the matching tab.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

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
import com.ixrazo.shopsteward.ui.fragment.IntegralMeFragment;
import com.ixrazo.shopsteward.ui.fragment.IntegralShopFragment;

import java.util.ArrayList;

public class IntegralShopActivity extends TransparencyBarActivity {

    @BindView(R.id.tabLayout_integralShop)
    CommonTabLayout tabLayoutIntegralShop;
    @BindView(R.id.vp_integralShop)
    NoScrollViewPager vpIntegralShop;

    /**
     * Pages in tab order: index i here must line up with tabTitles[i] and with the icon arrays at
     * i.
     */
    private ArrayList<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    /**
     * The loop in setupViews runs over these titles, so each icon array needs at least as many
     * entries as there are titles, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitles = {"商品", "个人中心"};
    /**
     * Both states use the same drawable, so a tab's icon does not change when it is selected.
     */
    private int[] selectedIcons = {
            R.drawable.allover_money, R.drawable.allover_money
    };
    private int[] unselectedIcons = {
            R.drawable.allover_money, R.drawable.allover_money
    };
    /**
     * setupViews fills this once; calling it a second time would append duplicate tabs.
     */
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_shop);
        // Has to run after setContentView so the bound views exist, and before setupViews, which
        // uses them.
        ButterKnife.bind(this);

        setupViews();
    }

    private void setupViews() {
        //ViewPager
        fragments = new ArrayList<>();
        fragments.add(new IntegralShopFragment());
        fragments.add(new IntegralMeFragment());
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpIntegralShop.setAdapter(pagerAdapter);
        //CommonTabLayout
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabBean(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
        }
        tabLayoutIntegralShop.setTabData(tabEntities);
        // Carries the sync from tab to page; reselecting the current tab does nothing.
        tabLayoutIntegralShop.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpIntegralShop.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Carries the sync from page to tab, so both widgets show the same index whichever one
        // moves.
        vpIntegralShop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayoutIntegralShop.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With two pages, a limit of 2 keeps both fragments attached while switching.
        vpIntegralShop.setOffscreenPageLimit(2);
        vpIntegralShop.setCurrentItem(0);

    }
}
