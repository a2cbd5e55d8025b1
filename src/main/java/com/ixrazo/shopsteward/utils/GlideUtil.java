/*
 * Static wrappers around one Glide request each, loading a URL into an ImageView; they differ only
 * in what shows on failure and how the bitmap is shaped, while getDrawableGlide waits for the
 * result and returns it.
 */
package com.ixrazo.shopsteward.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtil {

    /**
     * 加载图片，失败时显示浅灰色底
     */
    public static void loadNormalImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().error(new ColorDrawable(Color.LTGRAY)))
                .into(imageView);
    }

    /**
     * 加载图片，失败时显示 errorResId
     */
    public static void loadNormalImg(Context context, String url, ImageView imageView, int errorResId) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().error(errorResId))
                .into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp，四个角都是圆角
     */
    public static void loadFilletImg(Context context, String url, int radius, ImageView imageView) {
        // The radius is converted from dp to pixels first, e.g. 8 dp at density 2.0 gives 16 px,
        // and the margin is 0.
        RoundedCornersTransformation corners = new RoundedCornersTransformation(
                DensityUtil.dip2px(context, radius), 0, RoundedCornersTransformation.CornerType.ALL);
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), corners)))
                .into(imageView);
    }

    /**
     * 加载图片，失败时不显示任何图（用于背景等可配置的图片）
     */
    public static void loadNormalNoErrorImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 同步加载成 Drawable，会阻塞，只能在子线程调用；失败返回 null
     */
    public static Drawable getDrawableGlide(Context context, String url) {
        try {
            // submit() with no size loads the image at its original size, and get() blocks until
            // the load is done; any exception, interruption included, yields null.
            return Glide.with(context).load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
