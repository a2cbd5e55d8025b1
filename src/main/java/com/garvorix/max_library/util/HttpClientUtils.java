/*
 * Exposes get and post entry points that return an HttpURLBuild built from the URL and a lowercase
 * method name. Results are delivered through OnRequestCallBackBase, which wraps a caller's
 * OnRequestCallBack and moves each success or error onto the main thread using one shared
 * main-looper Handler. Success bodies that are empty or the literal "null" are swapped for a fixed
 * placeholder JSON, so the callback never receives an empty string.
 */
package com.garvorix.max_library.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HttpClientUtils {
    private static final String TAG = "HttpClientUtils";
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public HttpClientUtils() {

    }

    public HttpURLBuild post(String urlStr) {
        return new HttpURLBuild(urlStr, "post");
    }

    public HttpURLBuild get(String urlStr) {

        return new HttpURLBuild(urlStr, "get");
    }

    private static void runInMainThread(Runnable runnable) {
        // Runs inline when already on the main thread, so the callback happens synchronously;
        // otherwise it is queued on the main looper.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    public static class OnRequestCallBackBase {
        public OnRequestCallBack OnRequestCallBack;

        public OnRequestCallBackBase(OnRequestCallBack l) {
            OnRequestCallBack = l;
        }

        public void onSuccess(final String json) {
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // For example, a body of "" or "null" reaches the caller as
                    // {"empty":"成功数据为空"}, while "{}" passes through unchanged.
                    if (TextUtils.isEmpty(json) || TextUtils.equals(json, "null")) {
                        OnRequestCallBack.onSuccess("{\"empty\":\"成功数据为空\"}");
                    } else {
                        OnRequestCallBack.onSuccess(json);
                    }
                }
            });
        }

        public void onError(final String strErrMsg) {
            runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // The error message is forwarded as is, with no empty check.
                    OnRequestCallBack.onError(strErrMsg);
                }
            });
        }
    }

    public interface OnRequestCallBack {
        public void onSuccess(String result);

        public void onError(String strErrMsg);
    }
}
