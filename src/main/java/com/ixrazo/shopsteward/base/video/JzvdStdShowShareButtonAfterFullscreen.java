/*
 * Adds no behaviour to JzvdStd: both constructors pass the context, and the XML attributes when
 * inflated from a layout, straight to the parent.
 */
package com.ixrazo.shopsteward.base.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 学习视频的播放器，沿用 JzvdStd 的界面和控制
 */
public class JzvdStdShowShareButtonAfterFullscreen extends JzvdStd {

    public JzvdStdShowShareButtonAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdShowShareButtonAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
