/*
 * Public mutable statics holding the ad unit IDs, placement IDs, test device ID and app ID used by
 * the ad code. NoActivityPreLoadAds reads fB_INTERSTITIAL_KEY each time it builds a new Facebook
 * interstitial.
 */
package com.veltatia.maxvideoplayer.AdsManager;

public class Constant {

    public static boolean TestMode = false;

    public static String ADMOB_NATIVE_KEY = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static String ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String ADMOB_INTERSTITIAL_KEY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static String fB_NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fB_BANNER_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fB_NATIVE_BANNER_KEY = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String fB_INTERSTITIAL_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String TestDeviceID_FB = "YOUR_FB_TEST_DEVICE_ID";

    public static String startApp_ID = "YOUR_STARTAPP_APP_ID";


}
