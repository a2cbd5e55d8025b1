package e.a.a;

import e.a.a.a.b_2;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Stand-in for pinyin4j's PinyinHelper under its ProGuard name {@code e.a.a.e_2}: hands on to pinyin4j 2.5.1. */
public class e_2 {

    /** toHanyuPinyinStringArray: the readings of one Chinese character, or null for other characters. */
    public static String[] a(char c, b_2 outputFormat) throws e.a.a.a.a.a_2 {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, outputFormat.format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new e.a.a.a.a.a_2(e);
        }
    }
}
