/*
 * Shows the policy page. When the device is online it loads a web page into the WebView while a
 * progress bar fills from 0 to 100 over SPLASH_DISPLAY_LENGTH. When offline it hides the WebView
 * and plays a Lottie animation read from the "loading" asset. A delayed task hides the progress
 * view one second after the bar finishes, and a native banner is loaded, trying Facebook first and
 * falling back to StartApp on error.
 */
package com.veltatia.maxvideoplayer.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.Utiles.CommonUtilities;
import com.veltatia.maxvideoplayer.mApp;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;

public class TermsConditionsActivity extends AppCompatActivity {
    /**
     * Milliseconds for the progress bar animation; the hide task below waits this plus 1000.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    private WebView webView;
    LottieAnimationView lotty;
    RoundedHorizontalProgressBar avi1;
    LinearLayout ll_progress_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        lotty = findViewById(R.id.lotty);
        avi1 = findViewById(R.id.avi1);
        ll_progress_view = findViewById(R.id.ll_progress_view);
        webView = findViewById(R.id.webview);
        LOADNativeBANNER(true);

        try {
            if (mApp.isNetworkConnected(TermsConditionsActivity.this)) {
                ll_progress_view.setVisibility(View.VISIBLE);

                avi1.animateProgress(SPLASH_DISPLAY_LENGTH, 0, 100);
                webView.loadUrl("https://policy.example/privacy-policy/");
            } else {
                webView.setVisibility(View.GONE);
                lotty.setVisibility(View.VISIBLE);
                lotty.setAnimationFromJson(CommonUtilities.readJSONFromAsset(TermsConditionsActivity.this, "loading"), "loading");
                lotty.playAnimation();

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup hides the progress view so it is not left showing over a
            // failed load.
            if (ll_progress_view.getVisibility() == View.VISIBLE) {
                ll_progress_view.setVisibility(View.GONE);
            }
        }

        // Fires at 5000 + 1000 = 6000 ms; the visibility check leaves the offline path, which
        // never shows the view, unchanged.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (ll_progress_view.getVisibility() == View.VISIBLE) {
                    ll_progress_view.setVisibility(View.GONE);
                }
            }
        }, SPLASH_DISPLAY_LENGTH + 1000);
    }


    /**
     * With isfacebookads true it requests a Facebook native banner into the container. Its onError
     * calls this method again with false, so a failed Facebook load is followed by one StartApp
     * request and the recursion stops there.
     */
    private void LOADNativeBANNER(boolean isfacebookads) {


        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        if (isfacebookads) {
            com.veltatia.maxvideoplayer.AdsManager.AdsManager.LoadFbNativeBannerAd(TermsConditionsActivity.this, nativeBannerAdContainer, new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    LOADNativeBANNER(false);

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else {
            com.veltatia.maxvideoplayer.AdsManager.AdsManager.LoadStartAppNativeBannerAd(TermsConditionsActivity.this, nativeBannerAdContainer);
        }

    }

}
