package com.d.a;

import android.os.Handler;
import android.os.Looper;

import com.d.a.c.e_2;
import com.d.a.j.f;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for OkGo (com.lzy.okgo.OkGo, ProGuard name com.d.a.b), handing on to okhttp.
 * a(url) starts a GET and b(url) a form POST. Each request goes to the base URL of the system
 * property shopsteward.server (a server on this machine) with the URL's own path and query; the
 * callback runs on the main thread.
 */
public class b_2 {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** GET */
    public static com.d.a.k.f a(String url) {
        return new com.d.a.k.f(url, false);
    }

    /** POST */
    public static com.d.a.k.f b(String url) {
        return new com.d.a.k.f(url, true);
    }

    /** The URL with its scheme and host replaced by the setting shopsteward.server, if it is set. */
    public static String target(String url) {
        String server = System.getProperty("shopsteward.server", "");
        if (server.isEmpty()) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return server.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    public static void execute(Request request, final e_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new f<String>(null, e), false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                deliver(callback, new f<String>(body, ok ? null : new IOException("HTTP " + response.code())), ok);
            }
        });
    }

    private static void deliver(final e_2 callback, final f<String> response, final boolean ok) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
