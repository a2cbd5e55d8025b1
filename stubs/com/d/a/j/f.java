package com.d.a.j;

/**
 * Stand-in for OkGo's Response (ProGuard name com.d.a.j.f): e() is the body; getException() the
 * failure, if any.
 */
public class f<T> {

    private final T body;
    private final Throwable exception;

    public f(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** body */
    public T e() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
