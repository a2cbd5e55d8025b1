/*
 * Shows three tabs over a ViewPager that holds three BankReceiptFragment pages, one for each
 * title. initTabsAndPager builds the tab entries and the fragments in the same order as tabTitles,
 * so index i means the same page in the tab bar, the adapter and the font loop. Selecting a tab
 * moves the pager, and changing the page moves the tab, which keeps the two in step and enlarges
 * the selected tab's text.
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
import com.flyco.tablayout.a.a_2;
import com.flyco.tablayout.a.b_2;
import com.ixrazo.shopsteward.R;
import com.ixrazo.shopsteward.adapter.ViewPagerAdapter;
import com.ixrazo.shopsteward.base.TransparencyBarActivity;
import com.ixrazo.shopsteward.bean.TabEntity;
import com.ixrazo.shopsteward.ui.fragment.BankReceiptFragment;

import java.util.ArrayList;

public class BankReceiptActivity extends TransparencyBarActivity {
    @BindView(R.id.relative_top_cancel)
    RelativeLayout relativeTopCancel;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tabLayout_bankReceipt)
    CommonTabLayout tabLayoutBankReceipt;
    @BindView(R.id.vp_bankReceipt)
    ViewPager vpBankReceipt;

    //Tabs标题的名称
    private String[] tabTitles = new String[]{"全部", "入库", "出库"};
    private ArrayList<a_2> tabEntities = new ArrayList<>();//配置TabTitle
    private ArrayList<Fragment> fragments = new ArrayList<>();//放置Fragment
    private ViewPagerAdapter pagerAdapter;//ViewPager的Adapter

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_receipt);
        ButterKnife.bind(this);
        tvTopTitle.setText("库存流水");
        initTabsAndPager();
    }

    private void initTabsAndPager() {
        //tabLayout的初始化
        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        // Each fragment gets a string argument and sits at the same index as its title, so page i
        // shows what tab i names. Adding a tab needs a title, an entity and a fragment together.
        fragments.add(new BankReceiptFragment("-1"));
        fragments.add(new BankReceiptFragment("1"));
        fragments.add(new BankReceiptFragment("2"));
        //ViewPager加Fragment+Adapter
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        vpBankReceipt.setAdapter(pagerAdapter);
        tabLayoutBankReceipt.setTabData(tabEntities);
        // The first callback moves the pager to the tapped position; the second does nothing.
        tabLayoutBankReceipt.setOnTabSelectListener(new b_2() {
            @Override
            public void a(int position) {
                vpBankReceipt.setCurrentItem(position);
            }

            @Override
            public void b(int position) {

            }
        });
        vpBankReceipt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the tab bar when the page is swiped, then sets size 17 on the selected tab
                // and 16 on the others. For example, moving to page 2 gives sizes 16, 16 and 17.
                tabLayoutBankReceipt.setCurrentTab(position);
                for (int i = 0; i < tabTitles.length; i++) {
                    if (position == i) {
                        tabLayoutBankReceipt.b(i).setTextSize(17);//手动更改tab的字体大小
                    } else {
                        tabLayoutBankReceipt.b(i).setTextSize(16);//手动更改tab的字体大小
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 3 covers both neighbours of any page among three, so all the fragments stay
        // created and none is rebuilt when switching tabs.
        vpBankReceipt.setOffscreenPageLimit(tabTitles.length);//预加载的页数为标题的长度
        vpBankReceipt.setCurrentItem(0);
        // setCurrentItem(0) on a pager already at page 0 does not report a page change, so the
        // first tab's larger text is set here directly.
        tabLayoutBankReceipt.b(0).setTextSize(17);//手动更改tab的字体大小
        relativeTopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
