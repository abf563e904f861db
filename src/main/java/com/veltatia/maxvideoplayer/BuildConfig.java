package com.veltatia.maxvideoplayer;

public final class BuildConfig {
  public static final String ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";
  public static final String ADMOB_INTERSTITIAL_KEY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  public static final String ADMOB_NATIVE_KEY = "YOUR_ADMOB_NATIVE_UNIT_ID";
  public static final String ADMOB_REWARD_KEY = "YOUR_ADMOB_REWARD_UNIT_ID";
  public static final String APPLICATION_ID = "com.veltatia.maxvideoplayer";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String Dev_Name = "Example Developer";
  public static final String Email = "developer@mail.example";
  public static final String FLAVOR = "";
  public static final String PRIVECY_POLICY = "https://privacy.example/privacy-policy/";
  public static final String USERS = "users";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.0.3";
  public static final String fB_BANNER_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
  public static final String fB_INTERSTITIAL_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
  public static final String fB_NATIVE_BANNER_KEY = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
  public static final String fB_NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
  public static final String startApp_ID = "YOUR_STARTAPP_APP_ID";
}
