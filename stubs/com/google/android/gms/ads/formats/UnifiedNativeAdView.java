// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAdView: a FrameLayout for layouts,
// holding the AdChoicesView it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private AdChoicesView adChoicesView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdChoicesView(AdChoicesView adChoicesView) {
        if (this.adChoicesView != null) {
            removeView(this.adChoicesView);
        }
        this.adChoicesView = adChoicesView;
        if (adChoicesView != null) {
            addView(adChoicesView);
        }
    }
}
