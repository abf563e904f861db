/*
 * Lists the videos of one folder. It takes the folder path from the "FolderPath" intent extra and
 * keeps the entries of the shared CommonUtilities.video_list whose parent directory equals that
 * path. These are shown in a one-column RecyclerView through a VideoAdapter kept in a public
 * static field. A native banner is loaded with a Facebook-then-StartApp fallback, and pressing
 * Back or the back image goes through FBPreLoadAds to show an interstitial with MainActivity as
 * the target.
 */
package com.veltatia.maxvideoplayer.Activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.veltatia.maxvideoplayer.Ads.FBPreLoadAds;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.Utiles.CommonUtilities;
import com.veltatia.maxvideoplayer.adepter.VideoAdapter;
import com.veltatia.maxvideoplayer.modul.video_l;

import java.io.File;
import java.util.ArrayList;

public class video_list_all_data extends AppCompatActivity {
    private RecyclerView recyclerView;
    /**
     * Public static, so other classes can reach the adapter of the screen created last; each
     * onCreate replaces it.
     */
    public static VideoAdapter adapter;
    private Cursor videocursor;
    int count;
    private ArrayList<video_l> video_list;
    private ArrayList<String> video_list_t;
    private String FolderPath;
    ImageView backmate;
    private String TAG="msg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_all_data);
        // If the extra is missing, FolderPath is null, no parent equals it, and the list built
        // below stays empty.
        FolderPath = getIntent().getStringExtra("FolderPath");
        recyclerView = findViewById(R.id.recycler_view);
        backmate=findViewById(R.id.backmate);
        video_list = new ArrayList<>();
        video_list_t = new ArrayList<>();
        video_list_t = CommonUtilities.getFolderMedia(video_list_all_data.this, FolderPath);
        System.gc();
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.RESOLUTION};


        //getting all data in medi Store
        videocursor = video_list_all_data.this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null,
                null, null);
        // The query has no selection, so count is the number of videos in all of external storage,
        // not just this folder.
        count = videocursor.getCount();
        backmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image goes through the same onBackPressed override, so it also triggers
                // the interstitial.
                onBackPressed();
            }
        });
        // Example: an entry at /sdcard/Movies/a.mp4 has parent /sdcard/Movies and is kept when
        // FolderPath is exactly /sdcard/Movies. The comparison is an exact string match, so a
        // FolderPath of /sdcard/Movies/ with a trailing slash keeps nothing.
        for (int i = 0; i < CommonUtilities.video_list.size(); i++) {
            File file = new File(CommonUtilities.video_list.get(i).getPath());
            String parent = file.getParent();

            if (parent.equals(FolderPath )) {

                video_list.add(CommonUtilities.video_list.get(i));
            }
        }
        adapter = new VideoAdapter(video_list_all_data.this, video_list);
        recyclerView_code();
        LOADNativeBANNER(true);
    }


    public void recyclerView_code() {
        // A grid with a span count of 1 lays the items out as a single-column list.
        GridLayoutManager mgr = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mgr);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * If the Facebook attempt fails, onError calls this again with false, which loads a StartApp
     * banner into the same container.
     */
    private void LOADNativeBANNER(boolean isfacebookads) {


        NativeAdLayout nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        if (isfacebookads) {
            com.veltatia.maxvideoplayer.AdsManager.AdsManager.LoadFbNativeBannerAd(video_list_all_data.this, nativeBannerAdContainer, new NativeAdListener() {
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
            com.veltatia.maxvideoplayer.AdsManager.AdsManager.LoadStartAppNativeBannerAd(video_list_all_data.this, nativeBannerAdContainer);
        }

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; leaving this screen is handed to ShowIntertistialAds
        // with MainActivity.class, and every listener callback here only logs.
        new FBPreLoadAds().ShowIntertistialAds(video_list_all_data.this, MainActivity.class, new FBPreLoadAds.OnIntertistialAdsListner() {
            @Override
            public void onAdsDismissed() {
                Log.w(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onAdsLoaded() {
                Log.w(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onAdsFailedToLoad(int error_code) {
                Log.e(TAG, "Interstitial ad failed to load: " + error_code);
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
}
