/*
 * Builds and sends one okhttp request from values gathered by chained setters. The setters only
 * fill ordered maps and fields, and nothing leaves the device until build(). build() resolves the
 * address, picks GET or POST, assembles the body through body() and enqueues the call on the
 * shared client. cancel() acts only on the call stored by build(), so it has an effect only after
 * build(). Errors found before sending, such as a bad address or an unreadable file, go to the
 * same callback as network replies.
 */
package com.garvorix.max_library.util;

import android.net.Uri;

import com.garvorix.max_library.base.GarvoRixMax;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request, sent through okhttp by build(): headers, form parameters (query parameters for
 * "get") and files (which make the POST multipart), or a raw body. The reply reaches the callback
 * on the main thread: a 2xx body to onSuccess, anything else (also an address that is no URL) to
 * onError. After cancel() no callback runs. The service hosts stand for the backend named by the
 * system property shopsteward.server when it is set: the request goes there with its path.
 */
public class HttpURLBuild {

    /**
     * One client serves every instance, so all requests share its connection pool and dispatcher
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String method;
    /**
     * These are insertion-ordered maps, so headers, parameters and parts go out in the order
     * added, and repeating a key replaces its earlier value.
     */
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Map<String, Uri> uris = new LinkedHashMap<>();
    private String rawData;
    private HttpClientUtils.OnRequestCallBackBase callBack;
    private Call call;

    public HttpURLBuild(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A null value is stored as an empty string, here and in addParameter, so okhttp never
     * receives null.
     */
    public HttpURLBuild setHead(String key, String value) {
        heads.put(key, value == null ? "" : value);
        return this;
    }

    public HttpURLBuild addParameter(String key, String value) {
        parameters.put(key, value == null ? "" : value);
        return this;
    }

    public HttpURLBuild addParameter(Map<String, String> parameters) {
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            addParameter(parameter.getKey(), parameter.getValue());
        }
        return this;
    }

    /** A picked file (content or file uri), read when the request is sent. */
    public HttpURLBuild addFile(String key, Uri uri) {
        uris.put(key, uri);
        return this;
    }

    /** The whole body, sent as is with the Content-Type header given. */
    public HttpURLBuild addRawData(String data) {
        rawData = data;
        return this;
    }

    public HttpURLBuild addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * Call this before build(): errors found during build() go only to the callback set at that
     * moment.
     */
    public HttpURLBuild setCallBack(HttpClientUtils.OnRequestCallBack callBack) {
        this.callBack = new HttpClientUtils.OnRequestCallBackBase(callBack);
        return this;
    }

    public HttpURLBuild build() {
        HttpUrl target = HttpUrl.parse(url);
        String server = System.getProperty("shopsteward.server");
        if (target != null && server != null) {
            // Only the scheme, host and port are replaced: a path such as
            // /gauss/api/real_auth_sdk.json and its query are carried over unchanged.
            target = HttpUrl.get(server).newBuilder().encodedPath(target.encodedPath()).encodedQuery(target.encodedQuery()).build();
        }
        // An address okhttp cannot parse as http or https ends here with onError and no call.
        if (target == null) {
            if (callBack != null) {
                callBack.onError("无效的地址: " + url);
            }
            return this;
        }
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> head : heads.entrySet()) {
            request.header(head.getKey(), head.getValue());
        }
        // Only the exact lowercase "get" makes a GET; any other string, "GET" included, is sent as
        // a POST.
        if ("get".equals(method)) {
            HttpUrl.Builder query = target.newBuilder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                query.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            request.url(query.build()).get();
        } else {
            try {
                // body() may fail while reading a picked file; that failure is reported and
                // nothing is sent.
                request.url(target).post(body());
            } catch (IOException e) {
                if (callBack != null) {
                    callBack.onError(e.toString());
                }
                return this;
            }
        }
        call = CLIENT.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && callBack != null) {
                    callBack.onError(e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the cancel check because string() also closes the
                // response, which would otherwise stay open.
                String body = response.body() == null ? "" : response.body().string();
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    // The error text is the status line, for example "404 Not Found"; the body
                    // read above is dropped.
                    callBack.onError(response.code() + " " + response.message());
                }
            }
        });
        return this;
    }

    /** A multipart body when files were added (the content type comes from the file name), else a form. */
    private RequestBody body() throws IOException {
        // A raw body takes precedence over everything else: parameters, files and uris are then
        // ignored.
        if (rawData != null) {
            // The header map is case sensitive, so both spellings are tried, "Content-type" first;
            // with neither, JSON in UTF-8 is assumed.
            String type = heads.containsKey("Content-type") ? heads.get("Content-type") : heads.get("Content-Type");
            return RequestBody.create(MediaType.parse(type == null ? "application/json; charset=utf-8" : type), rawData);
        }
        if (files.isEmpty() && uris.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                form.add(parameter.getKey(), parameter.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            multipart.addFormDataPart(parameter.getKey(), parameter.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // For example "a.jpg" gives image/jpeg; a name with no known extension falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
        }
        for (Map.Entry<String, Uri> uri : uris.entrySet()) {
            // Each picked file is read whole into memory; a null stream from the resolver yields
            // an empty part.
            try (InputStream in = GarvoRixMax.getApplication().getContentResolver().openInputStream(uri.getValue())) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while (in != null && (count = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, count);
                }
                String name = uri.getValue().getLastPathSegment();
                String type = URLConnection.guessContentTypeFromName(name);
                multipart.addFormDataPart(uri.getKey(), name,
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), bytes.toByteArray()));
            }
        }
        return multipart.build();
    }

    /**
     * This does nothing before build() has enqueued the call, or after build() returned early.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
