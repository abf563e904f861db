/*
 * Robolectric tests of Home: the three-column grid of other apps fed from the "users" database
 * node, the rate, more-apps, privacy and start buttons, the native ad with its StartApp fallback,
 * and Back. Each test resets "users" first, and tests that change ad keys or the StartApp id put
 * the real values back in finally.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.veltatia.maxvideoplayer.Activity.*;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.BackActivity.ExitActivity;
import com.veltatia.maxvideoplayer.TokanData.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Home's grid of other apps, its buttons, its native ad and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static Map<String, Object> app(String name, String link) {
        // applink is stored as given, so tests can pass an odd value such as an upper-case package
        // name.
        return Map.of("name", name, "image", "http://127.0.0.1:9/" + name + ".png", "applink", link);
    }

    static void users(Object value) {
        // Replaces the whole node; null clears it, so the grid gets no apps.
        FirebaseDatabase.getInstance().getReference("users").setValue(value);
    }

    static void idle() {
        // Runs every task already queued on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity home() {
        return StartTest.followToHome(StartTest.startApp(true));
    }

    static Intent next(Activity a, String action, String data) {
        // Asserts the action and the data of the next started intent, then returns it for further
        // checks.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i.getAction());
        assertEquals(data, i.getDataString());
        return i;
    }

    @Test
    public void gridShowsOtherAppsAndOpensTheirStorePage() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // "b" is not an app map and is skipped; "c" holds this app's package in upper case and is
        // still dropped, so only Alpha and Delta remain, in key order.
        users(Map.of("a", app("Alpha", "com.other.alpha"), "b", "not an app", "c", app("Me", own.toUpperCase()),
                "d", app("Delta", "com.other.delta")));
        Activity home = home();
        RecyclerView rv = home.findViewById(R.id.rvMainList);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        RecyclerView.Adapter ad = rv.getAdapter();
        assertEquals(2, ad.getItemCount());
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, 0);
        ad.bindViewHolder(h, 1);
        assertEquals("Delta", ((TextView) h.itemView.findViewById(R.id.txtname)).getText().toString());
        ImageView iv = h.itemView.findViewById(R.id.imglogo);
        // Right after binding, the logo shows the ic_loading placeholder.
        assertEquals(R.drawable.ic_loading, shadowOf(iv.getDrawable()).getCreatedFromResId());
        iv.performClick();
        next(home, Intent.ACTION_VIEW, home.getString(R.string.appLink) + "com.other.delta");

        // A new value under "users" must replace the grid's contents while the screen is live.
        users(Map.of("x", app("Xi", "com.other.xi")));
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());

        // A destroyed Home must stop listening: the later write of two apps leaves its list at one
        // item.
        ActivityController<HomeActivity> gone = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        RecyclerView goneRv = gone.get().findViewById(R.id.rvMainList);
        gone.destroy();
        users(Map.of("a", app("Alpha", "com.other.alpha"), "d", app("Delta", "com.other.delta")));
        idle();
        assertEquals(1, goneRv.getAdapter().getItemCount());

        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // With no active network, a fresh Home never sets an adapter on the grid.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView offline = home().findViewById(R.id.rvMainList);
        assertNull(offline.getAdapter());
    }

    @Test
    public void buttonsOpenTheirTargets() {
        users(null);
        Activity home = home();
        home.findViewById(R.id.iv_moreapps).performClick();
        next(home, Intent.ACTION_VIEW, Glob.acc_link);
        home.findViewById(R.id.privacy).performClick();
        assertEquals(TermsConditionsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.iv_rate).performClick();
        next(home, Intent.ACTION_VIEW, Glob.app_link);
        // With checkActivities on, no activity resolves, so rate must show the no-Google-Play
        // toast instead of starting anything.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(home.getApplication()).checkActivities(false);
    }

    @Test
    public void startReachesMainWhetherTheAdShowsOrFails() {
        users(null);
        Activity home = home();
        try {
            // Runs once with the real id and once with "" so the ad fails to load; either way the
            // dialog must close and MainActivity must start.
            for (String id : new String[]{Constant.startApp_ID, ""}) {
                StartAppSDK.init(home, id, false);
                home.findViewById(R.id.iv_start).performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                idle();
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertEquals(MainActivity.class.getName(),
                        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            StartAppSDK.init(home, Constant.startApp_ID, false);
        }
    }

    static int nativeAds() {
        // Builds a fresh Home each time and counts the views in its native ad container.
        ViewGroup c = home().findViewById(R.id.native_ad_container);
        return c.getChildCount();
    }

    @Test
    public void nativeAdFallsBackToStartApp() {
        users(null);
        String fb = Constant.fB_NATIVE_KEY;
        try {
            // With StartApp off, one view can only come from Facebook; with the Facebook key also
            // empty there are none; with StartApp back on, the fallback gives one again.
            StartAppSDK.init(RuntimeEnvironment.getApplication(), "", false);
            assertEquals(1, nativeAds());
            Constant.fB_NATIVE_KEY = "";
            assertEquals(0, nativeAds());
            StartAppSDK.init(RuntimeEnvironment.getApplication(), Constant.startApp_ID, false);
            assertEquals(1, nativeAds());
        } finally {
            Constant.fB_NATIVE_KEY = fb;
            StartAppSDK.init(RuntimeEnvironment.getApplication(), Constant.startApp_ID, false);
        }
    }

    @Test
    public void backShowsPreloadedAdAndOpensExit() {
        users(null);
        Activity home = home();
        // Home must find the splash screen's interstitial already loaded; Back shows a dialog,
        // starts ExitActivity, and the dialog is gone after idle.
        assertTrue(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ExitActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
