/*
 * Holds one static list shared across screens and two static helpers. MainActivity clears and
 * refills video_list on each scan, and getFolderMedia filters that same list, so it returns
 * nothing until a scan has run. readJSONFromAsset is independent of the list.
 */
package com.veltatia.maxvideoplayer.Utiles;

import android.content.Context;

import com.veltatia.maxvideoplayer.modul.video_l;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Static members only; callers use the class directly and never create an instance.
 */
public class CommonUtilities {
    /**
     * Every video that MainActivity's MediaStore scan found.
     */
    public static ArrayList<video_l> video_list = new ArrayList<>();

    /**
     * Returns the text of assets/name.json, or null when it cannot be read.
     */
    public static String readJSONFromAsset(Context context, String name) {
        try {
            // The extension is added here, so "apps" opens assets/apps.json.
            InputStream is = context.getAssets().open(name + ".json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies in 4096-byte chunks until read returns -1, so files of any length are read
            // whole.
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            // The bytes are decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, including a missing asset, returns null, so callers must check for
            // it.
            return null;
        }
    }

    /**
     * The paths of the videos in video_list whose parent is exactly folderPath (no subfolders).
     */
    public static ArrayList<String> getFolderMedia(Context context, String folderPath) {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < video_list.size(); i++) {
            String path = video_list.get(i).getPath();
            // Only the direct parent counts: with folderPath ".../Movies", "Movies/a.mp4" matches
            // but "Movies/sub/d.mp4" does not, since its parent is ".../Movies/sub".
            String parent = new File(path).getParent();
            if (parent != null && parent.equals(folderPath)) {
                paths.add(path);
            }
        }
        // Paths come back in video_list order, which is the order of the MediaStore scan.
        return paths;
    }
}
