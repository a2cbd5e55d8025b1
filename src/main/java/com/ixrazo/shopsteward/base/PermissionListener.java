/*
 * Callback for the outcome of a permission request: granted, with or without the list, denied with
 * a list, or rejected.
 */
package com.ixrazo.shopsteward.base;

import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionListener {
    void onGranted();
    void onGranted(@NonNull List<String> granted);

    void onDenied(@NonNull List<String> deniedPermission);
    void onReject();
}
