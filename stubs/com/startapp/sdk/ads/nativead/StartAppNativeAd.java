// Stand-in for the StartApp SDK's StartAppNativeAd: a load answers as every StartApp ad does,
// and a filled load holds one blank NativeAdDetails.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        answer(listener);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        ArrayList<NativeAdDetails> ads = new ArrayList<>();
        if (ready) {
            ads.add(new NativeAdDetails());
        }
        return ads;
    }
}
