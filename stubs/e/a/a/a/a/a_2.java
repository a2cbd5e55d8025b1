package e.a.a.a.a;

/** Stand-in for pinyin4j's BadHanyuPinyinOutputFormatCombination under its ProGuard name {@code e.a.a.a.a.a_2}. */
public class a_2 extends Exception {

    public a_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
