package com.garvorix.max_library.autosize.internal;

public interface CustomAdapt {

    /**
     * 是否按照宽度进行等比例适配(为 {@code true} 时, 以宽度进行等比例适配; 为 {@code false} 时, 以高度进行等比例适配)
     */
    boolean isBaseOnWidth();

    /**
     * @return 返回你需要的适配尺寸, 单位 dp
     */
    float getSizeInDp();
}
