/*
 * Stock-out screen: it loads product categories from the server, shows one PutsStorageFragment per
 * category in a tabbed pager, and collects picked items through toggleSelection. The user then
 * picks a recipient and taps next, which builds one OutDepotBean per selected item, asks for
 * confirmation and posts them as JSON. selectedItems is the shared state: toggleSelection merges
 * updates into it and keeps the summary text current, and the next handler reads it. The pager
 * exists only after the category request succeeds with at least one category.
 */
package com.ixrazo.shopsteward.ui.activity;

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
import com.hjq.toast.ToastUtils;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ViewPagerAdapter;
import com.ixrazo.shopsteward.base.DialogCallBack;
import com.ixrazo.shopsteward.base.OkGoUtil;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.InventoryOneBean;
import com.ixrazo.shopsteward.bean.InventoryTowBean;
import com.ixrazo.shopsteward.bean.OutDepotBean;
import com.ixrazo.shopsteward.ui.fragment.PutsStorageFragment;
import com.ixrazo.shopsteward.utils.PublicMethodUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PutsStorageActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_putsStorage)
    SlidingTabLayout tabLayoutPutsStorage;
    @BindView(R.id.vp_putsStorage)
    ViewPager vpPutsStorageFragment;
    @BindView(R.id.tv_putsStorage_recipient)
    TextView tvPutsStorageRecipient;
    @BindView(R.id.linear_putsStorage_selectRecipient)
    LinearLayout linearPutsStorageSelectRecipient;
    @BindView(R.id.linear_putsStorage_next)
    TextView linearPutsStorageNext;
    @BindView(R.id.tv_putsStorage_select)
    TextView tvPutsStorageSelect;
    /**
     * Category names in server order; index i here matches index i of inventoryTypes' list, which
     * setupPager relies on.
     */
    private String[] tabTitles;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private InventoryOneBean inventoryTypes;
    /**
     * Stays empty until a recipient is picked, and the next handler treats an empty string as none
     * chosen.
     */
    private String recipientId="";
    List<OutDepotBean> outDepots = new ArrayList<>();//出库商品集合
    /**
     * Holds one entry per item id ever toggled, including ones later deselected; entries are
     * updated in place and never removed.
     */
    private List<InventoryTowBean.ListBean> selectedItems=new ArrayList<>();//出库集合
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puts_storage);
        ButterKnife.bind(this);
        tvTopTitle.setText("选择产品");
        loadInventoryTypes();
    }

    private void loadInventoryTypes() {
        // Posts an empty body; the result is parsed into categories, whose names become the tab
        // titles.
        OkGoUtil.post("http://service.example/v1/product/getTypes", new LinkedHashMap(), new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                Gson gson = new Gson();
                inventoryTypes = gson.fromJson(result, InventoryOneBean.class);
                // With zero categories the pager is never set up, so the screen shows no tabs.
                if (inventoryTypes.getList().size() > 0) {
                    List<String> tabs = new ArrayList<>();
                    for (InventoryOneBean.ListBean bean : inventoryTypes.getList()) {
                        tabs.add(bean.getName());
                    }
                    tabTitles = new String[tabs.size()];
                    tabs.toArray(tabTitles);
                    setupPager();
                }
            }

            @Override
            public void myFailure(String result) {
            }

            @Override
            public void againRequest() {
                loadInventoryTypes();
            }
        });
    }

    /**
     * 初始化viewPager内容
     */
    private void setupPager() {
        // One fragment per tab, built from the category id at the same index, so tab 0 shows
        // category 0.
        for (int i = 0; i < tabTitles.length; i++) {
            fragments.add(new PutsStorageFragment(inventoryTypes.getList().get(i).getId()));
        }

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpPutsStorageFragment.setAdapter(pagerAdapter);
        tabLayoutPutsStorage.setViewPager(vpPutsStorageFragment, tabTitles);
        // The tab and page listeners mirror each other: tapping a tab moves the pager, and swiping
        // the pager highlights the tab.
        tabLayoutPutsStorage.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPutsStorageFragment.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vpPutsStorageFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayoutPutsStorage.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit equal to the tab count keeps every category fragment alive, so a page is not
        // destroyed when the user moves to another tab.
        vpPutsStorageFragment.setOffscreenPageLimit(tabTitles.length);
        vpPutsStorageFragment.setCurrentItem(0);
    }

    @OnClick({R.id.relative_top_cancel, R.id.linear_putsStorage_selectRecipient, R.id.linear_putsStorage_next})
    void mClick(View view) {
        switch (view.getId()) {
            case R.id.relative_top_cancel:
                finish();
                break;
            case R.id.linear_putsStorage_selectRecipient:
                PublicMethodUtils.showSelectPop(PutsStorageActivity.this, new PublicMethodUtils.SelectPeople() {
                    @Override
                    public void selectPeople(String id, String name) {
                        // The id is kept for the request; the name is only shown.
                        recipientId=id;
                        tvPutsStorageRecipient.setText(name);
                    }
                });
                break;
            case R.id.linear_putsStorage_next:
                if (recipientId.length() == 0) {
                    ToastUtils.show("请选择领用人");
                    return;
                }
                // outDepots is rebuilt from scratch on each tap, so entries deselected since the
                // last tap drop out.
                outDepots.clear();
                int outNumber=0;
                for (InventoryTowBean.ListBean listBean : selectedItems) {
                    // Only entries still marked selected count; with A (selected, outNum 2) and B
                    // (deselected), one OutDepotBean for A with quantity "2" is built.
                    if (listBean.isSelect()){
                        outNumber+=1;
                        OutDepotBean outDepotBean=new OutDepotBean(listBean.getId(),listBean.getOutNum()+"",recipientId);
                        outDepots.add(outDepotBean);
                    }
                }
                if (outNumber == 0) {
                    ToastUtils.show("请选择出库产品");
                    return;
                }
                // The confirmation dialog shows the current summary text, e.g. "已选1项，总计2件"; the
                // stock-out is posted only if the user confirms.
                PublicMethodUtils.showTitleSureDialog(PutsStorageActivity.this, "确认出库", tvPutsStorageSelect.getText().toString(), new PublicMethodUtils.TitleSureDialog() {
                    @Override
                    public void titleSureDialog() {
                        submitStockOut();
                    }
                });
                break;
        }
    }
    private void submitStockOut(){
        Gson gson=new Gson();
        LinkedHashMap<String,String> map=new LinkedHashMap<>();
        // The whole list goes as one JSON string in the "stockinfo" form field.
        map.put("stockinfo",gson.toJson(outDepots));
        OkGoUtil.post("http://service.example/v1/stock/out", map,new DialogCallBack() {
            @Override
            public void mySuccess(String result) {
                ToastUtils.show("出库成功");
                finish();
            }

            @Override
            public void myFailure(String result) {
            }

            @Override
            public void againRequest() {
                // A retry serializes outDepots as it stands at retry time.
                submitStockOut();
            }
        });
    }

    /**
     * Merges one item's state into selectedItems by id: an entry with the same id gets its outNum
     * and selected flag overwritten, otherwise the item is appended. It then counts the selected
     * entries and sums their outNum into the summary label.
     */
    public void toggleSelection(InventoryTowBean.ListBean listBean) {
        if (selectedItems.size()>0){
            int number=0;
            for (InventoryTowBean.ListBean selectedItem : selectedItems) {
                if (selectedItem.getId().equals(listBean.getId())){
                    number++;
                    selectedItem.setOutNum(listBean.getOutNum());
                    selectedItem.setSelect(listBean.isSelect());
                }
            }
            // No entry matched this id, so this is the first time the item is seen.
            if (number==0){
                selectedItems.add(listBean);
            }
        }else {
            selectedItems.add(listBean);
        }
        // Example: entries A (selected, 2), B (selected, 3) and C (deselected, 5) give number 2
        // and count 5, shown as "已选2项，总计5件".
        int number=0;
        int count=0;
        for (InventoryTowBean.ListBean selectedItem : selectedItems) {
            if (selectedItem.isSelect()){
                number++;
                count+=selectedItem.getOutNum();
            }
        }
        tvPutsStorageSelect.setText("已选"+number+"项，总计"+count+"件");
    }
}
