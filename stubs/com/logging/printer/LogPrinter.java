package com.logging.printer;

import android.util.Log;

/** Stand-in for the debug logger com.logging.printer.LogPrinter: writes to android.util.Log. */
public class LogPrinter {

    public static void print(String message) {
        Log.d("LogPrinter", message);
    }
}
