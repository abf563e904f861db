/*
 * Fakes the MediaStore: registered under the media authority, it answers every query, whatever its
 * uri, selection or order, with one row per path in paths.
 */
package com.veltatia.maxvideoplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** Test MediaStore: any "media" query lists these paths (id = index + 1); other columns are null. */
public class MediaRows extends ContentProvider {
    /**
     * Static so the provider that Robolectric creates reads what set stored; set replaces it
     * whole.
     */
    static String[] paths = {};

    static void set(String... p) {
        paths = p;
        Robolectric.setupContentProvider(MediaRows.class, "media");
    }

    @Override
    public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
        // Needs a non-null projection, since its length sizes every row.
        MatrixCursor c = new MatrixCursor(proj);
        for (int i = 0; i < paths.length; i++) {
            Object[] row = new Object[proj.length];
            for (int j = 0; j < proj.length; j++) {
                // Paths {x, y} with projection {_id, _data, title} give rows (1, x, null) and (2,
                // y, null).
                row[j] = proj[j].equals("_id") ? (Object) (i + 1L) : proj[j].equals("_data") ? paths[i] : null;
            }
            c.addRow(row);
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues v) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
