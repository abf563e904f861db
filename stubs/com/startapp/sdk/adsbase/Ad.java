// Stand-in for the StartApp SDK's Ad: the base of its ads. A load answers on the main looper,
// filled with a blank ad when StartAppSDK.init was given a non-empty app id, else failed.
package com.startapp.sdk.adsbase;

import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class Ad {
    protected boolean ready;

    protected void answer(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = StartAppSDK.appId != null && StartAppSDK.appId.length() > 0;
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onReceiveAd(Ad.this);
                } else {
                    listener.onFailedToReceiveAd(Ad.this);
                }
            }
        });
    }
}
