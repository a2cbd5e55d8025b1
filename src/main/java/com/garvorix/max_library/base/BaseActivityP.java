package com.garvorix.max_library.base;

import jmvp.mvp.IPresent;

/**
 * Presenter base: keeps the attached view, read as v / getV() and null after detachV.
 */
public class BaseActivityP<V> implements IPresent<V> {

    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
