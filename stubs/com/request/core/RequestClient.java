package com.request.core;

import com.d.a.b_2;
import com.d.a.c.e_2;

/**
 * Stand-in for a request helper that no public library serves: request(url).execute(callback)
 * is a GET through the OkGo stand-in.
 */
public class RequestClient {

    private final String url;

    private RequestClient(String url) {
        this.url = url;
    }

    public static RequestClient request(String url) {
        return new RequestClient(url);
    }

    public void execute(e_2 callback) {
        b_2.a(url).b(callback);
    }
}
