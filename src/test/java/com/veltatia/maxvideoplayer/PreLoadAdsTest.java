/*
 * Tests the three interstitial helpers against the ads that the splash preloads into the static
 * fields FBinterstitialAd and ADMOBInterstitialAd. Each case calls a helper with a Rec, then check
 * compares the activity started, the callbacks Rec recorded and that the progress dialog has
 * closed. Facebook's InterstitialAd answers loads and shows through the main looper, so events
 * appear only after idling. The last case checks the dialog CustomProgressBar builds.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.ads.InterstitialAd;
import com.veltatia.maxvideoplayer.Activity.MainActivity;
import com.veltatia.maxvideoplayer.Activity.SplashScreenActivity;
import com.veltatia.maxvideoplayer.Ads.*;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.AdsManager.CustomProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interstitial helpers over the ads the splash preloads, and CustomProgressBar. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadAdsTest {
    /** Records L(oaded) D(ismissed) E(mpty) F(ailed) C(licked) I(mpression). */
    static class Rec implements AdmobPreLoadAds.OnIntertistialAdsListner,
            FBPreLoadAds.OnIntertistialAdsListner, NoActivityPreLoadAds.OnIntertistialAdsListner {
        /**
         * Letters append in call order, so IDL means impression, dismissed, then loaded.
         */
        String s = "";
        public void onAdsLoaded() { s += "L"; }
        public void onAdsFailedToLoad(int i) { s += "F"; }
        public void onAdsDismissed() { s += "D"; }
        public void onAllEmpty() { s += "E"; }
        public void onAdClicked() { s += "C"; }
        public void onLoggingImpression() { s += "I"; }
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Asserts what the call started (null: nothing), and after idling the events and the HUD gone. */
    static void check(Activity a, Rec r, String events, Intent started) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Compares components only, so extras and flags don't matter; null on either side means
        // nothing was started.
        assertEquals(started == null ? null : started.getComponent(), next == null ? null : next.getComponent());
        // The start happens within the helper call, but ad callbacks arrive only once the looper
        // runs.
        idle();
        assertEquals(events, r.s);
        // Presumes the helper showed a dialog; getLatestDialog gives the last one shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adMobFirstHelpersShowAdMobReportAndReloadIt() {
        Activity splash = StartTest.startApp(true);
        // Lets the splash's two preloads answer before any helper runs.
        idle();
        // Kept to prove later that the AdMob path neither replaces nor uses it.
        InterstitialAd fb = SplashScreenActivity.FBinterstitialAd;
        Intent main = new Intent(splash, MainActivity.class);
        Rec r = new Rec();
        new AdmobPreLoadAds().ShowIntertistialAds(splash, MainActivity.class, r);
        // Showing consumes the AdMob ad at once.
        assertFalse(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
        check(splash, r, "IDL", main); // impression, closed, reload answered
        // check idled, so the reload started after closing has answered.
        assertTrue(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());

        r = new Rec();
        new AdmobPreLoadAds().ShowIntertistialWithIntentAds(splash, main, r);
        check(splash, r, "IDL", main);

        r = new Rec();
        new NoActivityPreLoadAds().ShowIntertistialAds(splash, r);
        // This helper starts nothing; it only shows the ad.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        idle();
        assertEquals("IDL", r.s);
        assertTrue(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
        assertSame(fb, SplashScreenActivity.FBinterstitialAd);
        assertTrue(fb.isAdLoaded());
    }

    @Test
    public void fbFirstHelperShowsFacebookAndLoadsAFreshOne() {
        Activity splash = StartTest.startApp(true);
        idle();
        Intent main = new Intent(splash, MainActivity.class);
        // k 0 passes the activity class, k 1 a ready intent; both must behave alike.
        for (int k = 0; k < 2; k++) {
            InterstitialAd fb = SplashScreenActivity.FBinterstitialAd;
            Rec r = new Rec();
            if (k == 0) new FBPreLoadAds().ShowIntertistialAds(splash, MainActivity.class, r);
            else new FBPreLoadAds().ShowIntertistialWithIntentAds(splash, main, r);
            check(splash, r, "LID", main); // displayed, impression, dismissed
            // A new InterstitialAd replaced the shown one, and the idle in check let its load
            // answer.
            assertNotSame(fb, SplashScreenActivity.FBinterstitialAd);
            assertTrue(SplashScreenActivity.FBinterstitialAd.isAdLoaded());
            assertTrue(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
        }
    }

    @Test
    public void noAdReadyReportsAllEmptyAndLoadsAFreshFacebookAd() {
        String fbKey = Constant.fB_INTERSTITIAL_KEY, adKey = Constant.ADMOB_INTERSTITIAL_KEY;
        // Both keys are blank only while the splash starts, so its preloads fail; restored before
        // the helpers run, so the ads they create get the real keys.
        Constant.fB_INTERSTITIAL_KEY = Constant.ADMOB_INTERSTITIAL_KEY = "";
        Activity splash;
        try {
            splash = StartTest.startApp(true);
            idle();
        } finally {
            Constant.fB_INTERSTITIAL_KEY = fbKey;
            Constant.ADMOB_INTERSTITIAL_KEY = adKey;
        }
        Intent main = new Intent(splash, MainActivity.class);
        // Each of the five entry points, with nothing loaded, reports only E at once and puts a
        // new Facebook ad in place.
        for (int k = 0; k < 5; k++) {
            InterstitialAd fb = SplashScreenActivity.FBinterstitialAd;
            // Never loaded within the loop: the load each replacement starts waits on the looper,
            // idled only after it.
            assertFalse(fb.isAdLoaded());
            Rec r = new Rec();
            if (k == 0) new AdmobPreLoadAds().ShowIntertistialAds(splash, MainActivity.class, r);
            if (k == 1) new AdmobPreLoadAds().ShowIntertistialWithIntentAds(splash, main, r);
            if (k == 2) new FBPreLoadAds().ShowIntertistialAds(splash, MainActivity.class, r);
            if (k == 3) new FBPreLoadAds().ShowIntertistialWithIntentAds(splash, main, r);
            if (k == 4) new NoActivityPreLoadAds().ShowIntertistialAds(splash, r);
            assertEquals("E", r.s);
            assertNotSame(fb, SplashScreenActivity.FBinterstitialAd);
        }
        idle();
        // Only the last replacement counts here; its load used the restored key, while the AdMob
        // ad stays unloaded.
        assertTrue(SplashScreenActivity.FBinterstitialAd.isAdLoaded());
        assertFalse(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
    }

    @Test
    public void customProgressBarShowsProgressBarLayoutInNewDialog() {
        Activity splash = StartTest.startApp(true);
        Dialog d = new CustomProgressBar().show(splash);
        assertSame(d, ShadowDialog.getLatestDialog());
        assertTrue(d.isShowing());
        assertTrue(((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        TypedValue v = new TypedValue();
        assertTrue(d.getContext().getTheme().resolveAttribute(android.R.attr.windowNoTitle, v, true));
        assertNotEquals(0, v.data);
        // Reusing v is harmless: had this resolve failed, data would keep the nonzero
        // windowNoTitle value and the assertion would fail.
        d.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, v, true);
        assertEquals(0, v.data); // @android:color/transparent
    }
}
