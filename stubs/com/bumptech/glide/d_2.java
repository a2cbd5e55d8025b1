package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.f.g;

/**
 * Stand-in for Glide's entry class under its ProGuard name {@code d_2}: hands on to glide 4.9.0.
 * An instance wraps a RequestManager; {@link Request} wraps a RequestBuilder.
 */
public class d_2 {

    private final RequestManager manager;

    private d_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(Activity) */
    public static d_2 a(Activity activity) {
        return new d_2(Glide.with(activity));
    }

    /** Glide.with(Context) */
    public static d_2 c(Context context) {
        return new d_2(Glide.with(context));
    }

    /** asBitmap */
    public Request<?> j() {
        return new Request<>(manager.asBitmap());
    }

    /** load */
    public Request<?> b(String url) {
        return new Request<>(manager.load(url));
    }

    /** A request being built. */
    public static class Request<T> {

        private final RequestBuilder<T> builder;

        Request(RequestBuilder<T> builder) {
            this.builder = builder;
        }

        /** load */
        public Request<T> b(String url) {
            return new Request<>(builder.load(url));
        }

        /** apply */
        public Request<T> a(g options) {
            return new Request<>(builder.apply(options));
        }

        /** into */
        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
