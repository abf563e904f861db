/*
 * Walks the app from the splash through Home's Start button to MainActivity, with MediaRows
 * serving the given paths as the MediaStore, then checks the folder list: one row per parent
 * folder with its video count, ad rows mixed in, the New label, search and the drawer. openMain
 * runs first in each test because it sets the static paths the screens query.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatia.maxvideoplayer.Activity.MainActivity;
import com.veltatia.maxvideoplayer.Activity.video_list_all_data;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.BackActivity.ExitActivity;
import com.veltatia.maxvideoplayer.TokanData.Glob;
import com.veltatia.maxvideoplayer.Utiles.AppPref;
import com.veltatia.maxvideoplayer.adepter.FolderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Home's Start opens the folder list built from MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Two folder roots; their last segments, Movies and DCIM, are the names the rows show.
     */
    static final String M = "/storage/emulated/0/Movies", D = "/storage/emulated/0/DCIM";

    /**
     * Runs the tasks already due on the main looper without moving the clock, so posted work is
     * done before asserting.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MediaStore holds these videos; Splash, Home, Start, then the MainActivity it started. */
    static MainActivity openMain(String... paths) {
        // Set before launching, so whatever MediaStore query the screens make already sees these
        // rows.
        MediaRows.set(paths);
        Activity home = StartTest.followToHome(StartTest.startApp(true));
        home.findViewById(R.id.iv_start).performClick();
        idle();
        // Robolectric only records the started intent; the activity is built by hand from it
        // below.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Lets work posted during setup finish, such as ad loads, which the stubs answer on the
        // main looper.
        idle();
        return main;
    }

    /** Taps the folder row on screen at pos; returns the video_list_all_data intent it started. */
    static Intent tapFolder(Activity main, int pos) {
        ((RecyclerView) main.findViewById(R.id.rv_folder)).findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(video_list_all_data.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static FolderAdapter folders(Activity main) {
        return (FolderAdapter) ((RecyclerView) main.findViewById(R.id.rv_folder)).getAdapter();
    }

    /**
     * Creates and binds a fresh holder through the adapter itself, so any position can be read
     * even off screen, and a new bind shows state changed since layout.
     */
    static View row(Activity main, int i) {
        FolderAdapter a = folders(main);
        RecyclerView.ViewHolder h = a.onCreateViewHolder((ViewGroup) main.findViewById(R.id.rv_folder), a.getItemViewType(i));
        a.onBindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void startListsFoldersWithCountsAndAnAdAndATapOpensTheFolder() {
        MainActivity main = openMain(M + "/a.mp4", M + "/b.mp4", D + "/c.mp4");
        // Three rows: DCIM at 0 and Movies at 1, then the ad after the two folders.
        assertEquals(3, folders(main).getItemCount());
        assertEquals(2, folders(main).getItemViewType(2)); // the AdMob native ad
        View ad = row(main, 2);
        assertEquals("Ad", text(ad, R.id.ad_headline));
        assertFalse(text(ad, R.id.ad_call_to_action).isEmpty());
        View dcim = row(main, 0), movies = row(main, 1);
        // DCIM holds c.mp4 and Movies holds a.mp4 and b.mp4; the label says items even for one.
        assertEquals("DCIM 1 items", text(dcim, R.id.txt_folder_name) + " " + text(dcim, R.id.txt_folder_video_no));
        assertEquals("Movies 2 items", text(movies, R.id.txt_folder_name) + " " + text(movies, R.id.txt_folder_video_no));
        assertEquals(View.VISIBLE, movies.findViewById(R.id.txt_newtab).getVisibility());
        assertEquals(M, tapFolder(main, 1).getStringExtra("FolderPath"));
    }

    @Test
    public void newLabelGoesOnlyOnceEveryVideoOfTheFolderWasOpened() {
        MainActivity main = openMain(M + "/a.mp4", M + "/b.mp4", D + "/c.mp4");
        main.getSharedPreferences("AppPref", 0).edit().clear().commit();
        new AppPref(main).addNewtab(M + "/a.mp4");
        assertEquals(View.VISIBLE, row(main, 1).findViewById(R.id.txt_newtab).getVisibility());
        new AppPref(main).addNewtab(M + "/b.mp4");
        // With both a.mp4 and b.mp4 recorded, Movies has no unopened video left; DCIM still has
        // c.mp4.
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.txt_newtab).getVisibility());
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.txt_newtab).getVisibility());
    }

    @Test
    public void searchNarrowsTheFoldersAndAnEmptyQueryRestoresThem() {
        MainActivity main = openMain(M + "/a.mp4", D + "/c.mp4");
        EditText search = main.findViewById(R.id.et_search);
        // Matches DCIM despite the case; the check follows at once, so the filter applies during
        // setText.
        search.setText("dCi");
        assertEquals(1, folders(main).getItemCount());
        assertEquals("DCIM", text(row(main, 0), R.id.txt_folder_name));
        search.setText("");
        // Both folders again, without the ad row that the first load added.
        assertEquals(2, folders(main).getItemCount());
        assertEquals("Movies", text(row(main, 1), R.id.txt_folder_name));
    }

    @Test
    public void facebookAdsGoAt2And12And23WhenAdMobFails() {
        String key = Constant.ADMOB_NATIVE_KEY;
        // An empty key makes the AdMob native ad fail, leaving the Facebook ads; restored in
        // finally since the field is static.
        Constant.ADMOB_NATIVE_KEY = "";
        try {
            String[] p = new String[25];
            for (int i = 0; i < 25; i++) p[i] = "/storage/emulated/0/f" + (char) ('a' + i) + "/v.mp4";
            MainActivity main = openMain(p);
            ArrayList<Integer> ads = new ArrayList<>();
            for (int i = 0; i < folders(main).getItemCount(); i++) {
                if (folders(main).getItemViewType(i) == 1) ads.add(i);
            }
            // 25 folders plus 3 ads make 28: folders 0 and 1, ad 2, nine folders, ad 12, ten
            // folders, ad 23, then the last four.
            assertEquals(Arrays.asList(2, 12, 23), ads);
            assertEquals(28, folders(main).getItemCount());
            assertEquals("Ad", ((TextView) ((ViewGroup) row(main, 12).findViewById(R.id.ad_unit)).getChildAt(0)).getText().toString());
        } finally {
            Constant.ADMOB_NATIVE_KEY = key;
        }
    }

    @Test
    public void drawerRowsOpenRateAndExit() {
        MainActivity main = openMain(M + "/a.mp4");
        ListView drawer = main.findViewById(R.id.lv_drawer);
        // performItemClick takes position and id; row 1 opens the rate link, row 4 the exit
        // screen.
        drawer.performItemClick(null, 1, 1);
        assertEquals(Glob.app_link, shadowOf(main).getNextStartedActivity().getDataString());
        drawer.performItemClick(null, 4, 4);
        assertEquals(ExitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
