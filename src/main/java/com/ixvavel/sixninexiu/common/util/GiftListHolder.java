/*
 * Wraps one private SharedPreferences file, named when the holder is built. put picks the typed
 * editor call from the value's runtime type and commits at once. Each get overload reads back with
 * a default whose type picks the overload. putList and getList pair up through Gson, storing the
 * list as one JSON string under the key. getList gives back a raw ArrayList whose elements are
 * Gson's default types, so objects come back as maps and numbers as doubles.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Typed access to one named SharedPreferences store. Lists are kept as JSON.
 */
public class GiftListHolder {
    private final SharedPreferences prefs;

    public GiftListHolder(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // Any type not matched below, such as a Double or a List, falls through every branch, so
        // the edit is empty and commit only reports on that empty edit.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // The set is copied into a new HashSet before storing, so later changes to the
            // caller's set don't reach the editor.
            editor.putStringSet(key, new HashSet<>((Set<String>) value));
        } else if (value == null) {
            editor.remove(key);
        }
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public String get(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int get(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public Long get(String key, Long defValue) {
        // Unlike the primitive long overload, this one can hand back null. It checks contains
        // first, so get("k", (Long) null) gives null when k is absent and the stored value
        // otherwise.
        return prefs.contains(key) ? prefs.getLong(key, 0L) : defValue;
    }

    public float get(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public Set<String> get(String key, Set<String> defValue) {
        return prefs.getStringSet(key, defValue);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }

    public boolean putList(String key, List list) {
        return put(key, new Gson().toJson(list));
    }

    public ArrayList getList(String key) {
        String json = prefs.getString(key, null);
        // A missing key gives null, not an empty list.
        return json == null ? null : new Gson().fromJson(json, ArrayList.class);
    }
}
