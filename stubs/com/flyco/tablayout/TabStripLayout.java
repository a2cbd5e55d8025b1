/**
 * Part of the FlycoTabLayout 2.1 stand-in: the row of tab titles shared by CommonTabLayout and
 * SlidingTabLayout. Tapping a tab selects it and tells the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStripLayout extends LinearLayout {
    private OnTabSelectListener listener;
    private int currentTab;

    TabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs by one title view per title, sharing the width equally.
     */
    void setTitles(CharSequence[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView titleView = new TextView(getContext());
            titleView.setText(titles[i]);
            titleView.setGravity(Gravity.CENTER);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelection(currentTab);
    }

    private void onTabClick(int position) {
        if (position != currentTab) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
                listener.a(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
            listener.b(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a tab without calling the listener.
     */
    public void setCurrentTab(int currentTab) {
        showSelection(currentTab);
    }

    /**
     * Marks the tab at position as the current one.
     */
    void showSelection(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
