/*
 * Opens TermsConditionsActivity through Home's Privacy button, online or with no active network,
 * and checks the policy page load with its timed progress bar, the offline Lottie animation, and
 * the native banner that falls back to StartApp when the Facebook one fails.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.veltatia.maxvideoplayer.Activity.TermsConditionsActivity;
import com.veltatia.maxvideoplayer.AdsManager.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The privacy screen, opened by Home's Privacy button. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    static Intent open(boolean online) {
        Activity home = StartTest.followToHome(StartTest.startApp(true));
        if (!online) {
            // Makes the device look offline before the click opens the screen.
            shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        }
        home.findViewById(R.id.privacy).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TermsConditionsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static Activity build(Intent i) {
        return Robolectric.buildActivity(TermsConditionsActivity.class, i).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void onlineLoadsPolicyWithTimedProgress() {
        // Only built, not set up, so the probe below is posted before the screen's own timers run.
        ActivityController<TermsConditionsActivity> c = Robolectric.buildActivity(TermsConditionsActivity.class, open(true));
        int[] mid = {-1};
        new Handler(Looper.getMainLooper()).postDelayed(() -> mid[0] = ((ProgressBar) c.get().findViewById(R.id.avi1)).getProgress(), 2500);
        long t0 = SystemClock.uptimeMillis(); // frames advance the clock
        Activity a = c.setup().get();
        assertEquals("https://policy.example/privacy-policy/", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        // The probe reads midway progress at 2.5 s of the 5 s that setup spanned, so progress
        // climbs across that span to 100.
        assertTrue(mid[0] > 30 && mid[0] < 70);
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.avi1)).getProgress());
        View progress = a.findViewById(R.id.ll_progress_view);
        long elapsed = SystemClock.uptimeMillis() - t0;
        assertTrue(elapsed >= 5000 && elapsed < 5100);
        // The progress view is still shown 900 ms after setup and gone by 1100 ms.
        idle(900);
        assertEquals(View.VISIBLE, progress.getVisibility());
        idle(200);
        assertEquals(View.GONE, progress.getVisibility());
        // The Facebook native banner filled the container, its key being set.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }

    @Test
    public void offlinePlaysLoadingAnimationFromAsset() throws Exception {
        Activity a = build(open(false));
        LottieAnimationView lotty = a.findViewById(R.id.lotty);
        assertEquals(View.GONE, a.findViewById(R.id.webview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_progress_view).getVisibility());
        assertEquals(View.VISIBLE, lotty.getVisibility());
        // Lottie loads the composition off the main thread and delivers it on the main looper, so
        // this sleeps and idles, up to about 10 s.
        for (int i = 0; i < 1000 && lotty.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The animation in the asset ends at frame 30.
        assertEquals(30f, lotty.getComposition().getEndFrame(), 0.1f);
    }

    @Test
    public void bannerFallsBackToStartAppWhenFacebookFails() {
        String key = Constant.fB_NATIVE_BANNER_KEY;
        try {
            // An empty key makes the Facebook native banner fail with NO_FILL, so the one child
            // comes from StartApp.
            Constant.fB_NATIVE_BANNER_KEY = "";
            Activity a = build(open(true));
            idle(0);
            assertEquals(1, ((ViewGroup) a.findViewById(R.id.native_banner_ad_container)).getChildCount());
            // With StartApp also given an empty id, a fresh screen ends with an empty container.
            StartAppSDK.init(a, "", false);
            a = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
            idle(0);
            assertEquals(0, ((ViewGroup) a.findViewById(R.id.native_banner_ad_container)).getChildCount());
        } finally {
            Constant.fB_NATIVE_BANNER_KEY = key;
            // StartApp state is global, so the usual id is put back for later tests.
            StartAppSDK.init(RuntimeEnvironment.getApplication(), Constant.startApp_ID, false);
        }
    }
}
