package com.garvorix.max_library.util;

import java.io.File;
import java.io.IOException;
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
 * "get") and files (which make the POST multipart). The reply reaches the callback on the main
 * thread: a 2xx body to onSuccess, anything else to onError. After cancel() no callback runs.
 */
public class HttpURLBuild {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String method;
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpClientUtils.OnRequestCallBackBase callBack;
    private Call call;

    public HttpURLBuild(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public HttpURLBuild setHead(String key, String value) {
        heads.put(key, value == null ? "" : value);
        return this;
    }

    public HttpURLBuild addParameter(String key, String value) {
        parameters.put(key, value == null ? "" : value);
        return this;
    }

    public HttpURLBuild addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public HttpURLBuild setCallBack(HttpClientUtils.OnRequestCallBack callBack) {
        this.callBack = new HttpClientUtils.OnRequestCallBackBase(callBack);
        return this;
    }

    public HttpURLBuild build() {
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> head : heads.entrySet()) {
            request.header(head.getKey(), head.getValue());
        }
        if ("get".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                query.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            request.url(query.build()).get();
        } else {
            request.url(url).post(body());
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
                String body = response.body() == null ? "" : response.body().string();
                if (call.isCanceled() || callBack == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    callBack.onSuccess(body);
                } else {
                    callBack.onError(response.code() + " " + response.message());
                }
            }
        });
        return this;
    }

    /** A multipart body when files were added (the content type comes from the file name), else a form. */
    private RequestBody body() {
        if (files.isEmpty()) {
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
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
        }
        return multipart.build();
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
