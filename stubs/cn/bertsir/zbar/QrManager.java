package cn.bertsir.zbar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Stand-in for the ZBar scanner (a device). What the scanner "sees" is the system property
 * {@code shopsteward.scan}: if it is set, startScan delivers it to the callback on the main
 * thread; if not, nothing is scanned and nothing is delivered.
 */
public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, final OnScanResultCallback callback) {
        final String code = System.getProperty("shopsteward.scan");
        if (code == null) {
            return;
        }
        // Digits only is a one-dimensional bar code (EAN, UPC...); anything else is read as a QR code.
        final int type = code.matches("\\d+") ? ScanResult.CODE_BAR : ScanResult.CODE_QR;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onScanSuccess(new ScanResult(code, type));
            }
        });
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
