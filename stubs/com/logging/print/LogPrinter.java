package com.logging.print;

import android.util.Log;

/** Stand-in for the debug logger com.logging.print.LogPrinter: writes to android.util.Log. */
public class LogPrinter {

    public static void debug(String message) {
        Log.d("LogPrinter", message);
    }
}
