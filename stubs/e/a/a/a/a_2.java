package e.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;

/** Stand-in for pinyin4j's HanyuPinyinCaseType under its ProGuard name {@code e.a.a.a.a_2}: hands on to pinyin4j 2.5.1. */
public class a_2 {

    /** LOWERCASE */
    public static final a_2 b = new a_2(HanyuPinyinCaseType.LOWERCASE);

    final HanyuPinyinCaseType type;

    private a_2(HanyuPinyinCaseType type) {
        this.type = type;
    }
}
