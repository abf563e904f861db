/*
 * Runs the launch screen. It first makes sure read and write external storage permissions are
 * held, asking for them if not. It then initializes the Audience Network and Mobile Ads SDKs,
 * starts loading one interstitial from each network into public static fields, and opens
 * HomeActivity three seconds later. The already-granted path in onCreate and the permission
 * callback both reach start_activity through call_adsid_api and response_adskey, which only
 * forward the call. The Handler field is the one piece of state tying the delayed launch to
 * onDestroy.
 */
package com.veltatia.maxvideoplayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.veltatia.maxvideoplayer.Ads.AdmobPreLoadAds;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.R;

public class SplashScreenActivity extends AppCompatActivity {
    public static String TAG = "msg";
    private AdmobPreLoadAds preLoadAds;
    /**
     * Created while the activity is constructed on the main thread, so the delayed launch runnable
     * runs on that thread and onDestroy can clear its queue.
     */
    private final Handler handler = new Handler();
    /**
     * Public static, so the loaded ad stays reachable through the class after this activity
     * finishes; each start_activity call replaces it with a new instance.
     */
    public static com.facebook.ads.InterstitialAd FBinterstitialAd;
    public static InterstitialAd ADMOBInterstitialAd;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only when the
     * returned code equals this value.
     */
    public static final int RequestPermissionCode = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);


        // When both permissions are already held the ads start at once; otherwise the flow waits
        // for onRequestPermissionsResult to continue it.
        if (!CheckingPermissionIsEnabledOrNot()) {
            RequestMultiplePermission();
        } else {
            call_adsid_api();
        }
    }

    public void call_adsid_api() {
        response_adskey();


    }

    public void start_activity() {
        // Both SDKs are initialized before the two interstitials are created below; the Mobile Ads
        // completion listener is empty, so loading does not wait for it.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(SplashScreenActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        LoadFBIntertistialAds();
        LoadADMOBIntertistialAds();

        // finish() takes the splash off the back stack, so Back from HomeActivity does not return
        // here. Leaving the splash first cancels this in onDestroy.
        handler.postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, HomeActivity.class));
                finish();
            }
        }, 3000);
    }


    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void RequestMultiplePermission() {

        // Creating String Array with Permissions.
        ActivityCompat.requestPermissions(this, new String[]
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case RequestPermissionCode:

                // If the system returns no results, as when the request is interrupted,
                // call_adsid_api is not reached and the splash stays without opening HomeActivity.
                if (grantResults.length > 0) {

                    boolean ReadStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Indexes follow the order of the array in RequestMultiplePermission: 0 is
                    // read storage, 1 is write storage.
                    boolean WriteStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Both branches call call_adsid_api, so the app moves on whether or not
                    // storage access was granted.
                    if (ReadStoragePermission && WriteStoragePermission) {

                        call_adsid_api();
                    } else {
                        call_adsid_api();
                    }

                }

                break;
        }
    }

    public boolean CheckingPermissionIsEnabledOrNot() {

        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // True only when both checks report PERMISSION_GRANTED; if either is missing, onCreate
        // requests both again.
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;

    }


    public void LoadFBIntertistialAds() {
        // Creates the interstitial with the key from Constant and starts the load; the listener
        // below only logs each event.
        FBinterstitialAd = new com.facebook.ads.InterstitialAd(this, Constant.fB_INTERSTITIAL_KEY);
        FBinterstitialAd.loadAd();
        FBinterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });
    }


    public void LoadADMOBIntertistialAds() {

        ADMOBInterstitialAd = new InterstitialAd(this);
        ADMOBInterstitialAd.setAdUnitId(Constant.ADMOB_INTERSTITIAL_KEY);
        ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
        ADMOBInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(TAG, "AdmobInterstitial ad failed to load: " + i);
            }

            @Override
            public void onAdOpened() {
                Log.e(TAG, "AdmobInterstitial ad displayed.");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Requests a new ad as soon as one is closed, so the shared static instance holds
                // a loaded ad again for the next show.
                ADMOBInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.e(TAG, "AdmobInterstitial ad dismissed.");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d(TAG, "AdmobInterstitial ad impression logged!");
            }

        });


    }


    public void response_adskey() {
        start_activity();

    }
}
