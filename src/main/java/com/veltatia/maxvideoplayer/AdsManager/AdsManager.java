/*
 * Wraps two ad networks behind static calls that keep no state between calls. Each call builds a
 * fresh ad object, starts an asynchronous load and relies on callbacks to finish the work. Native
 * loads end in showIn, which replaces whatever the container held. Interstitial loads can show a
 * progress dialog, which is closed on success and on failure alike before the ad is shown or the
 * caller is told. Facebook listeners are called without null checks, so callers must always pass
 * one.
 */
package com.veltatia.maxvideoplayer.AdsManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Loads Facebook and StartApp ads with the keys in Constant, read at call time. Native ads are
 * drawn into the cleared container when they arrive; interstitials show as soon as they load.
 * Every network callback is passed on to the caller's listener.
 */
public class AdsManager {

    /**
     * Same path as the banner call below; only the key read from Constant differs.
     */
    public static void LoadFbNativeAd(Activity activity, ViewGroup container, NativeAdListener listener) {
        loadFbNative(activity, container, listener, Constant.fB_NATIVE_KEY);
    }

    public static void LoadFbNativeBannerAd(Activity activity, NativeAdLayout container, NativeAdListener listener) {
        loadFbNative(activity, container, listener, Constant.fB_NATIVE_BANNER_KEY);
    }

    /**
     * The key is read when this is called, so changing Constant.fB_NATIVE_KEY takes effect on the
     * next load; an empty key leads to onError instead of a rendered ad.
     */
    private static void loadFbNative(final Activity activity, final ViewGroup container, final NativeAdListener listener, String key) {
        final NativeAd nativeAd = new NativeAd(activity, key);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                listener.onMediaDownloaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad view is in the container before the caller hears onAdLoaded, so the
                // caller can count or measure it at once.
                showIn(container, NativeAdView.render(activity, nativeAd));
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        // Returns at once; the outcome arrives later through the listener set above.
        nativeAd.loadAd();
    }

    /**
     * listener may be null.
     */
    public static void LoadStartAppNativeAd(final Activity activity, final ViewGroup container, final AdEventListener listener) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new NativeAdPreferences(), new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                // Only the first ad is drawn. An empty list leaves the container as it was, but
                // the caller is still told an ad was received.
                ArrayList<NativeAdDetails> ads = nativeAd.getNativeAds();
                if (ads.size() > 0) {
                    showIn(container, startAppNativeView(activity, ads.get(0)));
                }
                if (listener != null) {
                    listener.onReceiveAd(ad);
                }
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                if (listener != null) {
                    listener.onFailedToReceiveAd(ad);
                }
            }
        });
    }

    public static void LoadStartAppNativeBannerAd(Activity activity, NativeAdLayout container) {
        // Reuses the native path with no listener, so the caller learns nothing about success or
        // failure.
        LoadStartAppNativeAd(activity, container, null);
    }

    public static void LoadFbInterstrial(Activity activity, final InterstitialAdListener listener, boolean showProgress) {
        // The dialog is null when no progress is wanted; dismiss below handles both cases.
        final Dialog dialog = showProgress ? new CustomProgressBar().show(activity) : null;
        final InterstitialAd interstitialAd = new InterstitialAd(activity, Constant.fB_INTERSTITIAL_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                listener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onInterstitialDismissed(ad);
                // The ad is destroyed only after it has been dismissed, so an interstitial is
                // never reused; each call loads a new one.
                interstitialAd.destroy();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The dialog closes before the caller's error handling runs, so the caller can
                // move on without the dialog still covering the screen.
                dismiss(dialog);
                listener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Order is caller notified, then dialog closed, then ad shown, so the ad never
                // appears under the progress dialog.
                listener.onAdLoaded(ad);
                dismiss(dialog);
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                listener.onLoggingImpression(ad);
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * A load failure reaches the caller as adNotDisplayed, so it moves on as when no ad shows.
     */
    public static void LoadStartAppInterStrial(Activity activity, final AdDisplayListener listener, boolean showProgress) {
        final Dialog dialog = showProgress ? new CustomProgressBar().show(activity) : null;
        final StartAppAd startAppAd = new StartAppAd(activity);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                dismiss(dialog);
                // The caller's listener goes straight to the SDK, so display and close events
                // reach it without passing through this class.
                startAppAd.showAd(listener);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                dismiss(dialog);
                // Calls the listener without a null check, so it must not be null.
                listener.adNotDisplayed(ad);
            }
        });
    }

    /**
     * Draws a plain grey text view instead of the ad's own layout: a title "Foo" gives "Ad Foo",
     * and a null or empty title gives just "Ad".
     */
    private static View startAppNativeView(Activity activity, NativeAdDetails details) {
        TextView view = new TextView(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        String title = details.getTitle();
        view.setText(title == null || title.isEmpty() ? "Ad" : "Ad " + title);
        return view;
    }

    private static void showIn(ViewGroup container, View adView) {
        // Clearing first keeps at most one ad view in the container, even after repeated loads;
        // the ad fills the width and wraps its height.
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
