/*
 * Same ad-showing flow as the AdMob-first helper, but in reverse order: the Facebook interstitial
 * held in SplashScreenActivity is tried first and the AdMob one second. Each public method shows a
 * spinner, starts the next screen, then attaches a listener to whichever shared ad is ready and
 * calls show(), relaying events to the caller's OnIntertistialAdsListner. After dismissal, the
 * Facebook ad is destroyed and rebuilt and the AdMob ad is reloaded with a new request, so later
 * calls find them ready again. A Facebook error falls back to a loaded AdMob ad. If neither is
 * ready or anything throws, the caller gets onAllEmpty.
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

public class FBPreLoadAds {

    /**
     * Each show call replaces this spinner. The callbacks read the field when they fire, so they
     * dismiss the HUD of the most recent call.
     */
    private KProgressHUD hud;

    /**
     * This is a separate type from the interface in AdmobPreLoadAds even though the callbacks
     * match. A listener written for one helper cannot be passed to the other.
     */
    public interface OnIntertistialAdsListner {
        void onAdsLoaded();

        void onAdsFailedToLoad(int i);

        void onAdsDismissed();

        /**
         * Sent when no interstitial is ready, or when the attempt throws, for example on a null
         * shared ad field.
         */
        void onAllEmpty();

        void onAdClicked();

        void onLoggingImpression();

    }


    /**
     * A null className skips navigation and only tries to show an ad. The activity starts before
     * the ad checks, so navigation never waits on the ad.
     */
    public void ShowIntertistialAds(Activity ctx, Class className, OnIntertistialAdsListner onAdsListner) {
        hud = KProgressHUD.create(ctx).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Loading...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        if (className != null) {
            ctx.startActivity(new Intent(ctx, className));
        }
        try {

            // Facebook is tried first. A null FBinterstitialAd throws here and ends in the catch
            // block.
            if (SplashScreenActivity.FBinterstitialAd.isAdLoaded()) {
                SplashScreenActivity.FBinterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        onAdsListner.onAdsLoaded();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // The caller is told before the HUD is dismissed. The used instance is
                        // then destroyed and replaced by a new one that starts loading for later
                        // calls.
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
                                }

                                // In this fallback listener, opening is reported as onAdsLoaded,
                                // unlike the main AdMob branch below, where onAdOpened does
                                // nothing.
                                @Override
                                public void onAdOpened() {
                                    onAdsListner.onAdsLoaded();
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
                                    // The caller hears of the dismissal after the spinner is gone.
                                    // The shared AdMob object is then reloaded with a new request
                                    // for the next call.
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
                        } else {
                            if (hud != null) {
                                hud.dismiss();
                            }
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
            } else if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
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
                    }

                    // Opening is not reported here, so onAdsLoaded from this listener comes only
                    // from a later successful reload.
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
                        SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                SplashScreenActivity.ADMOBInterstitialAd.show();
            } else {
                // Nothing was ready. Only the Facebook ad is rebuilt and reloaded; the AdMob ad is
                // left untouched.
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
     * Same flow as ShowIntertistialAds, but it starts the caller's Intent, keeping its extras and
     * flags. Here the HUD is dismissed before the caller is told on Facebook close and in the
     * catch block.
     */
    public void ShowIntertistialWithIntentAds(Activity ctx, Intent intent, OnIntertistialAdsListner onAdsListner) {
        hud = KProgressHUD.create(ctx).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Loading...").setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        // This call is outside the try block, so an exception from startActivity reaches the
        // caller instead of onAllEmpty.
        ctx.startActivity(intent);
        try {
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
                        SplashScreenActivity.FBinterstitialAd = new InterstitialAd(ctx, Constant.fB_INTERSTITIAL_KEY);
                        SplashScreenActivity.FBinterstitialAd.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The Facebook error is reported, then a loaded AdMob ad is shown instead.
                        // Otherwise only the spinner is dismissed.
                        onAdsListner.onAdsFailedToLoad(adError.getErrorCode());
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
                                }

                                @Override
                                public void onAdOpened() {
                                    onAdsListner.onAdsLoaded();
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
                                    // Reloading prepares the shared AdMob ad for later calls. Its
                                    // result arrives back in this listener.
                                    SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                    onAdsListner.onLoggingImpression();
                                }
                            });
                            SplashScreenActivity.ADMOBInterstitialAd.show();
                        } else {
                            if (hud != null) {
                                hud.dismiss();
                            }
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
            } else if (SplashScreenActivity.ADMOBInterstitialAd.isLoaded()) {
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
                        SplashScreenActivity.ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        onAdsListner.onLoggingImpression();
                    }
                });
                SplashScreenActivity.ADMOBInterstitialAd.show();
            } else {
                // Neither ad was ready. The caller is told, the spinner is dismissed, and the
                // Facebook ad is rebuilt and reloaded.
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
            // The spinner goes first, then any exception from the try block is reported as
            // onAllEmpty.
            if (hud != null) {
                hud.dismiss();
            }
            onAdsListner.onAllEmpty();
        }
    }
}
