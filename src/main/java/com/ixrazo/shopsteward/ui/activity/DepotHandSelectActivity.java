/*
 * Lets the user pick items by hand across product-type tabs and returns the picks to the caller.
 * On create it posts a request for the type list and takes one tab title per type. It then creates
 * one DepotHandSelectFragment per type, passing the type id and the "allData" list from the
 * launching intent. The tab strip and the pager are kept in step by listeners in both directions.
 * Pressing the confirm text collects the selected items from every fragment and finishes with that
 * list as the result.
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
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ViewPagerAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.ui.fragment.DepotHandSelectFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DepotHandSelectActivity extends TransparencyBarActivity {
    /**
     * Filled by setupPager in the same order as tabTitles. submitSelection casts each entry back
     * to DepotHandSelectFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Kept from the last successful response so that setupPager can read each type's id by tab
     * index.
     */
    private InventoryOneBean inventoryBean;

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_depotHandSelect)
    SlidingTabLayout tabLayoutDepotHandSelect;
    @BindView(R.id.vp_depotHandSelect)
    ViewPager vpDepotHandSelect;
    @BindView(R.id.tv_depotHandSelect_sure)
    TextView tvDepotHandSelectSure;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depot_hand_select);
        ButterKnife.bind(this);
        tvTopTitle.setText("手工选件");
        loadInventoryTypes();
    }

    private void loadInventoryTypes() {
        // Left empty: the type request sends no parameters.
        LinkedHashMap<String, String> orderMap = new LinkedHashMap<>();
        OkGoUtil.post("http://api.shop.example/v1/product/getTypes", orderMap, new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                inventoryBean = new Gson().fromJson(result, InventoryOneBean.class);
                // If the server returns no types, nothing is built and the pager gets no adapter.
                // Confirming then returns an empty selection, because fragments is empty.
                if (inventoryBean.getList().size() > 0) {
                    List<String> titles = new ArrayList<>();
                    for (InventoryOneBean.ListBean listBean : inventoryBean.getList()) {
                        titles.add(listBean.getName());
                    }
                    // The titles are copied into an array because the pager adapter and the tab
                    // layout take titles as String[]. For example, types named "A" and "B" give
                    // tabTitles {"A","B"} and, later, two fragments.
                    tabTitles = new String[titles.size()];
                    titles.toArray(tabTitles);
                    setupPager();
                }
            }

            @Override
            public void myFailure(String error) {

            }

            @Override
            public void againRequest() {
                // A retry re-runs the whole type request from the start.
                loadInventoryTypes();
            }
        });
    }

    private void setupPager() {
        // Index i lines up the tab title, the type entry and the fragment, since all three come
        // from inventoryBean's list in the same order.
        for (int i = 0; i < tabTitles.length; i++) {
            // Every fragment is given the list from the caller's "allData" extra, and the extra is
            // read once per tab.
            fragments.add(new DepotHandSelectFragment(inventoryBean.getList().get(i).getId(), (List<InventoryTowBean.ListBean>) getIntent().getSerializableExtra("allData")));
        }
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpDepotHandSelect.setAdapter(pagerAdapter);
        tabLayoutDepotHandSelect.setViewPager(vpDepotHandSelect, tabTitles);
        tabLayoutDepotHandSelect.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                vpDepotHandSelect.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });
        vpDepotHandSelect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Swiping pages moves the tab indicator, so the two stay in step whichever one the
            // user touches.
            @Override
            public void onPageSelected(int i) {
                tabLayoutDepotHandSelect.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Setting the offscreen limit to the tab count keeps every page created rather than
        // destroyed when the user scrolls away from it.
        vpDepotHandSelect.setOffscreenPageLimit(tabTitles.length);
        vpDepotHandSelect.setCurrentItem(0);
    }


    @OnClick({R.id.relative_top_cancel, R.id.tv_depotHandSelect_sure})
    void mClick(View view) {
        // Both ids reach this method through the generated binding, so the branch is chosen by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.tv_depotHandSelect_sure:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        // Only items whose isSelect flag is true are copied, in tab order and then in list order.
        List<InventoryTowBean.ListBean> selectedList = new ArrayList<>();
        for (Fragment fragment : fragments) {
            List<InventoryTowBean.ListBean> list = ((DepotHandSelectFragment) fragment).getList();
            for (InventoryTowBean.ListBean listBean : list) {
                if (listBean.isSelect()) {
                    selectedList.add(listBean);
                }
            }
        }
        Intent intent = new Intent();
        // The cast is needed because putExtra has no List overload. The caller reads the list back
        // under "selectedData".
        intent.putExtra("selectedData", (Serializable) selectedList);
        // The caller receives the list with result code 999.
        setResult(999, intent);
        finish();
    }
}
