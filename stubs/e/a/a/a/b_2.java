package e.a.a.a;

import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;

/** Stand-in for pinyin4j's HanyuPinyinOutputFormat under its ProGuard name {@code e.a.a.a.b_2}: hands on to pinyin4j 2.5.1. */
public class b_2 {

    /** The real format the settings go to. */
    public final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    /** setCaseType */
    public void a(a_2 caseType) {
        format.setCaseType(caseType.type);
    }

    /** setToneType */
    public void a(c_2 toneType) {
        format.setToneType(toneType.type);
    }

    /** setVCharType */
    public void a(d_2 vCharType) {
        format.setVCharType(vCharType.type);
    }
}
