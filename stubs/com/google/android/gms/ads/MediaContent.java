// Stand-in for the Google Mobile Ads SDK's MediaContent: a blank ad has none.
package com.google.android.gms.ads;

public interface MediaContent {
}
