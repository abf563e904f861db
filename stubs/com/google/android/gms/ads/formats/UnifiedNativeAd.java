// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: the blank placeholder ad, whose
// headline is the word "Ad" and call to action the word "Open"; it has no other text, icon, media
// or AdChoices info.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

/**
 * Concrete here so it can be created; the SDK's class is abstract.
 */
public class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public NativeAd.AdChoicesInfo getAdChoicesInfo() {
        return null;
    }
}
