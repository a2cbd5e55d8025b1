/*
 * download builds a request for the URL after passing it through b_2.target, enqueues it on one
 * OkHttpClient shared by every instance, and streams the response body into dir/fileName on
 * OkHttp's worker thread. Each outcome (a progress step, the finished file or an error) goes
 * through post, which wraps it in a Runnable on this instance's main-looper Handler. The one
 * exception is a request that cannot be built, which is reported straight away on the caller's
 * thread.
 */
package com.ixrazo.shopsteward.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder, reporting progress in percent; the callback runs on the main
 * thread. Like every request of the app, it goes to the server of the setting shopsteward.server
 * when that is set.
 */
public class DownloadUtil {

    public interface Callback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Throwable e);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param tag the request's tag, so a download can be told apart in the client
     */
    public void download(String tag, String dir, String fileName, String url, final Callback callback) {
        final File target = new File(dir, fileName);
        Request request;
        try {
            // The builder throws IllegalArgumentException for a URL it cannot parse, so that
            // failure reaches onError synchronously, before any call is enqueued.
            request = new Request.Builder().url(com.d.a.b_2.target(url)).tag(tag).build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(callback, null, -1, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        // A non-2xx response is closed first and then turned into an IOException,
                        // so the catch below reports it like a network failure, e.g. "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    target.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length; the total > 0 check
                    // then skips every progress event, and only the final success arrives.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                // Progress is the integer percentage written so far: with total
                                // 200000 and done 8192, 8192*100/200000 gives 4. The product is
                                // computed in long, so large files do not overflow.
                                post(callback, null, (int) (done * 100 / total), null);
                            }
                        }
                    }
                    // Because file is non-null here, post delivers this as onSuccess, and the 100
                    // never reaches onProgress.
                    post(callback, target, 100, null);
                } catch (IOException e) {
                    post(callback, null, -1, e);
                }
            }
        });
    }

    private void post(final Callback callback, final File file, final int progress, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // error takes precedence over file, and file over progress, so each post ends in
                // exactly one callback.
                if (error != null) {
                    callback.onError(error);
                } else if (file != null) {
                    callback.onSuccess(file);
                } else {
                    callback.onProgress(progress);
                }
            }
        });
    }
}
