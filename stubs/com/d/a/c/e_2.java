package com.d.a.c;

import com.d.a.j.f;

/**
 * Stand-in for OkGo's StringCallback (ProGuard name com.d.a.c.e): onStart before the request,
 * then onSuccess or onError with the response, then onFinish, all on the main thread.
 */
public abstract class e_2 {

    public void onStart() {
    }

    public abstract void onSuccess(f<String> response);

    public void onError(f<String> response) {
    }

    public void onFinish() {
    }
}
