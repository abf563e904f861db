/*
 * Starts the app as a launcher would, from the launch intent the manifest gives, with storage
 * permissions granted or denied beforehand, and follows the splash to Home after its 3 s wait. The
 * other tests enter the app through startApp and followToHome. The two cases check the preloaded
 * ads and that the splash, lacking permission, asks and waits for the answer but goes on to Home
 * whatever it is.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;



import com.veltatia.maxvideoplayer.Activity.HomeActivity;
import com.veltatia.maxvideoplayer.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the manifest's launcher, the permission prompt, and Home after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the launcher activity that the manifest names, printing each screen it passes. */
    static Activity startApp(boolean grant) {
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            // Set before the splash is built, so it sees this state when it starts.
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // Checked after building, since the build names SplashScreenActivity itself; this proves
        // the manifest's launcher is the splash.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        System.out.println("screen: " + splash.getClass().getSimpleName());
        return splash;
    }

    static Activity followToHome(Activity splash) {
        // Moves the clock 3 s, running the delayed tasks due by then, such as the splash's move to
        // Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("screen: " + home.getClass().getSimpleName());
        return home;
    }

    @Test
    public void startWithPermissions() {
        Activity splash = startApp(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SplashScreenActivity.FBinterstitialAd.isAdLoaded());
        assertTrue(SplashScreenActivity.ADMOBInterstitialAd.isLoaded());
        followToHome(splash);
    }

    @Test
    public void withoutPermissionsItAsksAndGoesOnWhateverTheAnswer() {
        Activity splash = startApp(false);
        assertEquals(SplashScreenActivity.RequestPermissionCode, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Discards what was started so far, so the next check sees only what the wait brings.
        shadowOf(splash).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Empty results, as when the request is cancelled, keep the splash waiting.
        splash.onRequestPermissionsResult(SplashScreenActivity.RequestPermissionCode, STORAGE, new int[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.isFinishing());

        // Both denied still leads to Home.
        splash.onRequestPermissionsResult(SplashScreenActivity.RequestPermissionCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        followToHome(splash);
    }
}
