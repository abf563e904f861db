/*
 * Shows a preloaded full-screen interstitial right after starting the next screen, trying the
 * AdMob ad first and the Facebook ad second. Both ads live in static fields of
 * SplashScreenActivity, so every caller shares the same two ad objects. After an ad is closed, the
 * path that used it reloads it so a later call can find an ad ready. Each public method shows a
 * spinner HUD, launches the target activity, and attaches a listener that relays ad events to the
 * caller's OnIntertistialAdsListner and dismisses the HUD, then calls show(). If neither ad is
 * ready, or an exception escapes, the caller gets onAllEmpty.
 */
package com.veltatia.maxvideoplayer.Ads;

import android.app.Activity;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.veltatia.maxvideoplayer.Activity.SplashScreenActivity;
import com.veltatia.maxvideoplayer.AdsManager.Constant;

public class AdmobPreLoadAds {

    /**
     * Each show call creates a new spinner here. The callbacks read this field when they fire, not
     * a copy taken at setup, so they dismiss whichever HUD the most recent call stored.
     */
    private KProgressHUD hud;

    /**
     * Ad events relayed to the caller. The same callbacks serve both ad networks, so
     * onAdsFailedToLoad receives either an AdMob error code or a Facebook AdError code.
     * onAdsLoaded is also sent when an ad is displayed, not only when it finishes loading.
     */
    public interface OnIntertistialAdsListner {
        void onAdsLoaded();

        void onAdsFailedToLoad(int i);

        void onAdsDismissed();

        /**
         * Sent when neither interstitial is ready to show, or when the show attempt throws, for
         * example because one of the shared ad fields is still null.
         */
        void onAllEmpty();

        void onAdClicked();

        void onLoggingImpression();

    }

    /**
     * Passing null for className skips navigation and only tries to show an ad. The target
     * activity is started before any ad check, so navigation happens whatever the ad outcome, and
     * the listener reports only ad events.
     */
    public void ShowIntertistialAds(Activity ctx, Class className, OnIntertistialAdsListner onAdsListner) {
        // The spinner is cancellable, so the user can close it with back while an ad is pending.
        // Otherwise it is dismissed by the callbacks on close or error, or at once when no ad is
        // available.
        hud = KProgressHUD.create(ctx).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Loading...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        if (className != null) {
            ctx.startActivity(new Intent(ctx, className));
        }
        try {
            // AdMob is tried first, and the Facebook ad is only a fallback. A null
            // ADMOBInterstitialAd throws here and ends in the catch block below.
            if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
                // This listener replaces any earlier one on the shared object and stays attached
                // after the ad is shown. Events from later reloads therefore also reach this
                // caller.
                SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }

                        if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                            SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    onAdsListner.onAdsDismissed();
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    // The shown instance is destroyed and replaced with a new one
                                    // built from the same placement key. The new one starts
                                    // loading at once so a later call can find isAdLoaded true. It
                                    // has no listener until the next show path sets one.
                                    if (SplashScreenActivity.FBinterstitialAd != null) {
                                        SplashScreenActivity.FBinterstitialAd.destroy();
                                    }
                                    SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                                    SplashScreenActivity.FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                                    if (hud != null) {
                                        hud.dismiss();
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

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        // The HUD is dismissed before the caller is told. Then the same AdMob
                        // object is reloaded with a fresh request for the next call. Because this
                        // listener stays attached, the result of that reload arrives in onAdLoaded
                        // or onAdFailedToLoad above.
                        if (hud != null) {
                            hud.dismiss();
                        }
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
            } else if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        onAdsListner.onAdsDismissed();
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (SplashScreenActivity.FBinterstitialAd != null) {
                            SplashScreenActivity.FBinterstitialAd.destroy();
                        }
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                        if (hud != null) {
                            hud.dismiss();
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
                // Nothing was ready. Only the Facebook ad is rebuilt and reloaded here; the AdMob
                // ad is left as it is.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }
                if (SplashScreenActivity.FBinterstitialAd != null) {
                    SplashScreenActivity.FBinterstitialAd.destroy();
                }
                SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                SplashScreenActivity.FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            onAdsListner.onAllEmpty();
            if (hud != null) {
                hud.dismiss();
            }
        }
    }


    /**
     * Same flow as ShowIntertistialAds, but it always starts the caller's Intent, so any extras or
     * flags the caller set are passed along. Here the HUD is dismissed before the caller is told
     * on Facebook close and in the catch block, the reverse of the other method.
     */
    public void ShowIntertistialWithIntentAds(Activity ctx, Intent intent, OnIntertistialAdsListner onAdsListner) {
        hud = KProgressHUD.create(ctx).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Loading...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        // Navigation is outside the try block, so an exception from startActivity reaches the
        // caller instead of becoming onAllEmpty.
        ctx.startActivity(intent);
        try {
            // AdMob first, as in the className variant; a null ad field throws here and is caught
            // below.
            if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
                SplashScreenActivity.ADMOBInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        onAdsListner.onAdsFailedToLoad(i);
                        if (hud != null) {
                            hud.dismiss();
                        }
                        if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                            SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {
                                    onAdsListner.onAdsLoaded();
                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    if (hud != null) {
                                        hud.dismiss();
                                    }
                                    onAdsListner.onAdsDismissed();
                                    if (SplashScreenActivity.FBinterstitialAd != null) {
                                        SplashScreenActivity.FBinterstitialAd.destroy();
                                    }
                                    // Rebuilding with the placement key starts a fresh load so the
                                    // next call has a Facebook ad to fall back on.
                                    SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                                    SplashScreenActivity.FBinterstitialAd.loadAd();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                                    if (hud != null) {
                                        hud.dismiss();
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

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClicked() {
                        onAdsListner.onAdClicked();
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        // Reloading the shared AdMob object readies it for the next call. The
                        // outcome comes back through this same listener.
                        SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                SplashScreenActivity.ADMOBInterstitialAd.show();
            } else if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        if (hud != null) {
                            hud.dismiss();
                        }
                        onAdsListner.onAdsDismissed();
                        if (SplashScreenActivity.FBinterstitialAd != null) {
                            SplashScreenActivity.FBinterstitialAd.destroy();
                        }
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
                        if (hud != null) {
                            hud.dismiss();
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
                // Neither ad was ready. The caller is told first, then the Facebook ad is rebuilt
                // and reloaded, while AdMob is not reloaded here.
                onAdsListner.onAllEmpty();
                if (hud != null) {
                    hud.dismiss();
                }
                if (SplashScreenActivity.FBinterstitialAd != null) {
                    SplashScreenActivity.FBinterstitialAd.destroy();
                }
                SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                SplashScreenActivity.FBinterstitialAd.loadAd();
            }
        } catch (Exception e) {
            // Any exception inside the try is reported as onAllEmpty after the spinner is
            // dismissed.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }
    }
}
