// Stand-in for the StartApp SDK's NativeAdPreferences: preferences that change nothing here.
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
}
