/*
 * Static entry point for RouteBuild: init stores a context that the one-argument build passes on,
 * so init must run before that build is called.
 */
package com.garvorix.max_library.common.route;

import android.content.Context;

public class StartUtlis {
    private static Context application;
    private static StartUtlis instents;

    private StartUtlis() {
    }

    public static void init(Context context) {
        application = context;
    }

    public static RouteBuild build(Class clazz) {
        return build(application, clazz);
    }

    public static RouteBuild build(Context context, Class clazz) {
        return new RouteBuild(context, clazz);
    }

}
