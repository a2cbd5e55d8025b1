/*
 * Gives fragments a host reference, set in onAttach, and a one-argument startActivity. mActivity
 * stays null until the fragment is attached, so startActivity(Class) needs an attached fragment.
 */
package com.ixrazo.shopsteward.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

    /**
     * 所在的 Activity，onAttach 时赋值
     */
    protected Activity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attaching context is cast to Activity, so a host context that is not an Activity
        // throws ClassCastException here.
        mActivity = (Activity) context;
    }

    /**
     * 不带参数跳转到 clz
     */
    public void startActivity(Class<?> clz) {
        startActivity(new Intent(mActivity, clz));
    }
}
