/*
 * Runs the app's start screen: it goes fullscreen, binds four buttons, fills a three-column grid
 * of other apps from the Firebase "users" node, and shows a native ad. Tapping a grid entry opens
 * a link built from the appLink string plus that item's link. The start button shows an
 * interstitial and then opens MainActivity, whether the ad was hidden or never shown. Ad loading
 * falls back from one SDK to another: the native ad tries Facebook first and then StartApp, and
 * the Facebook interstitial branch falls back to StartApp. The Firebase listener added in bind is
 * removed in onDestroy, and gridArray is shared by that listener and the grid click handler.
 */
package com.veltatia.maxvideoplayer.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltatia.maxvideoplayer.Ads.AdmobPreLoadAds;
import com.veltatia.maxvideoplayer.AdsManager.AdsManager;
import com.veltatia.maxvideoplayer.BackActivity.ExitActivity;
import com.veltatia.maxvideoplayer.BackActivity.Item;
import com.veltatia.maxvideoplayer.BackActivity.StartScreenListAdapter;
import com.veltatia.maxvideoplayer.BuildConfig;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.TokanData.Glob;
import com.veltatia.maxvideoplayer.TokanData.PreferencesUtils;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Handles its own four buttons through onClick, while grid items use the separate onClickListener
 * field.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "msg";
    ImageView iv_moreapps;
    ImageView iv_rate;
    TextView iv_start;
    RelativeLayout native_ADmobAds_Layout;
    /**
     * A new helper is created on each back press to show the exit interstitial.
     */
    private AdmobPreLoadAds preLoadAds;
    PreferencesUtils pref;
    ImageView privacy;
    /**
     * Rebuilt on every Firebase update; the grid click handler indexes into it by the tapped
     * item's position, so it must stay in step with what the adapter shows.
     */
    ArrayList<Item> gridArray = new ArrayList<>();
    int counter = 0;
    /**
     * Stays null when the device was offline in bind, in which case onDestroy has nothing to
     * remove.
     */
    private ValueEventListener usersListener;
    /**
     * Handed to StartScreenListAdapter for the grid items, kept apart from the activity's own
     * onClick, which switches on view ids.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer position into gridArray; for example, a tag of 2 opens
            // the third entry.
            int position = (Integer) v.getTag();
            // Taps are ignored while the list is null or empty.
            if (gridArray != null && gridArray.size() != 0) {
                // The target URI is the appLink string resource with the item's app link appended.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.appLink) + gridArray.get(position).getApplink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, since every findViewById there reads from it.
        setContentView(R.layout.activity_home);
        // Passing FLAG_FULLSCREEN as both the flags and the mask hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.pref = PreferencesUtils.getInstance(this);
        this.counter = 0;
        bind();
        // Starts with the Facebook native ad; its onError retries through StartApp.
        showNativeAd(true);
    }

    private void bind() {
        this.native_ADmobAds_Layout = findViewById(R.id.native_ADmobAds_Layout);
        this.iv_moreapps = findViewById(R.id.iv_moreapps);
        this.iv_moreapps.setOnClickListener(this);
        this.iv_rate = findViewById(R.id.iv_rate);
        this.iv_rate.setOnClickListener(this);
        this.iv_start = findViewById(R.id.iv_start);
        this.iv_start.setOnClickListener(this);
        this.privacy = findViewById(R.id.privacy);
        this.privacy.setOnClickListener(this);
        // Runs after the buttons are bound, so the grid starts loading during onCreate.
        getDtaFromFirebase();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; any id not listed does nothing.
        switch (view.getId()) {
            case R.id.iv_moreapps:
                try {
                    // Glob.acc_link is opened as a view intent; if no app can handle it, a toast
                    // is shown instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.acc_link)));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_rate:
                gotoStore();
                return;
            case R.id.iv_start:
                // Passing true goes straight to the StartApp interstitial.
                showFullAd(true);
                return;
            case R.id.privacy:
                startActivity(new Intent(this, TermsConditionsActivity.class));
                return;
            default:
                return;
        }
    }

    public void getDtaFromFirebase() {
        RecyclerView recyclerView = findViewById(R.id.rvMainList);
        // With nested scrolling off, the grid does not dispatch its own nested scroll events to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Three items per row, so for example eight items fill two full rows and two cells of a
        // third.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Checked once only: when offline, no listener is registered and the grid stays empty for
        // the life of this activity.
        if (isOnline()) {
            // addValueEventListener stays registered after the first result, so every change under
            // the users node runs onDataChange again, until onDestroy removes the listener.
            this.usersListener = FirebaseDatabase.getInstance().getReference(BuildConfig.USERS).addValueEventListener(new ValueEventListener() {
                @Override
                public void onCancelled(DatabaseError databaseError) {
                }

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Clearing first makes each update replace the list instead of appending the
                    // earlier children again.
                    if (gridArray != null) {
                        gridArray.clear();
                    }
                    for (DataSnapshot channels : dataSnapshot.getChildren()) {
                        try {
                            // Any exception while mapping a child or reading its app link skips
                            // only that child, and the loop goes on with the rest.
                            Item ch = channels.getValue(Item.class);
                            // Skip this app's own entry
                            if (!ch.getApplink().equalsIgnoreCase(getPackageName())) {
                                gridArray.add(ch);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty result leaves whatever adapter was set before; a non-empty one sets
                    // a new adapter over gridArray.
                    if (gridArray != null && gridArray.size() > 0) {
                        recyclerView.setAdapter(new StartScreenListAdapter(getApplicationContext(), gridArray, onClickListener));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (this.usersListener != null) {
            // Removal must use the same path, BuildConfig.USERS, that the listener was added to.
            FirebaseDatabase.getInstance().getReference(BuildConfig.USERS).removeEventListener(this.usersListener);
        }
        super.onDestroy();
    }

    private boolean isOnline() {
        // With no active network this returns null, which counts as offline.
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so this activity is not finished here; the helper is handed
        // ExitActivity.class and a listener that only logs each event.
        this.preLoadAds = new AdmobPreLoadAds();
        this.preLoadAds.ShowIntertistialAds(this, ExitActivity.class, new AdmobPreLoadAds.OnIntertistialAdsListner() {
            @Override
            public void onAdsDismissed() {
                Log.w(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onAdsLoaded() {
                Log.w(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onAdsFailedToLoad(int i) {
                Log.e(TAG, "Interstitial ad failed to load: " + i);
            }

            @Override
            public void onAllEmpty() {
                Log.e(TAG, "Interstitial ad failed to load!");
            }

            @Override
            public void onAdClicked() {
                Log.w(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression() {
                Log.w(TAG, "Interstitial ad impression logged!");
            }
        });
    }

    public void gotoStore() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link));
        // CLEAR_TASK takes effect only together with NEW_TASK, and it clears any existing task of
        // the target activity before starting it.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void showNativeAd(boolean isFbAd) {
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        if (isFbAd) {
            AdsManager.LoadFbNativeAd(this, nativeAdLayout, new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook error calls back with false, which loads a StartApp native ad
                    // into the same container; that branch has no fallback of its own, so the
                    // retry happens once.
                    showNativeAd(false);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            });
        } else {
            AdsManager.LoadStartAppNativeAd(this, nativeAdLayout, new AdEventListener() {
                @Override
                public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                }
            });
        }
    }

    private void showFullAd(boolean isStartApp) {
        if (isStartApp) {
            AdsManager.LoadStartAppInterStrial(this, new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                    // Both adHidden and adNotDisplayed open MainActivity, so the user moves on
                    // whether the ad shows or not.
                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                }
            }, true);
        } else {
            AdsManager.LoadFbInterstrial(this, new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // A Facebook interstitial error falls back to the StartApp branch, which opens
                    // MainActivity when its ad is hidden or not displayed.
                    showFullAd(true);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Closing the Facebook interstitial opens MainActivity, the same step the
                    // StartApp branch takes.
                    startActivity(new Intent(HomeActivity.this, MainActivity.class));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }
            }, true);
        }
    }
}
