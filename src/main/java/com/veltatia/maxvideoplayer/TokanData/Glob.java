/*
 * Builds two store links once, when the class loads, from build constants; spaces in the developer
 * name become "+", so "Some Dev" gives "Some+Dev".
 */
package com.veltatia.maxvideoplayer.TokanData;

import com.veltatia.maxvideoplayer.BuildConfig;

/**
 * Store links: this app's page and the developer's page.
 */
public class Glob {
    public static String app_link = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    public static String acc_link = "https://play.google.com/store/apps/developer?id=" + BuildConfig.Dev_Name.replace(" ", "+");
}
