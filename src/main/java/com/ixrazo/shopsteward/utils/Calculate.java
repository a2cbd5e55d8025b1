package com.ixrazo.shopsteward.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算。参数都是数字字符串，用 BigDecimal 计算，避免 double 的舍入误差。
 */
public class Calculate {

    /**
     * 乘法，结果保留 scale 位小数（四舍五入），例如 mul("1600000000", "1000", 0) = "1600000000000"。
     *
     * @throws IllegalAccessException scale 小于 0 时
     */
    public static String mul(String v1, String v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        return new BigDecimal(v1).multiply(new BigDecimal(v2))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 加法
     */
    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 减法 v1 - v2
     */
    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    /**
     * 比较大小：v1 大于 v2 返回 1，相等返回 0，小于返回 -1（"1.0" 与 "1" 相等）
     */
    public static int compare(String v1, String v2) {
        return new BigDecimal(v1).compareTo(new BigDecimal(v2));
    }
}
