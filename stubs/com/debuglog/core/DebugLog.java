package com.debuglog.core;

import android.util.Log;

/** Stand-in for the debug logger com.debuglog.core.DebugLog: writes to android.util.Log. */
public class DebugLog {

    public static void print(String message) {
        Log.d("DebugLog", message);
    }
}
