package e.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Stand-in for pinyin4j's HanyuPinyinToneType under its ProGuard name {@code e.a.a.a.c_2}: hands on to pinyin4j 2.5.1. */
public class c_2 {

    /** WITHOUT_TONE */
    public static final c_2 b = new c_2(HanyuPinyinToneType.WITHOUT_TONE);

    final HanyuPinyinToneType type;

    private c_2(HanyuPinyinToneType type) {
        this.type = type;
    }
}
