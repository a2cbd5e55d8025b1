/*
 * Shows an inventory screen whose tabs come from a server list of product types. onCreate picks
 * the title from the "order" intent extra and calls loadTypes. On success the type names become
 * tab titles, and setupPages builds one InventoryFragment per type from that type's id and the
 * same order value. When a child screen returns result code 777, every page is flagged to refresh.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ViewPagerAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.ui.fragment.InventoryFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InventoryActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_inventory)
    SlidingTabLayout tabLayoutInventory;
    @BindView(R.id.vp_inventory)
    ViewPager vpInventory;

    /**
     * Only setupPages fills this, in list order; until the types load it stays empty, so
     * onActivityResult flags nothing.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPagerAdapter pagerAdapter;
    /**
     * Null until a non-empty type list arrives.
     */
    private String[] tabTitles;
    /**
     * setupPages reads ids from this by the same index as the titles.
     */
    private InventoryOneBean inventoryBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        ButterKnife.bind(this);

        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Only the exact value "stock_num asc" gives the alarm-stock title; any other value gives
        // the stock-edit title. equals is called on the extra, so it has to be set.
        if (getIntent().getStringExtra("order").equals("stock_num asc")) {
            tvTopTitle.setText("报警库存清单");
        } else {
            tvTopTitle.setText("库存编辑");
        }

        loadTypes();

    }


    /**
     * Sends an empty parameter map. Failures are ignored, and againRequest starts a fresh
     * loadTypes.
     */
    private void loadTypes() {
        OkGoUtil.post("http://api.example/v1/product/getTypes", new LinkedHashMap<>(), new DialogCallBack() {
            @Override
            public void mySuccess(String jsonStr) {
                inventoryBean = new Gson().fromJson(jsonStr, InventoryOneBean.class);
                // An empty type list sets up nothing: no pages and no tabs.
                if (inventoryBean.getList().size() > 0) {
                    // Names are taken in response order. For example, types [A, B, C] give titles
                    // {A, B, C}, so tab i and getList().get(i) describe the same type.
                    List<String> list_t = new ArrayList<>();
                    for (InventoryOneBean.ListBean bean : inventoryBean.getList()) {
                        list_t.add(bean.getName());
                    }

                    tabTitles = new String[list_t.size()];
                    list_t.toArray(tabTitles);
                    setupPages();
                }

            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                loadTypes();
            }
        });
    }

    private void setupPages() {
        //ViewPager
        for (int i = 0; i < tabTitles.length; i++) {
            // Every page gets the order extra the activity was started with, so all tabs share one
            // sort.
            fragments.add(new InventoryFragment(inventoryBean.getList().get(i).getId(), getIntent().getStringExtra("order")));
        }
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpInventory.setAdapter(pagerAdapter);
        //SlidingTabLayout
        tabLayoutInventory.setViewPager(vpInventory, tabTitles);
        tabLayoutInventory.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpInventory.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpInventory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayoutInventory.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The limit equals the type count; for example, five types keep up to five pages on each
        // side, so no type page is destroyed on switching.
        vpInventory.setOffscreenPageLimit(tabTitles.length);
        vpInventory.setCurrentItem(0);

        // Sets the same finish action again, replacing the listener set in onCreate.
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //通知fragment刷新
        if (resultCode == 777) {
            for (Fragment fragment : fragments) {
                ((InventoryFragment) fragment).needsRefresh = true;
            }
        }
    }
}
