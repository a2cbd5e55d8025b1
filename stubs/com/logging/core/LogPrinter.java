package com.logging.core;

import android.util.Log;

/** Stand-in for the debug logger com.logging.core.LogPrinter: writes to android.util.Log. */
public class LogPrinter {

    public static void log(String message) {
        Log.d("LogPrinter", message);
    }
}
