package com.e.a;

import android.util.Log;

/** Stand-in for the logger library the app calls under its ProGuard name {@code com.e.a.j}: writes to android.util.Log. */
public class j {

    private static final String TAG = "Logger";

    /** Logs a debug message; with arguments the message is a format string. */
    public static void b(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }
}
