package com.ixrazo.shopsteward.base;

import android.content.Context;

/**
 * CommonCallBack that, given an activity, shows a loading dialog over it while the request runs.
 */
public abstract class DialogCallBack extends CommonCallBack {

    public DialogCallBack() {
    }

    public DialogCallBack(Context context) {
        super(context);
    }
}
