/*
 * Every call re-reads and rewrites the whole JSON string, with no cached copy, so separate AppPref
 * instances always see the same list.
 */
package com.veltatia.maxvideoplayer.Utiles;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The paths of the videos already opened, kept as a JSON array in SharedPreferences.
 */
public class AppPref {
    private static final String KEY_NEWTAB = "newtab";
    private final SharedPreferences preferences;

    public AppPref(Context context) {
        preferences = context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
    }

    public ArrayList<String> getNewtab() {
        ArrayList<String> paths = new ArrayList<>();
        try {
            // A missing key reads as "[]", giving an empty list; a stored value that fails to
            // parse is logged and yields the entries read so far, usually none.
            JSONArray array = new JSONArray(preferences.getString(KEY_NEWTAB, "[]"));
            for (int i = 0; i < array.length(); i++) {
                paths.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paths;
    }

    /**
     * Adds a path once; a path already saved is not added again.
     */
    public void addNewtab(String path) {
        ArrayList<String> paths = getNewtab();
        // Compares with String.equals, so a path differing only in case counts as new; each check
        // scans the whole list.
        if (!paths.contains(path)) {
            paths.add(path);
            // apply updates the in-memory preferences at once and writes to disk later, so an
            // immediate getNewtab already sees the new path.
            preferences.edit().putString(KEY_NEWTAB, new JSONArray(paths).toString()).apply();
        }
    }
}
