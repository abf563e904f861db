// Stand-in for the StartApp SDK's StartAppSDK: init keeps the app id; the network's ads fail
// while it is empty or init was never called.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
