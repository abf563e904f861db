/*
 * Shows an interstitial ad that was loaded earlier and is held in static fields of
 * SplashScreenActivity. It tries the AdMob ad first, then the Facebook ad, and reports events
 * through the nested listener interface. Before each show, the ad's listener is replaced, so the
 * most recent call owns all later callbacks from that ad. When neither ad is loaded, the caller
 * gets onAllEmpty, and a new Facebook interstitial is created and loaded for a later call. Closing
 * or dismissing an ad starts a reload of that network's ad, so the next call can find one ready.
 */
package com.veltatia.maxvideoplayer.Ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.veltatia.maxvideoplayer.Activity.SplashScreenActivity;
import com.veltatia.maxvideoplayer.AdsManager.Constant;

public class NoActivityPreLoadAds {
    /**
     * The try only covers work done while this method runs. Callbacks that the SDKs invoke after
     * it returns are outside it. A null static ad met here, such as a null FBinterstitialAd when
     * AdMob is not loaded, ends up in the catch and is reported as onAllEmpty.
     */
    public void ShowIntertistialAds(final Activity activity, final NoActivityPreLoadAds.OnIntertistialAdsListner onAdsListner) {
        try {
            if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
                // This listener stays attached after the ad closes. The reload started in
                // onAdClosed therefore reports back through onAdLoaded or onAdFailedToLoad below,
                // and the caller hears onAdsLoaded again.
                SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();

                    }

                    // This only fires for a load issued while this listener is attached, such as
                    // the reload after close. On failure it reports the error code and then
                    // immediately shows the Facebook interstitial if that one is ready.
                    public void onAdFailedToLoad(int i) {
                        onAdsListner.onAdsFailedToLoad(i);
                        if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                            SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    // In these listeners, the caller's onAdsLoaded means the ad
                                    // became visible, not only that it finished loading.
                                    onAdsListner.onAdsLoaded();

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    onAdsListner.onAdsDismissed();

                                    // A shown Facebook interstitial is destroyed and replaced by a
                                    // fresh instance rather than reloaded. The new instance is
                                    // built with the activity passed to this call and is stored
                                    // back in the shared static field.
                                    if (SplashScreenActivity.FBinterstitialAd != null) {
                                        SplashScreenActivity.FBinterstitialAd.destroy();
                                    }
                                    SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, Constant.fB_INTERSTITIAL_KEY);
                                    SplashScreenActivity.FBinterstitialAd.loadAd();

                                }

                                @Override
                                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                                    onAdsListner.onAdsDismissed();
                                    if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
                                        SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                                            public void onAdLoaded() {
                                                onAdsListner.onAdsLoaded();

                                            }

                                            public void onAdFailedToLoad(int i) {
                                                onAdsListner.onAdsFailedToLoad(i);
                                            }

                                            public void onAdOpened() {
                                                onAdsListner.onAdsLoaded();

                                            }

                                            public void onAdClicked() {
                                                onAdsListner.onAdClicked();
                                            }

                                            public void onAdLeftApplication() {
                                            }

                                            public void onAdClosed() {
                                                onAdsListner.onAdsDismissed();
                                                // Requests the next AdMob ad right after close, with
                                                // this same listener still attached.
                                                SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                            }

                                            @Override
                                            public void onAdImpression() {
                                                // super runs first, then the impression is forwarded
                                                // to the caller.
                                                super.onAdImpression();

                                                onAdsListner.onLoggingImpression();

                                            }
                                        });
                                        SplashScreenActivity.ADMOBInterstitialAd.show();
                                    }
                                }

                                @Override
                                public void onAdLoaded(Ad ad) {

                                    onAdsListner.onAdsLoaded();

                                }

                                @Override
                                public void onAdClicked(Ad ad) {
                                    onAdsListner.onAdClicked();
                                }

                                @Override
                                public void onLoggingImpression(Ad ad) {
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            SplashScreenActivity.FBinterstitialAd.show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {
                    }

                    public void onAdClosed() {
                        onAdsListner.onAdsDismissed();
                        SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                        onAdsListner.onLoggingImpression();


                    }
                });
                // show is called only after setAdListener, so the opening and closing events reach
                // this call's listener.
                SplashScreenActivity.ADMOBInterstitialAd.show();
            } else if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                // Same handling as the fallback path above: display maps to onAdsLoaded, dismissal
                // rebuilds the static Facebook ad, and an error falls back to AdMob.
                SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();


                        if (SplashScreenActivity.FBinterstitialAd != null) {
                            SplashScreenActivity.FBinterstitialAd.destroy();
                        }
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, Constant.fB_INTERSTITIAL_KEY);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // As in the first branch, an error is reported as a dismissal before the
                        // AdMob fallback is tried.
                        onAdsListner.onAdsDismissed();
                        if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
                            SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                                public void onAdLoaded() {
                                    onAdsListner.onAdsLoaded();

                                }

                                public void onAdFailedToLoad(int i) {
                                    onAdsListner.onAdsFailedToLoad(i);
                                }

                                public void onAdOpened() {
                                    onAdsListner.onAdsLoaded();

                                }

                                public void onAdClicked() {
                                    onAdsListner.onAdClicked();

                                }

                                public void onAdLeftApplication() {
                                }

                                public void onAdClosed() {
                                    onAdsListner.onAdsDismissed();
                                    SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                    onAdsListner.onLoggingImpression();


                                }
                            });
                            SplashScreenActivity.ADMOBInterstitialAd.show();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        onAdsListner.onLoggingImpression();
                    }
                });
                SplashScreenActivity.FBinterstitialAd.show();
            } else {

                // Neither network has an ad ready. Only the Facebook ad is rebuilt and loaded
                // here; the AdMob ad is not asked to load on this path.
                onAdsListner.onAllEmpty();

                if (SplashScreenActivity.FBinterstitialAd != null) {
                    SplashScreenActivity.FBinterstitialAd.destroy();
                }
                SplashScreenActivity.FBinterstitialAd = new InterstitialAd(activity, Constant.fB_INTERSTITIAL_KEY);
                SplashScreenActivity.FBinterstitialAd.loadAd();

            }
        } catch (Exception e) {
            // Any exception thrown while this method runs is reported the same way as having no
            // ad.
            onAdsListner.onAllEmpty();
        }
    }

    /**
     * These are the callbacks the caller implements. onAdsLoaded is sent for loads, openings and
     * displays, and onAdsDismissed is also sent on a Facebook error.
     */
    public interface OnIntertistialAdsListner {

        public void onAdsLoaded();

        public void onAdsFailedToLoad(int i);

        public void onAdsDismissed();

        public void onLoggingImpression();

        public void onAdClicked();

        public void onAllEmpty();

    }

}
