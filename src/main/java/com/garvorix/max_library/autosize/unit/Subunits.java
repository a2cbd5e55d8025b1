package com.garvorix.max_library.autosize.unit;

public enum Subunits {
    /**
     * 不需要处理单位
     */
    NONE,

    /**
     * {@link android.util.TypedValue#COMPLEX_UNIT_PT 点}
     */
    PT,

    /**
     * {@link android.util.TypedValue#COMPLEX_UNIT_IN 英寸}
     */
    IN,

    /**
     * {@link android.util.TypedValue#COMPLEX_UNIT_MM 毫米}
     */
    MM
}
