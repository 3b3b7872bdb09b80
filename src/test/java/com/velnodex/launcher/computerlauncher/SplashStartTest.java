/*
 * Drives the first screens under Robolectric against the stub server: the splash reading its
 * config answer, the start screen reading its own, and the app list fetched on a connectivity
 * broadcast. Each test depends on TestSupport.setUp clearing the static lists and Globals fields
 * that earlier runs filled. It then writes the server's answer file before building the first
 * activity. TestSupport.follow chains the screens: it waits for the started intent, checks its
 * class and builds the next activity from it.
 */
package com.velnodex.launcher.computerlauncher;

import static com.velnodex.launcher.computerlauncher.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.GridView;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;
import com.velnodex.launcher.computerlauncher.global.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The splash, the start screen and the app list. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    /**
     * Two entries, so the tests can check that order is kept: index 1 must be the second entry,
     * "Maps".
     */
    private static final String APP_LIST = "{\"status\":true,\"privacy_link\":\"https://example.org/p\",\"ac_link\":\"https://example.org/a\",\"data\":["
            + "{\"application_name\":\"Notes\",\"application_link\":\"https://example.org/notes\",\"icon_link\":\"http://{server}/icons/n.png\"},"
            + "{\"application_name\":\"Maps\",\"application_link\":\"https://example.org/maps\",\"icon_link\":\"http://{server}/icons/m.png\"}]}";

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    private HDVdo_SplashScreen splash() {
        // setup() runs create, start and resume, so the config request and the timer begin before
        // this returns.
        return Robolectric.buildActivity(HDVdo_SplashScreen.class).setup().get();
    }

    @Test
    public void splashLoadsConfigAndGoesOnThroughEachAdNetwork() throws Exception {
        for (String mode : new String[]{"admob", "appnext", "fb"}) {
            // Reset per round, so that index 0 of the static xnsvideo_data list and the latest
            // toast belong to this mode.
            TestSupport.setUp();
            TestSupport.config("splashmode", mode, "admob_interid", "inter-" + mode);
            ShadowToast.reset();
            HDVdo_SplashScreen splash = splash();
            TestSupport.follow(splash, HDVdo_Start_Activity.class);
            assertEquals(mode, HDVdo_SplashScreen.xnsvideo_data.get(0).splashmode);
            // admob_interid reaches the static ADMOB_INTER_AD in every splash mode, e.g.
            // "inter-fb" in the fb round.
            assertEquals("inter-" + mode, HDVdo_ConstActivity.ADMOB_INTER_AD);
            assertTrue(splash.isFinishing());
            // Only the two non-admob modes are checked for a toast.
            if (!mode.equals("admob")) {
                assertEquals(mode.equals("fb") ? "1001" : "No Ads", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void failedConfigGivesTheDefaultEntryAndNoTimerStartsTheStartScreenAgain() throws Exception {
        // A text answer, a cut-off one (the same handler as no answer at all) and an entry without its fields.
        for (String answer : new String[]{"server error", "{\"success\":1,", "{\"success\":1,\"data\":[{}]}"}) {
            TestSupport.setUp();
            // A raw answer instead of TestSupport.config; the splash and the start screen both
            // receive this same body.
            TestSupport.write(TestSupport.PKG + ".config.json", answer);
            HDVdo_Start_Activity start = TestSupport.startScreen();
            // Each of the three answers gives the default entry: empty splashmode, check_localad
            // true, and an empty mainbackmode for the start screen.
            assertEquals("", HDVdo_SplashScreen.xnsvideo_data.get(0).splashmode);
            assertTrue(HDVdo_SplashScreen.xnsvideo_data.get(0).check_localad);
            assertEquals("", HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode);
            List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("StartAd");
            // The latest StartAd line is checked, not an earlier one.
            assertEquals("config failed", log.get(log.size() - 1).msg);
            start.findViewById(R.id.start_button).performClick();
            // Even on the default entry, the launcher opens and then closes on back.
            MainActivity main = TestSupport.follow(start, MainActivity.class);
            main.onBackPressed();
            assertTrue(main.isFinishing());
        }
        // 7 s on, no splash's timer starts the start screen again.
        Thread.sleep(7500);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked on the application, so a start from any of the three earlier splashes in this
        // test would show here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void splashGoesOnOnApi21() throws Exception {
        TestSupport.config();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is changed through reflection; the finally restores it
        // even if follow fails, keeping later code in this sandbox off 21.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 21);
        try {
            TestSupport.follow(splash(), HDVdo_Start_Activity.class);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void storageDeniedFinishesTheSplash() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HDVdo_SplashScreen splash = splash();
        // The splash asks for storage by starting the permission-request action, and it stays
        // alive waiting for the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());
        // Request code 1 with both permissions denied: the splash finishes and starts nothing.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void timerOpensStartScreenWhenNoConfigCame() {
        // No config file: the server answers success 0, so only the 7 s timer goes on.
        HDVdo_SplashScreen splash = splash();
        // TestSupport.waitFor allows 15 s, which leaves room for the 7 s timer.
        TestSupport.follow(splash, HDVdo_Start_Activity.class);
        assertTrue(HDVdo_SplashScreen.xnsvideo_data.isEmpty());
    }

    @Test
    public void startScreenLoadsAppConfigAndOpensLauncherAndExit() throws Exception {
        // Only these two keys differ from TestSupport.config's defaults; every other mode stays
        // "off".
        TestSupport.config("mainbackmode", "fb", "admob_nativeid", "native-1");
        HDVdo_Start_Activity start = TestSupport.startScreen();
        assertEquals("fb", HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode);
        assertEquals("native-1", HDVdo_ConstActivity.ADMOB_NATIVE_AD);
        assertFalse(ShadowLog.getLogsForTag("StartAd").isEmpty());

        start.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Back on the start screen opens HD_AdViewExit instead of only finishing.
        start.onBackPressed();
        assertEquals(HD_AdViewExit.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appListFromConnectivityBroadcastShowsOnStartScreen() throws Exception {
        TestSupport.config();
        // The stub server answers the app-list request from this file.
        TestSupport.write("app_" + Globals.APP_ID + ".json", APP_LIST);
        MainActivity main = TestSupport.launcher();
        // The broadcast alone triggers the fetch; its answer arrives from another thread, hence
        // waitFor.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> Globals.splashAppList.size() == 2);
        assertEquals("Maps", Globals.splashAppList.get(1).getAppName());
        assertEquals("https://example.org/p", Globals.privacyPolicy);
        assertEquals("https://example.org/a", Globals.accountLink);
        // The raw answer is also stored in preferences under SPLASH_JSON.
        assertTrue(Globals.getPrefString(main, Globals.SPLASH_JSON).contains("Notes"));

        // Back on the start screen, the grid shows the list and a tile opens its link.
        HDVdo_Start_Activity start = Robolectric.buildActivity(HDVdo_Start_Activity.class).setup().get();
        // A start screen built afterwards fills its grid from that list.
        GridView grid = start.findViewById(R.id.app_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second entry; its application_link becomes the view intent's data.
        grid.performItemClick(null, 1, 1);
        Intent link = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/maps", link.getDataString());
    }

    @Test
    public void appListWithFalseStatusOrMissingFieldIsEmpty() throws Exception {
        TestSupport.config();
        MainActivity main = TestSupport.launcher();
        // One answer has a false status, and the other has a second entry that lacks
        // application_link; either gives an empty list, with no partial result.
        for (String answer : new String[]{"{\"status\":false}", APP_LIST.replace("\"application_link\":\"https://example.org/maps\",", "")}) {
            // setUp leaves an empty list, so nulling it lets the wait end only once this answer is
            // parsed.
            Globals.splashAppList = null;
            TestSupport.write("app_" + Globals.APP_ID + ".json", answer);
            // Runs the fetch directly, without a broadcast.
            main.setNetworkdetail();
            waitFor(() -> Globals.splashAppList != null);
            assertTrue(Globals.splashAppList.isEmpty());
        }
    }
}
