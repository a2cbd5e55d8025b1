package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Umeng share's API: a plain stand-in, no share flow returns through activity results. */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
