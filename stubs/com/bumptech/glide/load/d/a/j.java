package com.bumptech.glide.load.d.a;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/** Stand-in for Glide's CenterCrop under its ProGuard name {@code com.bumptech.glide.load.d.a.j}: the real glide 4.9.0 transformation. */
public class j extends CenterCrop {
}
