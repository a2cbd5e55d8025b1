package com.util.log;

import android.util.Log;

/** Stand-in for the debug logger com.util.log.Logger: writes to android.util.Log. */
public class Logger {

    public static void d(String message) {
        Log.d("Logger", message);
    }
}
