package e.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/** Stand-in for pinyin4j's HanyuPinyinVCharType under its ProGuard name {@code e.a.a.a.d_2}: hands on to pinyin4j 2.5.1. */
public class d_2 {

    /** WITH_V */
    public static final d_2 b = new d_2(HanyuPinyinVCharType.WITH_V);

    final HanyuPinyinVCharType type;

    private d_2(HanyuPinyinVCharType type) {
        this.type = type;
    }
}
