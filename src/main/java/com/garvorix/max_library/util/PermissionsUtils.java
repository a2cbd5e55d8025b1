/*
 * Keeps one pending permission request in a process-wide singleton. chekPermissions stores the
 * listener and either answers at once or hands off to the system dialog. The activity must forward
 * its own onRequestPermissionsResult here for the listener to hear back.
 */
package com.garvorix.max_library.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions: passes at once when every permission is granted, otherwise asks for them
 * and answers in onRequestPermissionsResult (all granted: pass, any refused: forbid).
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    /**
     * Only one listener is pending: a second chekPermissions before the answer replaces the first,
     * which then never hears back.
     */
    private IPermissionsResult permissionsResult;

    private PermissionsUtils() {
    }

    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        this.permissionsResult = permissionsResult;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested, already granted ones included, as soon as one is
                // missing.
                ActivityCompat.requestPermissions(context, permissions, REQUEST_CODE);
                return;
            }
        }
        this.permissionsResult = null;
        permissionsResult.passPermissons();
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        IPermissionsResult result = permissionsResult;
        // The listener is cleared before it is called, so a repeated result with the same request
        // code is ignored.
        permissionsResult = null;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                result.forbitPermissons();
                return;
            }
        }
        // An empty result array, as when the request is interrupted, counts as refused.
        if (grantResults.length > 0) {
            result.passPermissons();
        } else {
            result.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
