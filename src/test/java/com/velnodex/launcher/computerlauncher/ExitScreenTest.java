/*
 * Each test reaches HD_AdViewExit the way a user does, by pressing back on the start screen, after
 * TestSupport has reset the app and written the config pairs given to exitScreen. The tests then
 * cover the promoted app lists against the stub server, the delayed rate dialog, the yes/no exit
 * dialog, the exit ads in each ad mode with no fill, and the offline path. idle advances the main
 * looper's virtual clock, so posted and delayed work runs without real waiting.
 */
package com.velnodex.launcher.computerlauncher;

import static com.velnodex.launcher.computerlauncher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hsalf.smilerating.SmileRating;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The exit screen: promoted apps, rate dialog, exit dialog and exit ads. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * config reads its strings as key/value pairs, such as "exitnativeadmode", "fb". Back on the
     * start screen starts the exit screen, and follow returns that activity.
     */
    private HD_AdViewExit exitScreen(String... config) throws Exception {
        TestSupport.config(config);
        HDVdo_Start_Activity start = TestSupport.startScreen();
        start.onBackPressed();
        return TestSupport.follow(start, HD_AdViewExit.class);
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void promotedAppsShowAndATapCountsTheClickAndOpensTheStore() throws Exception {
        StringBuilder ads = new StringBuilder();
        // Fourteen lines of package|name|icon; line i names org.example.app{i} and "App i", and
        // all lines share icon.png.
        for (int i = 1; i <= 14; i++) ads.append("org.example.app").append(i).append("|App ").append(i).append("|icon.png\n");
        TestSupport.write(TestSupport.PKG + ".ads", ads.toString());
        new File(TestSupport.data, "icons").mkdirs();
        // Gives icon.png a real image so Picasso can load a drawable for each row.
        Files.copy(new File("stubs/data/icons/notes.png").toPath(), new File(TestSupport.data, "icons/icon.png").toPath());
        HD_AdViewExit exit = exitScreen();
        RecyclerView row = exit.findViewById(R.id.ad_exit_recycle_view);
        RecyclerView column = exit.findViewById(R.id.ad_exit_recycle_vertical);
        // The 14 apps of getalladsnew.php and the 12 of get12adsnew.php come as two lists; neither grows the other.
        waitFor(() -> column.getAdapter() != null && row.getAdapter() != null);
        // Both lists are capped at the 14 apps written, so one list's items were not appended to
        // the other.
        assertTrue(row.getAdapter().getItemCount() <= 14 && column.getAdapter().getItemCount() <= 14);
        // Index 11 holding "App 12" shows the list keeps the file's line order.
        assertEquals("App 12", HDVdo_Start_Activity.AdData.getArrAdDataExit().get(11).getApp_name());
        // The bare icon.png is turned into a path ending in /icons/icon.png.
        assertTrue(HDVdo_Start_Activity.AdData.getArrAdDataExit().get(0).getApp_icon().endsWith("/icons/icon.png"));

        idle(100);
        // Taken after a short idle so the RecyclerView has laid out its first child.
        View first = row.getChildAt(0);
        waitFor(() -> {
            idle(100); // Picasso hands its results on in batches, after a delay.
            return ((ImageView) first.findViewById(R.id.appicon)).getDrawable() != null;
        });
        first.performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        // Tapping row 0 opens the store page for the package on the first line.
        assertEquals("market://details?id=org.example.app1", store.getDataString());
        // The click reaches the stub server asynchronously, so the test polls; a count of exactly
        // 1 shows one tap counts once.
        waitFor(() -> TestSupport.server.clicks.getOrDefault("org.example.app1", 0) == 1);
    }

    @Test
    public void rateDialogOpensTheStorePageAndCloses() throws Exception {
        HD_AdViewExit exit = exitScreen();
        // 2100 ms of virtual time brings up the rate dialog, which the exit screen shows after a
        // delay.
        idle(2100);
        Dialog rate = ShadowDialog.getLatestDialog();
        SmileRating smiles = rate.findViewById(R.id.ratingView);
        assertNotNull(smiles);
        // A manual 500x100 layout gives the touch a defined place. x=450 is near the right end of
        // the bar, and that touch is expected to open this app's own store page.
        smiles.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        smiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 450, 50, 0));
        assertEquals("market://details?id=" + TestSupport.PKG, shadowOf(exit).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.ic_close).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void exitDialogYesThanksAndClosesNoReturnsToStart() throws Exception {
        HD_AdViewExit exit = exitScreen();
        exit.onBackPressed();
        Dialog dialog = exit.dialog;
        assertTrue(dialog.isShowing());
        // No starts the start screen again and dismisses the dialog.
        dialog.findViewById(R.id.btnno).performClick();
        Intent back = shadowOf(exit).getNextStartedActivity();
        assertEquals(HDVdo_Start_Activity.class.getName(), back.getComponent().getClassName());
        assertFalse(dialog.isShowing());

        exit.onBackPressed();
        // Yes shows a thanks dialog. Its OK sends the ACTION_CLOSE broadcast, which is the first
        // broadcast recorded, and finishes the exit screen.
        exit.dialog.findViewById(R.id.btnyes).performClick();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        thanks.findViewById(R.id.ok).performClick();
        assertEquals("ACTION_CLOSE", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitAdsOfEachModeFailToFillAndLeaveTheScreenUsable() throws Exception {
        // Each row holds a mode, the field expected to hold the native ad (null where it is not
        // checked) and the field expected to hold the interstitial.
        String[][] modes = {{"fb", "nativeAd", "fbinterstitialAd"}, {"admob", null, "mInterstitialAd"}, {"appnext", null, "interstitial_Ad"}};
        for (String[] mode : modes) {
            // Reset inside the loop so each mode starts from a fresh app and config.
            TestSupport.setUp();
            // The same mode is set for the exit native ad and for the yes-button ad.
            HD_AdViewExit exit = exitScreen("exitnativeadmode", mode[0], "exityesmode", mode[0]);
            idle(100);
            if (mode[1] != null) assertNotNull(ReflectionHelpers.getField(exit, mode[1]));
            assertNotNull(mode[0], ReflectionHelpers.getField(exit, mode[2]));
            // With no fill, the native ad holder stays gone.
            assertEquals(View.GONE, exit.findViewById(R.id.my_mid_template).getVisibility());
            exit.onBackPressed();
            exit.dialog.findViewById(R.id.btnyes).performClick();
            // Even though the interstitial failed, yes closes the dialog and the thanks dialog's
            // OK button is shown.
            assertFalse(exit.dialog.isShowing());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ok).isShown());
        }
    }

    @Test
    public void offlineExitScreenAsksForInternetAndRequestsNoAd() throws Exception {
        TestSupport.config("exitnativeadmode", "fb", "exityesmode", "fb");
        HDVdo_Start_Activity start = TestSupport.startScreen();
        // Connectivity is removed after the start screen is up but before back, so only the exit
        // screen sees no network.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        start.onBackPressed();
        HD_AdViewExit exit = TestSupport.follow(start, HD_AdViewExit.class);
        assertEquals("Connect Internet", ShadowToast.getTextOfLatestToast());
        // Both ad fields staying null shows that no ad object was created while offline.
        assertNull(ReflectionHelpers.getField(exit, "nativeAd"));
        assertNull(ReflectionHelpers.getField(exit, "fbinterstitialAd"));
    }
}
