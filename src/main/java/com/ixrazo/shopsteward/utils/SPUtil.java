/*
 * put picks the SharedPreferences setter from the runtime type of the value, and get picks the
 * getter from the runtime type of the default; both use the private file "share_data". A value
 * must therefore be read back with a default of the same type it was written with.
 */
package com.ixrazo.shopsteward.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，值的类型由传入的值（或默认值）决定
 */
public class SPUtil {

    private static final String FILE_NAME = "share_data";

    /**
     * 保存 String、Integer、Boolean、Float、Long；其他类型按 toString() 保存
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as a Double, is stored as text, so it must be read back with a
            // String default.
            editor.putString(key, object.toString());
        }
        // apply updates the in-memory values at once and writes them to disk in the background.
        editor.apply();
    }

    /**
     * 按默认值的类型读取（其余按 String），没有保存过时返回 defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // SharedPreferences throws ClassCastException when the stored type differs, e.g. put(key,
        // 5) followed by get(key, "") reaches getString on an int.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads as null when the key is absent, and a default of any type not
        // checked above fails this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
