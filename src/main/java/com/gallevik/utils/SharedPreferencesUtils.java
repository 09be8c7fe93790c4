package com.gallevik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One preferences file for the whole app, opened by the Application. Objects are kept as their
 * Gson JSON text.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences sp;

    public SharedPreferencesUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * Null when nothing is stored under key.
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static void setObject(String key, Object object) {
        setString(key, new Gson().toJson(object));
    }

    /**
     * Null when nothing is stored under key.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, clazz);
    }

    public static void clearData() {
        sp.edit().clear().commit();
    }
}
