package com.garvorix.max_library.util;

import android.util.Log;

/**
 * Log lines of the library; the message may be any value and is written as its text.
 */
public class LogUtil {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
