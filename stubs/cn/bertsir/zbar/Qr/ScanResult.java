package cn.bertsir.zbar.Qr;

/** Stand-in for the ZBar scanner's result: the scanned text and its code type. */
public class ScanResult {

    /** A two-dimensional QR code. */
    public static final int CODE_QR = 1;
    /** A one-dimensional bar code. */
    public static final int CODE_BAR = 2;

    private final String content;
    private final int type;

    public ScanResult(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
