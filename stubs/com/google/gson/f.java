package com.google.gson;

/** Stand-in for Gson under its ProGuard name {@code com.google.gson.f}: hands on to the real (final) Gson. */
public class f {

    private final Gson gson = new Gson();

    /** fromJson */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** toJson */
    public String b(Object source) {
        return gson.toJson(source);
    }
}
