package com.ixrazo.shopsteward.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: mContext, startActivity(Class) and the run-time permission request.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 1000;

    protected Context mContext;
    private PermissionListener permissionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Calls onGranted() at once when every permission is held; otherwise asks for the missing
     * ones and reports the answer in onRequestPermissionsResult.
     */
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        permissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST);
        }
    }

    /**
     * All granted: onGranted(). Otherwise the granted ones go to onGranted(list); a refusal with
     * "don't ask again" (no rationale may be shown) gives onReject, any other refusal
     * onDenied(list).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean rejected = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                rejected |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionListener.onGranted();
            return;
        }
        if (!granted.isEmpty()) {
            permissionListener.onGranted(granted);
        }
        if (rejected) {
            permissionListener.onReject();
        } else {
            permissionListener.onDenied(denied);
        }
    }
}
