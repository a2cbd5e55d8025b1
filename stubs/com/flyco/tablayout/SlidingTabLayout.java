/**
 * Stand-in for FlycoTabLayout 2.1's SlidingTabLayout: a row of tab titles bound to a ViewPager.
 * Tapping a tab turns the pager to that page; turning the pager selects the tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabStripLayout {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelection(position);
            }
        });
        showSelection(viewPager.getCurrentItem());
        setTitles(titles);
    }

    /**
     * Selects a tab and turns the pager to it, without calling the listener.
     */
    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        viewPager.setCurrentItem(currentTab);
    }
}
