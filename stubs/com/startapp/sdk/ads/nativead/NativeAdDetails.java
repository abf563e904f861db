// Stand-in for the StartApp SDK's NativeAdDetails: the blank placeholder ad has no title.
package com.startapp.sdk.ads.nativead;

public class NativeAdDetails {

    public String getTitle() {
        return null;
    }
}
