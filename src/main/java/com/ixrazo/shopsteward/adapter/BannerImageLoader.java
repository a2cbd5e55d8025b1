/*
 * Loads each banner slide's image through GlideUtil with rounded corners, turning the banner
 * library's generic path and view into a String URL and an ImageView.
 */
package com.ixrazo.shopsteward.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixrazo.shopsteward.utils.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载
 */

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadFilletImage(context,path,(ImageView) imageView);
    }

    public void loadFilletImage(Context context, Object path, ImageView imageView) {
        // The cast means any path that is not a String throws ClassCastException here.
        GlideUtil.loadFilletImg(context, (String) path, 10, imageView);
    }

}
