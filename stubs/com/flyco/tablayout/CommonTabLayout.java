/**
 * Stand-in for FlycoTabLayout 2.1's CommonTabLayout: a row of tabs made from CustomTabEntity data
 * (title, and the selected or unselected icon above it). The app moves its ViewPager itself.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStripLayout {
    private ArrayList<? extends CustomTabEntity> tabData = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<? extends CustomTabEntity> tabData) {
        this.tabData = tabData;
        CharSequence[] titles = new CharSequence[tabData.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabData.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    @Override
    void showSelection(int position) {
        super.showSelection(position);
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity entity = tabData.get(i);
            int icon = i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            getTitleView(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }

    public TextView getTitleView(int position) {
        return (TextView) getChildAt(position);
    }

    /**
     * ProGuard name of {@link #getTitleView(int)}.
     */
    public TextView b(int position) {
        return getTitleView(position);
    }
}
