/*
 * Pages a caller-supplied list of ready-made views in a ViewPager, using each view itself as its
 * page key and returning POSITION_NONE, so after removePage every page is rebuilt rather than
 * reused at a stale index.
 */
package com.ixrazo.shopsteward.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 回单看图adapter
 */

public class CheckOutLookImgAdapter extends PagerAdapter {

    private List<? extends View> views;

    public CheckOutLookImgAdapter(List<? extends View> views) {

        this.views = views;

    }

    /**
     * The view is detached before it leaves the list because destroyItem finds it by index;
     * removing it first would detach the next view instead. The remaining page count is returned.
     */
    public int removePage(int position, ViewPager viewPager) {

        destroyItem(viewPager, position, null);
        views.remove(position);
        notifyDataSetChanged();
        return views.size();

    }

    //获得当前界面数

    @Override
    public int getCount() {

        return views.size();

    }

    //初始化position位置的界面

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = views.get(position);
        container.addView(view);
        return view;

    }


    //判断是否由对象生成界面

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {

        return (arg0 == arg1);

    }

    //销毁position位置的界面

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // Exceptions here, such as an index no longer in the list, are swallowed.
            container.removeView(views.get(position));
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //禁止view重用
        return POSITION_NONE;
    }
}
