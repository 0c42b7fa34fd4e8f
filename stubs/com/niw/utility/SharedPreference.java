/*
 * Replacement for the maker's utility library, which is not served: values live in the default
 * SharedPreferences under key.toString(), the file that the settings screen writes too.
 */
package com.niw.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreference {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String get(Context context, Object key, String defaultValue) {
        return preferences(context).getString(key.toString(), defaultValue);
    }

    public static void set(Context context, Object key, String value) {
        preferences(context).edit().putString(key.toString(), value).commit();
    }

    public static boolean getBoolean(Context context, Object key, boolean defaultValue) {
        return preferences(context).getBoolean(key.toString(), defaultValue);
    }

    public static void setBoolean(Context context, Object key, boolean value) {
        preferences(context).edit().putBoolean(key.toString(), value).commit();
    }

    public static int getInt(Context context, Object key, int defaultValue) {
        return preferences(context).getInt(key.toString(), defaultValue);
    }

    public static void setInt(Context context, Object key, int value) {
        preferences(context).edit().putInt(key.toString(), value).commit();
    }
}
