/*
 * Backs a RecyclerView of video folders with native ads spliced between them. folderList holds the
 * shown items as plain Objects (folder_l entries, Facebook Ad objects and AdMob UnifiedNativeAd
 * objects), and getItemViewType picks a layout from the runtime class of each one. The constructor
 * copies the folders in and immediately requests an AdMob native ad. On success that ad is
 * inserted at index 2; on failure a Facebook native ad is requested and inserted at index 2 and
 * again further down. filter rebuilds folderList from arraylist, the unfiltered folders, so any
 * inserted ads are gone once it runs.
 */
package com.veltatia.maxvideoplayer.adepter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.veltatia.maxvideoplayer.Activity.video_list_all_data;
import com.veltatia.maxvideoplayer.Ads.AdmobPreLoadAds;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.R;
import com.veltatia.maxvideoplayer.Utiles.AppPref;
import com.veltatia.maxvideoplayer.Utiles.CommonUtilities;
import com.veltatia.maxvideoplayer.modul.folder_l;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; ADMOB_AD_TYPE is an instance field but plays the same role as these two.
     */
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    int ADMOB_AD_TYPE = 2;
    private final Activity activity;
    /**
     * Items as displayed, which may be mixed types; the ad callbacks insert into this list at any
     * time after construction and then call notifyDataSetChanged.
     */
    private final ArrayList<Object> folderList;
    /**
     * Unfiltered folders; the constructor replaces this empty list with the caller's own list, so
     * changes the caller makes to it show up on the next filter call.
     */
    private ArrayList<folder_l> arraylist = new ArrayList<>();
    private String TAG = "msg";
    /**
     * Scratch list that is overwritten each time a folder row is bound.
     */
    private ArrayList<String> video_list_t;
    /**
     * A new instance is created on every folder click.
     */
    AdmobPreLoadAds admobPreLoadAds;

    public FolderAdapter(Activity activity, Context applicationContext, ArrayList<folder_l> folderInfos) {
        this.activity = activity;
        folderList = new ArrayList<>();
        this.arraylist = folderInfos;
        folderList.addAll(folderInfos);
        // The ad request starts here, so any ad arrives asynchronously after the folders are
        // already listed; the callbacks skip insertion while folderList is empty.
        displayFBNative(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == CONTENT_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_l, viewGroup, false);
            return new FolderAdapter.MyViewHolder(view);
        } else if (viewType == AD_TYPE) {
            // Inflated with no parent, so the XML root's layout params are not applied here;
            // binding sets the rendered ad's height explicitly instead.
            view = inflater.inflate(R.layout.fb_native_ads_layut, null, false);
            return new FolderAdapter.NativeAdViewHolder(view);
        } else if (viewType == ADMOB_AD_TYPE) {
            view = inflater.inflate(R.layout.adapter_ad_unified, viewGroup, false);
            return new FolderAdapter.AdmobNativeAdViewHolder(view);
        }
        // Reached only for the -1 type that getItemViewType gives for an unrecognised item.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == CONTENT_TYPE) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final folder_l folder = (folder_l) folderList.get(position);
            AppPref appPref = new AppPref(activity);
            video_list_t = new ArrayList<>();
            // Paths of the videos in this folder, looked up from the folder path.
            video_list_t = CommonUtilities.getFolderMedia(activity, folder.getFolder_name());
            int numbeer = 0;
            // Counts how many of the folder's video paths occur in AppPref.getNewtab(); the nested
            // loop counts every match, so a path stored twice counts twice. Example: three videos,
            // each stored once, gives numbeer 3, which equals size 3, so the folder is flagged. A
            // folder with no videos gives 0 == 0 and is flagged as well.
            for (int x = 0; x < video_list_t.size(); x++) {
                String path = video_list_t.get(x);
                File f = new File(path);
                if (appPref.getNewtab() != null) {
                    for (int i = 0; i < appPref.getNewtab().size(); i++) {
                        if ((appPref.getNewtab().get(i)).equals(f.getPath())) {
                            numbeer++;
                        }
                    }
                }
            }
            if (numbeer == video_list_t.size()) {
                // The flag is only ever set to true here, so once set it stays on that folder_l
                // object whenever the row is rebound.
                folder.setNewtab(true);
            }

            // A flagged folder hides txt_newtab; an unflagged one shows it, which also resets a
            // recycled holder.
            if (folder.isNewtab()) {
                myViewHolder.txt_newtab.setVisibility(View.GONE);
            } else {
                myViewHolder.txt_newtab.setVisibility(View.VISIBLE);
            }

            // getFolder_name holds a path and only its last segment is shown, so
            // "/storage/emulated/0/Movies" displays as "Movies".
            File f = new File(folder.getFolder_name());
            String Name = f.getName();
            myViewHolder.folder_name.setText(Name);
            myViewHolder.items.setText(String.valueOf(folder.getItems()) + " items");
            myViewHolder.folder_item_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent carries the full folder path under "FolderPath" and is handed to
                    // ShowIntertistialWithIntentAds rather than started here; the listener below
                    // only logs each ad event.
                    Intent intent = new Intent(activity, video_list_all_data.class);
                    intent.putExtra("FolderPath", folder.getFolder_name());
                    admobPreLoadAds = new AdmobPreLoadAds();
                    admobPreLoadAds.ShowIntertistialWithIntentAds(activity, intent, new AdmobPreLoadAds.OnIntertistialAdsListner() {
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
            });
        } else if (itemType == AD_TYPE) {
            Log.w(TAG, "Native Load: " + itemType);
            FolderAdapter.NativeAdViewHolder nativeAdHolder = (FolderAdapter.NativeAdViewHolder) holder;
            NativeAd currentAd = (NativeAd) folderList.get(position);
            // An ad that has not finished loading is skipped, and ad_unit then keeps whatever a
            // recycled holder showed before.
            if (activity != null && currentAd != null && currentAd.isAdLoaded()) {
                // Clears any view left by a previous bind so rendered ads do not stack inside a
                // recycled holder.
                nativeAdHolder.ad_unit.removeAllViews();
                View adView = NativeAdView.render(activity, currentAd);
                // The view is added with height 0 and resized below, once its layout params exist.
                nativeAdHolder.ad_unit.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                if (adView == null) return;
                ViewGroup.LayoutParams params = adView.getLayoutParams();
                // The 250 dp height is converted with the system density; for example, a density
                // of 2.0 gives 500 px.
                final float density = Resources.getSystem().getDisplayMetrics().density;
                params.height = (int) (250 * density);
                adView.setLayoutParams(params);
                adView.requestLayout();
            }
        } else if (itemType == ADMOB_AD_TYPE) {
            FolderAdapter.AdmobNativeAdViewHolder admobHolder = (FolderAdapter.AdmobNativeAdViewHolder) holder;
            UnifiedNativeAd currentAdmobAd = (UnifiedNativeAd) folderList.get(position);
            // A null entry leaves the holder unchanged, including text from a previous bind.
            if (currentAdmobAd == null) return;

            // Each asset is written only when present, so a missing field keeps whatever a
            // recycled holder last showed.
            if (currentAdmobAd.getHeadline() != null)
                admobHolder.ad_headline.setText(currentAdmobAd.getHeadline());
            if (currentAdmobAd.getAdvertiser() != null)
                admobHolder.ad_advertiser.setText(currentAdmobAd.getAdvertiser());
            if (currentAdmobAd.getBody() != null)
                admobHolder.ad_body.setText(currentAdmobAd.getBody());
            if (currentAdmobAd.getPrice() != null)
                admobHolder.ad_price.setText(currentAdmobAd.getPrice());
            if (currentAdmobAd.getStore() != null)
                admobHolder.ad_store.setText(currentAdmobAd.getStore());
            // If getIcon() returns null, the chained call throws and the empty catch skips the
            // icon.
            try {
                if (currentAdmobAd.getIcon().getDrawable() != null)
                    admobHolder.ad_app_icon.setImageDrawable(currentAdmobAd.getIcon().getDrawable());
            } catch (Exception ignored) {
            }
            if (currentAdmobAd.getCallToAction() != null)
                admobHolder.ad_call_to_action.setText(currentAdmobAd.getCallToAction());
            if (currentAdmobAd.getMediaContent() != null)
                admobHolder.ad_media.setMediaContent(currentAdmobAd.getMediaContent());
            // A fresh AdChoicesView is attached only when the ad carries AdChoices info.
            if (currentAdmobAd.getAdChoicesInfo() != null) {
                AdChoicesView adChoicesView = new AdChoicesView(admobHolder.unifiednativeadview.getContext());
                admobHolder.unifiednativeadview.setAdChoicesView(adChoicesView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: folder_l, then the Facebook Ad interface, then UnifiedNativeAd. Any
        // other object yields -1.
        Object item = folderList.get(position);
        if (item instanceof folder_l) {
            return CONTENT_TYPE;
        } else if (item instanceof Ad) {
            return AD_TYPE;
        } else if (item instanceof UnifiedNativeAd) {
            return ADMOB_AD_TYPE;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    /**
     * Rebuilds folderList from arraylist using a case-insensitive match in the default locale,
     * then redraws. Ads previously inserted are dropped, because only folder_l entries from
     * arraylist are added back.
     */
    public void filter(String str) {
        String charText = str.toLowerCase(Locale.getDefault());
        folderList.clear();
        // An empty query restores every folder in its original order.
        if (charText.length() == 0) {
            folderList.addAll(arraylist);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                // This is a substring match on the whole path, so "movies" matches a folder whose
                // parent path contains "Movies" as well as the folder itself.
                if (arraylist.get(i).getFolder_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    folderList.add(arraylist.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one folder row, looked up once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView folder_name;
        public TextView items;
        RelativeLayout folder_item_parent;
        TextView txt_newtab;
        public ImageView img_angle;
        public RelativeLayout nativeads;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_newtab = itemView.findViewById(R.id.txt_newtab);
            folder_name = itemView.findViewById(R.id.txt_folder_name);
            items = itemView.findViewById(R.id.txt_folder_video_no);
            img_angle = itemView.findViewById(R.id.img_angle);
            folder_item_parent = itemView.findViewById(R.id.folder_item_parent);
            nativeads = itemView.findViewById(R.id.nativeads);
        }
    }

    /**
     * Views of the Facebook ad layout; binding fills only ad_unit, which receives the view
     * rendered by NativeAdView.
     */
    private class NativeAdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ad_unit;
        AdIconView adIconView;
        TextView tvAdTitle;

        Button btnCTA;
        LinearLayout adChoicesContainer;
        MediaView mediaView;

        TextView tvAdBody;
        TextView sponsorLabel;

        NativeAdViewHolder(View view) {
            super(view);
            ad_unit = view.findViewById(R.id.ad_unit);
            adIconView = view.findViewById(R.id.native_ad_icon);
            tvAdTitle = view.findViewById(R.id.native_ad_title);
            tvAdBody = view.findViewById(R.id.native_ad_body);
            btnCTA = view.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            mediaView = view.findViewById(R.id.native_ad_media);
            sponsorLabel = view.findViewById(R.id.native_ad_sponsored_label);
        }
    }

    /**
     * Views of the AdMob unified layout, including the UnifiedNativeAdView root that receives the
     * AdChoices view.
     */
    private class AdmobNativeAdViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView ad_app_icon;
        TextView ad_headline, ad_advertiser, ad_body, ad_price;
        Button ad_call_to_action;
        com.google.android.gms.ads.formats.MediaView ad_media;
        TextView ad_store;
        UnifiedNativeAdView unifiednativeadview;

        AdmobNativeAdViewHolder(View view) {
            super(view);
            this.container = view;
            ad_app_icon = view.findViewById(R.id.ad_app_icon);
            ad_headline = view.findViewById(R.id.ad_headline);
            ad_advertiser = view.findViewById(R.id.ad_advertiser);
            ad_body = view.findViewById(R.id.ad_body);
            ad_price = view.findViewById(R.id.ad_price);
            ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
            ad_media = view.findViewById(R.id.ad_media);
            ad_store = view.findViewById(R.id.ad_store);
            unifiednativeadview = view.findViewById(R.id.unifiednativeadview);
        }
    }

    /**
     * Requests an AdMob native ad first and asks for a Facebook native ad only from the AdMob
     * failure callback, so at most one of the two paths inserts ads for each request.
     */
    private void displayFBNative(final Context context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, Constant.ADMOB_NATIVE_KEY);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // The guard skips empty lists, but a list holding one item makes
                            // add(2, ...) throw, and the empty catch then drops the ad silently.
                            if (folderList.size() != 0) {
                                folderList.add(2, unifiedNativeAd);
                                notifyDataSetChanged();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.e(TAG, "!!! ADMOB Native Ads onAdLoaded");
                    }
                });
        // Video creatives start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        // The listener only reacts to failure; the override of onAdLoaded just defers to the base
        // class.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to a Facebook native ad when AdMob fails
                Log.e(TAG, "Admob Native AdFailedToLoad ad failed to load: " + errorCode);
                // The fallback ad is built from the same context passed to displayFBNative.
                NativeAd streamingNativeAd = new NativeAd(context, Constant.fB_NATIVE_KEY);
                NativeAdListener streamingNativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(TAG, "!!! FB Native Ads onError " + adError.getErrorMessage());

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            if (folderList.size() != 0) {
                                // Insert the ad at position 2, then every 11 items starting at 12
                                folderList.add(2, ad);
                                // folderList.size() is re-read on each loop test, so every
                                // insertion can lengthen the loop. Example with 24 folders: after
                                // the insert at 2 the size is 25, so the ad goes in at 12 (size
                                // 26, i=23) and then at 23 (size 27, i=34), after which 27/10 = 2
                                // stops the loop. Ads end up at 2, 12 and 23, and the same Ad
                                // object is reused at each spot.
                                int i = 12;
                                for (int j = 0; j < folderList.size() / 10; j++) {
                                    if (folderList.size() > i) {
                                        folderList.add(i, ad);
                                        i = i + 11;
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        } catch (Exception ignored) {
                        }
                        Log.e(TAG, "!!! FB Native Ads onAdLoaded");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                streamingNativeAd.setAdListener(streamingNativeAdListener);
                // The load runs asynchronously; onAdLoaded or onError fires later.
                streamingNativeAd.loadAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();

        // Sends the AdMob request; the result arrives in the listeners above, after the
        // constructor has returned.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
