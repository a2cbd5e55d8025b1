package com.logger.core;

import android.util.Log;

/** Stand-in for the debug logger com.logger.core.Logger: writes to android.util.Log. */
public class Logger {

    public static void debug(String message) {
        Log.d("Logger", message);
    }
}
