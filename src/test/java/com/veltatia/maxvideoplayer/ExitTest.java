/*
 * Robolectric tests of the exit screen, each reached the real way: the app starts, goes Home, and
 * Home's Back opens ExitActivity. They cover the exit, rate and no buttons, the grid of other apps
 * fed from the "users" database node, the native ad fallback, and double-Back. Tests that change
 * static ad keys or the StartApp id restore them in finally, so later tests start from the real
 * values.
 */
package com.veltatia.maxvideoplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.veltatia.maxvideoplayer.AdsManager.Constant;
import com.veltatia.maxvideoplayer.BackActivity.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

/** The exit screen, opened by Back on Home. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Asserts that Back on Home started ExitActivity, then builds the screen from that same intent
     * and runs any tasks that are due now.
     */
    static Activity open() {
        Activity home = StartTest.followToHome(StartTest.startApp(true));
        home.onBackPressed();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), next.getComponent().getClassName());
        Activity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        idle(0);
        return exit;
    }

    static void idle(long ms) {
        // Advances the paused main looper by ms and runs what becomes due; idle(0) runs only tasks
        // that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Map<String, String> app(String name) {
        // image is "" and applink repeats the name, so a package name serves as both the title and
        // the link.
        return Map.of("name", name, "image", "", "applink", name);
    }

    @Test
    public void yesClosesAllAndEndsProcess() {
        Activity a = open();
        // An array so the anonymous SecurityManager can write the status it saw.
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkPermission is a no-op so other checks still pass; checkExit records the status and
        // throws, which stops System.exit and keeps the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) {}
            @Override public void checkExit(int s) { status[0] = s; throw new SecurityException(); }
        });
        try {
            a.findViewById(R.id.btnYes).performClick();
            // Reached only if the Yes button returns without calling System.exit.
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        // Yes must exit with status 0 and must also finish the activity.
        assertEquals(0, status[0]);
        assertTrue(a.isFinishing());
    }

    @Test
    public void noClosesAndRateOpensStorePage() {
        Activity a = open();
        a.findViewById(R.id.btnrate).performClick();
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate must open this package's store page and leave the screen open; No must then finish
        // it.
        assertEquals("https://play.google.com/store/apps/details?id=" + a.getPackageName(), rate.getDataString());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btnNo).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void gridListsOtherAppsAndOpensTheirPage() {
        FirebaseDatabase.getInstance().getReference("users").setValue(Arrays.asList(
                app("com.other.one"), app(RuntimeEnvironment.getApplication().getPackageName()), app("com.other.two")));
        Activity a = open();
        RecyclerView rv = a.findViewById(R.id.rvMainList);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out creates the view holders that findViewHolderForAdapterPosition
        // needs.
        rv.measure(1000, 1000);
        rv.layout(0, 0, 1000, 1000);
        // Position 1 is com.other.two, because this app's own entry was removed.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imglogo).performClick();
        assertEquals(a.getString(R.string.appLink) + "com.other.two", shadowOf(a).getNextStartedActivity().getDataString());

        // Builds a second screen, lets it load its two apps and destroys it; a later database
        // write must not reach its list, which stays at 2.
        ActivityController<ExitActivity> gone = Robolectric.buildActivity(ExitActivity.class).setup();
        idle(0);
        RecyclerView goneRv = gone.get().findViewById(R.id.rvMainList);
        gone.destroy();
        FirebaseDatabase.getInstance().getReference("users").setValue(Arrays.asList(app("com.other.three")));
        idle(0);
        assertEquals(2, goneRv.getAdapter().getItemCount());
    }

    /**
     * With an empty Facebook key the container still gets one StartApp view; with the StartApp id
     * also empty it gets none. Both values are restored in finally.
     */
    @Test
    public void nativeAdFallsBackToStartApp() {
        String key = Constant.fB_NATIVE_KEY;
        try {
            Constant.fB_NATIVE_KEY = "";
            Activity a = open();
            assertEquals(1, ((ViewGroup) a.findViewById(R.id.adsLayout)).getChildCount());
            StartAppSDK.init(a, "", false);
            a = Robolectric.buildActivity(ExitActivity.class).setup().get();
            idle(0);
            assertEquals(0, ((ViewGroup) a.findViewById(R.id.adsLayout)).getChildCount());
        } finally {
            Constant.fB_NATIVE_KEY = key;
            StartAppSDK.init(RuntimeEnvironment.getApplication(), Constant.startApp_ID, false);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        Activity a = open();
        a.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idle(2000);
        ShadowToast.reset();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idle(1900);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
