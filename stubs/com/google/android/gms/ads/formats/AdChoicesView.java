// Stand-in for the Google Mobile Ads SDK's AdChoicesView: an empty FrameLayout.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {

    public AdChoicesView(Context context) {
        super(context);
    }
}
