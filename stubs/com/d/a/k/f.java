/*
 * Gathers headers and params, then b(callback) sends the request through b_2.
 */
package com.d.a.k;

import com.d.a.b_2;
import com.d.a.c.e_2;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Stand-in for OkGo's request builder (GetRequest/PostRequest): headers a(name, value), form
 * params a(map), and b(callback) to send it.
 */
public class f {

    private final String url;
    private final boolean post;
    private final Request.Builder builder = new Request.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();

    public f(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** headers */
    public f a(String name, String value) {
        builder.header(name, value);
        return this;
    }

    /** params */
    public f a(Map<String, String> map, boolean... replace) {
        params.putAll(map);
        return this;
    }

    /** execute */
    public void b(e_2 callback) {
        builder.url(b_2.target(url));
        // A GET drops the params here, whereas OkGo appends them to the URL query.
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            builder.post(form.build());
        }
        b_2.execute(builder.build(), callback);
    }
}
