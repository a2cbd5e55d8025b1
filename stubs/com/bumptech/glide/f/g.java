package com.bumptech.glide.f;

import com.bumptech.glide.request.RequestOptions;

/** Stand-in for Glide's RequestOptions under its ProGuard name {@code com.bumptech.glide.f.g}: hands on to glide 4.9.0. */
public class g extends RequestOptions {

    /** error(int): the drawable shown when loading fails */
    public g h(int resourceId) {
        return (g) error(resourceId);
    }

    /** skipMemoryCache */
    public g e(boolean skip) {
        return (g) skipMemoryCache(skip);
    }

    /** apply */
    public g a(g options) {
        return (g) apply(options);
    }
}
