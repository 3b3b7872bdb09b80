/*
 * Exercises MainActivity, the launcher, under Robolectric: the desktop tile grid, the start menu
 * and its popup, the searchable all-apps list with uninstall, package broadcasts, the taskbar, the
 * back key and the ad modes. Apps are faked by adding activities with a MAIN/LAUNCHER filter to
 * Robolectric's package manager, before or after the launcher is built. Started activities are
 * read back one at a time from the activity's shadow. The static helpers here (bin path, clearBin,
 * idle, tile lookup) are also used by FileExplorerTest in the same package.
 */
package com.velnodex.launcher.computerlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Desktop grid, start menu, all-apps list, package changes, taskbar, back and launcher ads. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * A fixed path shared by both test classes; the file explorer's delete moves files here.
     */
    static final File BIN = new File("/sdcard/Recycle Bin");

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        TestSupport.config();
        // Emptied before and after each test, since the bin's contents change the Recycle Bin
        // tile's icon.
        clearBin();
    }

    @After
    public void tearDown() {
        clearBin();
    }

    static void clearBin() {
        File[] files = BIN.listFiles();
        // listFiles gives null while the folder does not exist yet.
        if (files != null) for (File f : files) f.delete();
    }

    static void idle(int ms) {
        // Advances the main looper's clock by ms, running whatever was posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Installs a package with one launcher activity. */
    static void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent returns the activity's info, and its nonLocalizedLabel becomes
        // the label that the launcher lists.
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter is what lets the launcher's app queries find this activity.
        pm.addIntentFilterForActivity(component, filter);
    }

    static Intent next(Activity activity) {
        // Pops the oldest started intent, so each call sees the next one, or null when there is
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static View desktopTile(MainActivity main, String name) {
        for (int i = 0; i < main.gridView.getAdapter().getCount(); i++) {
            // Builds each tile view afresh from the adapter and matches on its label; a miss fails
            // the test with the name.
            View tile = main.gridView.getAdapter().getView(i, null, main.gridView);
            if (name.equals(((TextView) tile.findViewById(R.id.textView1)).getText().toString())) return tile;
        }
        throw new AssertionError(name);
    }

    static String label(MainActivity main, int position) {
        return main.applications.get(position).label.toString();
    }

    /** The store dialog is showing for pkg; OK opens its store page. */
    static void assertStoreDialog(MainActivity main, String pkg) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
        // OK opens the store page of pkg and closes the dialog.
        assertEquals("market://details?id=" + pkg, next(main).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void desktopGridLaysOutTheIconsAndOpensThem() {
        MainActivity main = TestSupport.launcher();
        // The layout decides the column count, which must be at least two.
        int columns = main.gridView.getNumColumns();
        assertTrue(columns > 1);
        String[] expected = {"User", "This PC", "Recycle Bin", "Whatsapp"};
        for (int row = 0; row < 4; row++) {
            // Items go row by row, so the first tile of row r sits at r * columns: with 5 columns,
            // User, This PC, Recycle Bin and Whatsapp are at 0, 5, 10 and 15, and Youtube is at 1.
            assertEquals(expected[row], main.gridItems.get(row * columns).name);
        }
        assertEquals("Youtube", main.gridItems.get(1).name);
        // Exactly four full rows of items.
        assertEquals(4 * columns, main.gridItems.size());
        // With the bin emptied in setUp, the tile shows the empty-bin drawable.
        assertEquals(R.drawable.recycle_bin, shadowOf(((ImageView) desktopTile(main, "Recycle Bin").findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());

        for (String folder : new String[]{"This PC", "Recycle Bin", "User"}) {
            // The grid is shown again before each click, so each folder tile is tried from the
            // desktop state.
            main.grid_layout.setVisibility(View.VISIBLE);
            main.fragment_layout.setVisibility(View.GONE);
            desktopTile(main, folder).performClick();
            assertEquals(View.GONE, main.grid_layout.getVisibility());
            assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
            assertEquals(View.VISIBLE, main.folder_opened.getVisibility());
        }
    }

    @Test
    public void recycleBinTileShowsFilledBinWhenBinHoldsAFile() throws Exception {
        BIN.mkdirs();
        // The file is created before the launcher is built, so the filled drawable appears on the
        // first layout.
        new File(BIN, "old.txt").createNewFile();
        MainActivity main = TestSupport.launcher();
        ImageView icon = desktopTile(main, "Recycle Bin").findViewById(R.id.imageView1);
        assertEquals(R.drawable.recycle_bin_filled, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void whatsappAndYoutubeLaunchWhenInstalledElseOfferTheStore() {
        // Installed before launch, so that tile starts the package directly.
        install("com.whatsapp", "WhatsApp");
        MainActivity main = TestSupport.launcher();
        desktopTile(main, "Whatsapp").performClick();
        assertEquals("com.whatsapp", next(main).getComponent().getPackageName());

        desktopTile(main, "Youtube").performClick();
        // The other tile's package is not installed, so it offers the store.
        assertStoreDialog(main, "com.google.android.youtube");

        // With no active network, OK on the store dialog shows a toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        desktopTile(main, "Youtube").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("Internet is not available", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));
    }

    @Test
    public void startMenuOpensItsEntries() {
        install("com.android.chrome", "Chrome");
        MainActivity main = TestSupport.launcher();
        View start = main.findViewById(R.id.start);
        start.performClick();
        assertEquals(View.VISIBLE, main.startMenu.getVisibility());
        start.performClick();
        // The second click hides the menu only after a delay, so 400 ms are idled before the
        // check.
        idle(400);
        assertEquals(View.GONE, main.startMenu.getVisibility());

        // Most used: Chrome is installed, Gmail is not.
        ListView mostUsed = main.findViewById(R.id.most_used);
        // Row 0's package is installed and launches; row 1's is not, so the store dialog appears.
        mostUsed.performItemClick(null, 0, 0);
        assertEquals("com.android.chrome", next(main).getComponent().getPackageName());
        mostUsed.performItemClick(null, 1, 1);
        assertStoreDialog(main, "com.google.android.gm");

        // Shortcut icons.
        main.findViewById(R.id.browser).performClick();
        // The browser shortcut reaches the installed package, while the skype one falls back to
        // the store.
        assertEquals("com.android.chrome", next(main).getComponent().getPackageName());
        main.findViewById(R.id.skype).performClick();
        assertStoreDialog(main, "com.skype.raider");

        // All apps and back swap the panes.
        main.findViewById(R.id.all_apps).performClick();
        // All apps hides the visible list and shows the hidden one; back reverses that.
        assertEquals(View.GONE, main.visibleStartMenuList.getVisibility());
        assertEquals(View.VISIBLE, main.hiddenStartMenuList.getVisibility());
        main.findViewById(R.id.backView).performClick();
        assertEquals(View.VISIBLE, main.visibleStartMenuList.getVisibility());

        // Settings popup: Rate us and Settings.
        main.findViewById(R.id.settings).performClick();
        // Each settings click opens a new popup, so the latest one is fetched each time.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=" + TestSupport.PKG, next(main).getDataString());
        main.findViewById(R.id.settings).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.settings_mob).performClick();
        assertEquals(Settings.ACTION_SETTINGS, next(main).getAction());

        // file_explorer opens the file view in place of the grid.
        main.findViewById(R.id.file_explorer).performClick();
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        assertEquals(View.GONE, main.grid_layout.getVisibility());

        // power finishes the launcher.
        main.findViewById(R.id.power).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void allAppsListFiltersLaunchesAndUninstalls() {
        install("org.example.alpha", "Alpha");
        install("org.example.beta", "Beta");
        MainActivity main = TestSupport.launcher();
        int all = main.applications.size();
        assertEquals(3, all); // Alpha, Beta and this app's own launcher activity

        // Typed with the keyboard's capital first letter; Enter hides the keyboard but the field stays a text field.
        main.searchBar.setText("Al");
        // Filtering ignores case: "Al" keeps only Alpha here, and "be" later finds Beta.
        assertEquals(1, main.applications.size());
        assertEquals("Alpha", label(main, 0));
        main.searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(InputType.TYPE_CLASS_TEXT, main.searchBar.getInputType());
        main.searchBar.setText("");
        // Clearing the text restores the full list.
        assertEquals(all, main.applications.size());

        main.searchBar.setText("be");
        ListView list = main.findViewById(R.id.apps_list_window);
        // Launching from a filtered list also clears the search text, which restores every app.
        list.performItemClick(null, 0, 0);
        assertEquals("org.example.beta", next(main).getComponent().getPackageName());
        assertEquals("", main.searchBar.getText().toString());

        int beta = labels(main).indexOf("Beta");
        // A long click asks for an uninstall through ACTION_UNINSTALL_PACKAGE, with the package in
        // the data URI.
        list.getOnItemLongClickListener().onItemLongClick(list, null, beta, beta);
        Intent uninstall = next(main);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:org.example.beta", uninstall.getDataString());
        // A cancelled result leaves Beta listed; RESULT_OK drops it, and the adapter then counts
        // one fewer.
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        assertTrue(labels(main).contains("Beta"));
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertFalse(labels(main).contains("Beta"));
        assertEquals(all - 1, list.getAdapter().getCount());
    }

    static List<String> labels(MainActivity main) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < main.applications.size(); i++) labels.add(label(main, i));
        return labels;
    }

    /** Delivers a package broadcast as the system does: to the receivers that the manifest declares for it. */
    static void systemBroadcast(String action, String pkg) throws Exception {
        Intent intent = new Intent(action, Uri.parse("package:" + pkg));
        // Queries the receivers that the manifest declares for this intent; exactly one must
        // match.
        List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        // The receiver is instantiated by class name through its no-arg constructor and called
        // directly, as the system would deliver it.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance();
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        // Lets any work the receiver posted to the main looper run.
        idle(10);
    }

    @Test
    public void packageBroadcastsReloadTheAppList() throws Exception {
        MainActivity main = TestSupport.launcher();
        // The package is added to the package manager before the broadcast, so the reload finds
        // Gamma.
        install("org.example.gamma", "Gamma");
        systemBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.gamma");
        assertTrue(labels(main).contains("Gamma"));

        // Likewise, the package is removed before its broadcast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("org.example.gamma");
        systemBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.gamma");
        assertFalse(labels(main).contains("Gamma"));
    }

    @Test
    public void taskbarShowsDateSearchesAndSwitchesViews() {
        // With activity checks on, starting an intent that resolves to nothing throws, so the
        // search button must pick a target that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = TestSupport.launcher();
        // The date text shows today in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), ((TextView) main.findViewById(R.id.date)).getText().toString());

        // No web search and no search app: the store dialog.
        main.findViewById(R.id.search).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The search app installed.
        install("com.google.android.googlequicksearchbox", "Google");
        main.findViewById(R.id.search).performClick();
        assertEquals("com.google.android.googlequicksearchbox", next(main).getComponent().getPackageName());
        // A web search handler.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Search");
        pm.addActivityIfNotPresent(browser);
        IntentFilter webSearch = new IntentFilter(Intent.ACTION_WEB_SEARCH);
        webSearch.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(browser, webSearch);
        main.findViewById(R.id.search).performClick();
        // Once a web-search handler exists, the search button uses ACTION_WEB_SEARCH instead of
        // the search app.
        assertEquals(Intent.ACTION_WEB_SEARCH, next(main).getAction());

        // The folder button swaps grid and file view; Tabs goes back to the grid only.
        main.findViewById(R.id.tabs).performClick();
        // Tabs shows the grid; the folder button then toggles between grid and file view, and two
        // clicks end on the grid again.
        assertEquals(View.VISIBLE, main.grid_layout.getVisibility());
        main.folder_opened.performClick();
        assertEquals(View.GONE, main.grid_layout.getVisibility());
        assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());
        main.findViewById(R.id.tabs).performClick();
        assertEquals(View.VISIBLE, main.grid_layout.getVisibility());
        assertEquals(View.GONE, main.fragment_layout.getVisibility());
        main.folder_opened.performClick();
        main.folder_opened.performClick();
        assertEquals(View.VISIBLE, main.grid_layout.getVisibility());
    }

    @Test
    public void backLeavesSelectionThenFileViewThenLauncherInEachBackMode() throws Exception {
        for (String mode : new String[]{"admob", "fb", "appnext", "other"}) {
            TestSupport.setUp();
            TestSupport.config("mainbackmode", mode);
            // A file at the storage root makes sure the User listing has a row 0 to long-click.
            new File(Environment.getExternalStorageDirectory(), "back-test.txt").createNewFile();
            MainActivity main = TestSupport.launcher();
            desktopTile(main, "User").performClick();
            idle(10);
            ListView files = main.findViewById(R.id.file_list);
            files.getOnItemLongClickListener().onItemLongClick(files, null, 0, 0);
            assertTrue(main.fileListFragment.adapter.isSelectable);

            // The first back leaves selection only: the flags are cleared and the normal toolbar
            // returns, while the file view stays open.
            main.onBackPressed();
            assertFalse(main.fileListFragment.adapter.isSelectable);
            assertFalse(main.fileListFragment.adapter.files.get(0).isSelected());
            assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_layout_b).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.toolbar_layout).getVisibility());
            assertEquals(View.VISIBLE, main.fragment_layout.getVisibility());

            // The second back closes the file view and hides the folder button.
            main.onBackPressed();
            assertEquals(View.VISIBLE, main.grid_layout.getVisibility());
            assertEquals(View.GONE, main.fragment_layout.getVisibility());
            assertEquals(View.GONE, main.folder_opened.getVisibility());
            assertFalse(main.isFinishing());

            main.onBackPressed();
            // The third back finishes the launcher in each of the four modes, including "other";
            // the mode labels any failure.
            assertTrue(mode, main.isFinishing());
        }
    }

    @Test
    public void startAdOfEachModeFailsToFillAndLeavesLauncherUsable() throws Exception {
        // Each mode is paired with the MainActivity field expected to hold its ad object; "off"
        // has no field to check.
        String[][] modes = {{"fb", "interstitialAd"}, {"admob", "mInterstitialAd"}, {"appnext", "interstitial_Ad1"}, {"off", null}};
        for (String[] mode : modes) {
            TestSupport.setUp();
            TestSupport.config("mainshowingmode", mode[0]);
            MainActivity main = TestSupport.launcher();
            // The field is set once the launcher is up, whatever the ad's outcome.
            if (mode[1] != null) assertNotNull(mode[0], ReflectionHelpers.getField(main, mode[1]));
            // Both ad views stay GONE and the start menu still opens, so the launcher remains
            // usable without a shown ad.
            assertEquals(View.GONE, main.findViewById(R.id.showingAd).getVisibility());
            assertEquals(View.GONE, main.admob_showing.getVisibility());
            main.findViewById(R.id.start).performClick();
            assertEquals(View.VISIBLE, main.startMenu.getVisibility());
        }
    }
}
