package com.umeng.analytics;

import android.content.Context;

/** Stand-in for Umeng analytics: a plain stand-in, events are not sent anywhere. */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
