/**
 * Stand-in for Banner 1.4 (com.youth.banner): a ViewPager with one page per image, made and
 * filled by the ImageLoader, turning to the next page every delay time while shown, with a row
 * of dots for the current page. Tapping a page calls the OnBannerListener.
 */
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView indicator;
    private List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last page to the first with setCurrentItem, so the pager scrolls back
            // across every page, unlike Banner 1.4, which loops on through extra edge pages.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            // Keeps turning while the user touches the pager, unlike Banner 1.4, which stops
            // autoplay on touch down and starts it again on release.
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Milliseconds between page turns.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * Places the dots: 5 left, 6 centre, 7 right (the library's BannerConfig values).
     */
    public void setIndicatorGravity(int type) {
        int horizontal = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Builds one page per image through the image loader, shows the first and starts turning.
     */
    public void start() {
        removeCallbacks(autoPlay);
        final List<View> newPages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            View page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            newPages.add(page);
        }
        this.pages = newPages;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return newPages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(newPages.get(position));
                return newPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator(0);
        if (pages.size() > 1) {
            postDelayed(autoPlay, delayTime);
        }
    }

    private void showIndicator(int position) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Dots are text characters here, filled for the current page, unlike Banner 1.4, which
            // shows a row of indicator image views.
            dots.append(i == position ? '\u25CF' : '\u25CB');
        }
        indicator.setText(dots);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
