/*
 * Lets the user pick products by category and returns those picks to the caller. onCreate takes
 * the already-selected list from the intent and then fetches the categories. Only a non-empty
 * result builds one StorageSelectNowFragment per category, each given the category id and the
 * shared selectedList, and links the pager with the tab strip. The public setSelectedList replaces
 * the list and refreshes the count summary. The next button returns the current list under
 * resultList with result code 555.
 */
package com.ixrazo.shopsteward.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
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
import com.ixrazo.shopsteward.bean.StorageSelectBean;
import com.ixrazo.shopsteward.ui.fragment.StorageSelectNowFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

//库存管理-通过产品分类，选择扫码未识别的时时添加的入库产品
public class StorageSelectNowActivity extends TransparencyBarActivity {

    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_storageSelectNow)
    SlidingTabLayout tabLayoutStorageSelectNow;
    @BindView(R.id.vp_storageSelectNow)
    ViewPager vpStorageSelectNow;
    @BindView(R.id.tv_storageSelectNow_allSelect)
    TextView tvStorageSelectNowAllSelect;
    @BindView(R.id.linear_storageSelectNow_next)
    TextView linearStorageSelectNowNext;
    @BindView(R.id.linear_storageSelectNow_allSelect)
    LinearLayout linearStorageSelectNowAllSelect;

    /**
     * Kept so that setupViewPager can read each category id at the same index as typeNames.
     */
    private InventoryOneBean typeBean;//接口返回产品分类结果

    /**
     * Has the same order and length as typeBean's list, and is used for both the tab titles and
     * the page titles.
     */
    private String[] typeNames;//接口返回分类名称
    private ArrayList<Fragment> fragments = new ArrayList<>();// 定义数组来存放Fragment界面
    private ViewPagerAdapter pagerAdapter;//Fragment适配器

    /**
     * The empty default is replaced in onCreate by the selectList extra. The same reference is
     * passed to every fragment and later returned as the result, unless setSelectedList swaps it
     * out.
     */
    List<StorageSelectBean> selectedList = new ArrayList<>();//上一界面传递过来添加到当前界面的选中产品列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_select_now);
        ButterKnife.bind(this);
        tvTopTitle.setText("选择产品");

        selectedList = (List<StorageSelectBean>) getIntent().getSerializableExtra("selectList");

        loadProductTypes();//获取产品分类，从而初始化Tab
    }

    //加载产品分类列表
    private void loadProductTypes() {

        // An empty category list or a failure leaves the pager without an adapter, so no tabs
        // appear.
        OkGoUtil.post("http://api.carshop.example/v1/product/getTypes", new LinkedHashMap<String, String>(), new DialogCallBack() {
            @Override
            public void mySuccess(String s) {
                typeBean = new Gson().fromJson(s, InventoryOneBean.class);
                if (typeBean.getList().size() > 0) {
                    List<String> strings = new ArrayList<>();
                    for (InventoryOneBean.ListBean listBean : typeBean.getList()) {
                        strings.add(listBean.getName());
                    }
                    // The names are copied into an array because both the pager adapter and the
                    // tab layout take a String[].
                    typeNames = new String[strings.size()];
                    strings.toArray(typeNames);
                    setupViewPager();//设置ViewPager的各页面
                }
            }

            @Override
            public void myFailure(String e) {

            }

            @Override
            public void againRequest() {
                loadProductTypes();
            }
        });
    }

    private void setupViewPager() {
        //定义Fragment数据
        for (int i = 0; i < typeNames.length; i++) {
            // Index i walks typeNames and typeBean's list together. Both have the same length
            // because typeNames was built from that list.
            fragments.add(new StorageSelectNowFragment(typeBean.getList().get(i).getId(), selectedList));
        }

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, typeNames);
        vpStorageSelectNow.setAdapter(pagerAdapter);

        //将ViewPager绑定到TabLayout
        tabLayoutStorageSelectNow.setViewPager(vpStorageSelectNow, typeNames);
        // Tab clicks move the pager and page swipes move the tab marker, keeping the two in step
        // in both directions.
        tabLayoutStorageSelectNow.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpStorageSelectNow.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpStorageSelectNow.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayoutStorageSelectNow.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float v, int arg1) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The offscreen limit equals the page count, so every category fragment is kept once
        // created rather than torn down when swiped away. With 5 categories, all 5 stay retained.
        vpStorageSelectNow.setOffscreenPageLimit(typeNames.length);
        vpStorageSelectNow.setCurrentItem(0);
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_storageSelectNow_next})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_storageSelectNow_next:
                //点击下一步，选中数据带回到上一界面
                Intent intent = new Intent();
                // The list is cast to Serializable so it can go into the intent. Result code 555
                // marks a return from the next button, while the cancel button finishes without
                // setting a result.
                intent.putExtra("resultList", (Serializable) selectedList);
                setResult(555, intent);
                finish();
                break;
        }
    }

    //设置选中的产品列表
    public void setSelectedList(List<StorageSelectBean> sList) {
        // Counts the items and sums their quantities by parsing each bean's product_num as an int.
        // For example, two items with quantities "3" and "2" show 已选2项，总计5件. A product_num that is
        // not an integer throws NumberFormatException from Integer.valueOf.
        this.selectedList = sList;
        if (selectedList.size() > 0) {
            int allNum = 0;
            for (StorageSelectBean bean : selectedList) {
                allNum += Integer.valueOf(bean.getProduct_num()).intValue();
            }
            tvStorageSelectNowAllSelect.setText("已选" + selectedList.size() + "项，总计" + allNum + "件");
        } else {
            // An empty list shows fixed zero counts without walking the list.
            tvStorageSelectNowAllSelect.setText("已选0项，总计0件");
        }
    }
}
