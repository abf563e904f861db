/*
 * A callback that receives a loaded ad as an untyped Object.
 */
package com.veltatia.maxvideoplayer.AdsManager;

public interface OnAdLoaded {
    public void onAdLoaded(Object object);
}
