/*
 * Wraps SharedPreferences files opened in private mode. put picks the typed setter from the
 * value's runtime class, and getValue picks the typed getter from the default's class, so a value
 * must be read back with a default of the same type. Writes go through apply, which commits
 * asynchronously. Beans go to the ObjectInfo file as fastjson text and are parsed back into a
 * given class.
 */
package com.ralbelix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences by file name: each value keeps the type it is stored with, and a read returns
 * the type of its default. Beans are kept as JSON text.
 */
public class SpUtils {
    private static final String OBJECT_FILE = "ObjectInfo";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double or a bean, is stored as its toString text. A null
            // value is stored as a null string, which removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
    }

    public static void putValue(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        put(editor, key, value);
        editor.apply();
    }

    public static Object getValue(Context context, String file, String key, Object def) {
        SharedPreferences sp = prefs(context, file);
        // A default whose class differs from the stored value's makes the typed getter throw
        // ClassCastException: an int that is stored and then read with a Long default fails.
        if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        // A null or non-primitive default reads the key as a string, with the default's text as
        // the fallback.
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static void putValues(Context context, String file, HashMap<String, Object> values) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            put(editor, entry.getKey(), entry.getValue());
        }
        // There is one apply for the whole map, so all entries are written together.
        editor.apply();
    }

    public static Object getAll2(Context context, String file) {
        // Returns a copy that callers may change, because the map from getAll must not be
        // modified. The declared type is Object, so callers cast it.
        return new HashMap<String, Object>(prefs(context, file).getAll());
    }

    public static void putObject(Context context, String key, Object object) {
        // Stored as JSON text in the ObjectInfo file, so put takes its string branch.
        putValue(context, OBJECT_FILE, key, JSON.toJSONString(object));
    }

    /** Null when nothing was stored under the key. */
    public static <T> T getObject(Context context, String key, Class<T> type) {
        String json = prefs(context, OBJECT_FILE).getString(key, null);
        // Reads only the ObjectInfo file, the same file putObject writes to.
        return json == null ? null : JSON.parseObject(json, type);
    }
}
