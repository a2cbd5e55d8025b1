/*
 * get picks the SharedPreferences getter from the runtime type of the default, and put picks the
 * setter from the runtime type of the value; both use the private file "jmvp_share_data", which is
 * separate from the app's other preference files. Any other type is handled as text through
 * toString.
 */
package jmvp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in one SharedPreferences file; the type read or written follows the value (String,
 * Integer, Boolean, Float or Long). Without a context, get returns the default and put does nothing.
 */
public class AppSharePreferenceMgr {

    private static final String FILE_NAME = "jmvp_share_data";

    public static Object get(Context context, String key, Object defaultObject) {
        if (context == null) {
            return defaultObject;
        }
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default of another type, e.g. a Double 1.5, is passed as "1.5", so an absent key
        // returns that String rather than the default object; a null default returns null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void put(Context context, String key, Object object) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // String has no branch of its own; it falls to the last branch, where toString returns the
        // same text.
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // putString with null removes the key, so a later get returns the default.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes asynchronously, but the new value is visible to get at once.
        editor.apply();
    }
}
