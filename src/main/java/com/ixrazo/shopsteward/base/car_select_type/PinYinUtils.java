/*
 * Turns text into pinyin. Each Han character is replaced by its lowercase reading without tones,
 * with ü written as v, and every other character is copied unchanged.
 */
package com.ixrazo.shopsteward.base.car_select_type;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字拼音转换工具类
 */

public class PinYinUtils {
    /**
     * Leading and trailing whitespace is trimmed first, but inner spaces are kept. For example,
     * "Ab1" comes back as "Ab1", because lowercasing applies only to the pinyin output.
     */
    public static String getPingYin(String s) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();//输出的拼音格式
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] chars = s.trim().toCharArray();
        String s1 = "";
        try {
            for (int i = 0, length = chars.length; i < length; i++) {
                char charAt = chars[i];
                // Only characters in the range U+4E00 to U+9FA5 are converted.
                if (Character.toString(charAt).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] str = PinyinHelper.toHanyuPinyinStringArray(charAt, format);//多音字取第一个读音，第一个为 zhang 时取第二个
                    // When the first of several readings is "zhang", the second reading is used instead.
                    if (str[0].equals("zhang") && str.length > 1) {
                        s1 += str[1];
                    } else {
                        s1 += str[0];
                    }
                } else {
                    s1 += Character.toString(charAt);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return s1;
    }
}
