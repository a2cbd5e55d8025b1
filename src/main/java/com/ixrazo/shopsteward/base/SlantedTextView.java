/*
 * A plain TextView under its own name, with just the constructor that layout inflation calls.
 */
package com.ixrazo.shopsteward.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 首页的角标文字（试用等），文字和样式由布局给出
 */
public class SlantedTextView extends TextView {

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
