// Stand-in for the Facebook Audience Network SDK's NativeAdView: render gives a plain View, one
// solid shape with the word "Ad" (the blank ad has no title).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        // A gray "Ad" label, not the SDK's rendered template.
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
        return view;
    }
}
