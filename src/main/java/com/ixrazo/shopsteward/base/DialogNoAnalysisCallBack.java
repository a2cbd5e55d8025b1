package com.ixrazo.shopsteward.base;

import android.content.Context;

/**
 * CommonNoAnalysisCallBack (the caller reads code, msg and data) that, given an activity, shows a
 * loading dialog over it while the request runs.
 */
public abstract class DialogNoAnalysisCallBack extends CommonNoAnalysisCallBack {

    public DialogNoAnalysisCallBack() {
    }

    public DialogNoAnalysisCallBack(Context context) {
        super(context);
    }
}
