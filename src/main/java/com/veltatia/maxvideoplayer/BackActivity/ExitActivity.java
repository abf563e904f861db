/*
 * The exit screen. Yes closes the app's task and ends the process, No returns to the previous
 * screen, and Rate opens the Play Store page for this package. It shows a native ad and a
 * three-column grid of other apps read from the Firebase "users" node. Each grid cell's image
 * carries its position as a tag, and the shared onClickListener uses that tag to open the matching
 * app link. The Firebase listener is registered in onCreate only when a network is connected, and
 * is removed in onDestroy. Back must be pressed twice within two seconds to leave.
 */
package com.veltatia.maxvideoplayer.BackActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.veltatia.maxvideoplayer.AdsManager.AdsManager;
import com.veltatia.maxvideoplayer.R;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity {
        /**
         * Set by the first back press and cleared by ResetExitFlag 2000 ms later.
         */
        boolean doubleBackToExitPressedOnce = false;
        ExitTextview yes,no,btnrate;
        /**
         * Rebuilt on each Firebase update and handed to the adapter by reference. The click
         * listener indexes into it with the position tag.
         */
        ArrayList<Item> gridArray = new ArrayList<Item>();
        /**
         * Stays null when the device was offline in onCreate, so onDestroy then has nothing to
         * remove.
         */
        private ValueEventListener usersListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_exit);

            yes = findViewById(R.id.btnYes);
            no = findViewById(R.id.btnNo);
            btnrate = findViewById(R.id.btnrate);
            yes.setOnClickListener(new Yes());
            no.setOnClickListener(new No());
            btnrate.setOnClickListener(new Rate());
            // Starts with Facebook; only its onError switches to StartApp.
            showNativeAd(true);
            getDtaFromFirebase();
        }

        // Falls back to a StartApp native ad when the Facebook one fails
        private void showNativeAd(final boolean fb) {
            final LinearLayout layout = findViewById(R.id.adsLayout);
            if (fb) {
                AdsManager.LoadFbNativeAd(this,layout, new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The false branch has no further fallback, because onFailedToReceiveAd is
                        // empty. That limits this to one retry.
                        showNativeAd(false);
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
                AdsManager.LoadStartAppNativeAd(this,layout, new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.sdk.adsbase.Ad arg0) {
                    }

                    @Override
                    public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad arg0) {


                    }

                });
            }
        }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in onBindViewHolder.
            int int_position = (Integer) v.getTag();

            if (gridArray != null && gridArray.size() != 0) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The item's applink is appended to the appLink string resource to form the URI.
                // If no app can handle it, the exception is caught and logged.
                intent.setData(Uri.parse(getString(R.string.appLink) +gridArray.get(int_position).getApplink()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void getDtaFromFirebase(){

        final RecyclerView recyclerView = findViewById(R.id.rvMainList);

        // Nested scrolling is off so the grid scrolls with its parent, laid out three columns
        // wide.
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManagerOfrecyclerView = new GridLayoutManager(getApplicationContext(),3);

        recyclerView.setLayoutManager(layoutManagerOfrecyclerView);

        // When offline, no listener is registered and the grid stays empty for the life of this
        // activity, even if the connection returns later.
        if (isOnline()){
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("users");
            // addValueEventListener fires again on every change under "users" while registered, so
            // the list is cleared and rebuilt each time rather than appended to. onDestroy removes it.
            usersListener = databaseReference.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(gridArray !=null){gridArray.clear();}

                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        try {
                            // A child that fails to map, or whose applink is null, throws inside
                            // the try and is skipped, so the remaining apps still load.
                            Item item = postSnapshot.getValue(Item.class);
                            // Skip the entry for this app itself
                            if(!(item.getApplink()).equalsIgnoreCase(getPackageName())) {
                                gridArray.add(item);
                            }
                         }catch (Exception e){e.printStackTrace();}
                    }
                    // A new adapter is built on every update that leaves at least one item.
                    if(gridArray !=null &&gridArray.size()>0){  RecyclerView.Adapter adapter = new StartScreenListAdapter(getApplicationContext(), gridArray ,onClickListener);
                        recyclerView.setAdapter(adapter); }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }


            });

        }

    }

    @Override
    protected void onDestroy() {
        // Removal goes through the same "users" reference and listener object used at
        // registration.
        if (usersListener != null) {
            FirebaseDatabase.getInstance().getReference("users").removeEventListener(usersListener);
        }
        super.onDestroy();
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // There is no active network when netInfo is null, so that case counts as offline.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }









        class Yes implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                // finishAffinity closes every activity in this task, then System.exit ends the
                // process.
                finishAffinity();
                System.exit(0);
            }

        }


    class Rate implements View.OnClickListener {

            @Override
            public void onClick(View v) {


                try {
                    // Opens the Play Store web URL for this package in whatever app resolves it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }


        class No implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                finish();
            }

        }
    @Override
    public void onBackPressed() {
        // A second press inside the two-second window falls through to the default back behaviour.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // A Handler built without a Looper uses the current thread's looper, which here is the
        // main thread that handles onBackPressed.
        new Handler().postDelayed(new ResetExitFlag(), 2000);
    }

    class ResetExitFlag implements Runnable {
        @Override
        public void run() {
            doubleBackToExitPressedOnce = false;
        }

    }

}
