/*
 * Lazily creates a single instance on first request and keeps it for the life of the process.
 */
package com.veltatia.maxvideoplayer.TokanData;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance over the app's SharedPreferences.
 */
public class PreferencesUtils {
    private static PreferencesUtils instance;
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        // Uses the application context, so the instance never holds an activity; the file name is
        // the package name followed by "_preferences".
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both create an instance; only the first caller's context
     * is used, and later contexts are ignored.
     */
    public static synchronized PreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesUtils(context);
        }
        return instance;
    }
}
