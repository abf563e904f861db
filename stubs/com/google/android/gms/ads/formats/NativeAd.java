// Stand-in for the Google Mobile Ads SDK's NativeAd: only its Image and AdChoicesInfo types.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract static class AdChoicesInfo {
    }
}
