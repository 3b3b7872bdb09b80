/*
 * Runs a desktop-style home screen: a shortcut grid, a start menu with pinned apps and a
 * searchable list of launcher activities, a file-list panel, and interstitial ads. onCreate
 * prepares two storage folders, starts ad loading by the mode strings in the first xnsvideo_data
 * entries, then builds the lists and wires the buttons. loadApps refills the static apps list in
 * place; applications shares it until a search swaps in a filtered copy. Back presses show a
 * loaded back-mode ad and step back, at once or after it closes, through file selection, the file
 * panel, then the activity.
 */
package com.velnodex.launcher.computerlauncher.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velnodex.launcher.computerlauncher.HDVdo_ConstActivity;
import com.velnodex.launcher.computerlauncher.HDVdo_MyApplication;
import com.velnodex.launcher.computerlauncher.HDVdo_SplashScreen;
import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.adapters.CustomAdapter;
import com.velnodex.launcher.computerlauncher.global.Globals;
import com.velnodex.launcher.computerlauncher.model.AppList;
import com.velnodex.launcher.computerlauncher.parser.AppListJSONParser;
import com.velnodex.launcher.computerlauncher.reciever.NetworkChangeReceiver;
import com.velnodex.launcher.computerlauncher.util.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity implements AppListJSONParser.AppListListener {
    /**
     * Private broadcast action names: receiveBroadCast resends platform package events under these
     * names, and appInstallReceiver registers packageChangeReceiver for both of them.
     */
    public static String APP_INTSTALL = "com.wp.app.install.receiver";
    public static String APP_UNINTSTALL = "com.wp.app.uninstall.receiver";
    /**
     * Request code of the uninstall screen opened by a long click. onActivityResult reacts only to
     * this code, so the camera and settings screens, which are started with code 0, get no result
     * handling.
     */
    public static final int UNINSTALL_REQUEST_CODE = 1243;
    /**
     * Static list of launcher entries that loadApps refills in place. Because it is static, it
     * outlives this activity instance, and the next instance clears and reuses it.
     */
    public static ArrayList<AppDetail> apps;
    /**
     * The list the all-apps adapter reads through its overridden getCount and getView. It is
     * either the same object as apps or a filtered copy built by getFilteredList.
     */
    public List<AppDetail> applications;
    private Context context;
    private ListView list;
    private ListView MostRecentAppList;
    public EditText searchBar;

    LinearLayout visibleStartMenuList;
    public Button folder_opened;

    RelativeLayout admob_showing;

    public LinearLayout grid_layout, fragment_layout;

    RelativeLayout hiddenStartMenuList;
    public Dialog progressDialog;
    LinearLayout startMenu;
    FileListFragment fileListFragment;
    LinearLayout powerButton, settingsButton, fileExplorerButton, allAppsButton;
    /**
     * Whether the recycle bin folder holds no files. It is checked once in onCreate and handed to
     * CustomAdapter, and it stays null if that check throws.
     */
    public Boolean isEmpty;
    TextView backView, dateView;
    Button startButton, searchButton, tabsButton;
    GridView gridView;
    /**
     * Column count the grid reports after the delayed layout pass; it decides how many cells each
     * of the four grid rows gets.
     */
    int numColumns;
    CustomAdapter gridAdapter;
    /**
     * Whether each folder already existed before onCreate tried to create it; each value is set
     * once per creation of the activity.
     */
    public Boolean isBinExists, isFolderExists;

    private KProgressHUD hud;
    private InterstitialAd fbinterstitialAd1;
    InterstitialAd interstitialAd;
    ProgressBar progressBar;
    private NetworkChangeReceiver mNetworkBroadcastReceiver;
    private LinearLayout showingAd;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;


    Interstitial interstitial_Ad1;
    Interstitial interstitial_Ad2;


    ImageView browserIcon, gmailIcon, storeIcon, musicIcon, cameraIcon, skypeIcon, photosIcon, mapsIcon, facebookIcon, calculatorIcon;
    private AppListJSONParser objAppListJSONParser;
    // Defining Data array-------------
    public static String[] AppNames = {"Chrome", "Gmail", "Play Store", "Maps"};
    /**
     * Parallel to AppNames and AppImages: index i gives the package launched for the i-th pinned
     * entry, so all three arrays must keep the same order and length.
     */
    public static String[] AppPkgs = {"com.android.chrome", "com.google.android.gm", "com.android.vending", "com.google.android.apps.maps"};
    public static int[] AppImages = {R.drawable.google_chrome, R.drawable.gmail_icon, R.drawable.play_store, R.drawable.maps_icon};

    /**
     * Desktop icon labels. The first four start the four grid rows; any later entries are placed
     * by the delayed grid runnable in onCreate, each with the drawable at the same index in
     * Images.
     */
    public static String[] Names = {"User", "This PC", "Recycle Bin", "Whatsapp", "Youtube"};
    public static int[] Images = {R.drawable.user, R.drawable.this_pc, R.drawable.recycle_bin, R.drawable.whatsapps, R.drawable.youtube_icon};

    ArrayList<AppDetail> mostUsedApps;
    ArrayAdapter<AppDetail> appAdapter, mostUsedAdapter;
    ArrayList<Attributes> gridItems;

    /**
     * Row of the long-pressed app while its uninstall screen is open; it is -1 until the first
     * long click.
     */
    int selectedPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The flags go on the same window after setContentView, so the layout is shown without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // On API 23 and above this requests write storage permission with request code 1 when it
        // is denied. The user's answer arrives asynchronously, after the folder steps below have
        // already run.
        checkRunTimePermission();

        objAppListJSONParser = new AppListJSONParser();

        // Records whether the recycle bin folder existed and calls Util.mkDir with the parent path
        // and folder name when it is missing.
        File f = new File("/sdcard/Recycle Bin");
        if (f.exists()) {
            isBinExists = true;
        } else {
            isBinExists = false;
            Util.mkDir("/sdcard", "Recycle Bin");
        }
        // Same existence check and Util.mkDir call, for the documents folder.
        f = new File("/sdcard/Documents");
        if (f.exists()) {
            isFolderExists = true;
        } else {
            isFolderExists = false;
            Util.mkDir("/sdcard", "Documents");
        }


		// Ads are set up only when there is a connection and the ad switch is on. Offline, only a
		// toast appears, and the rest of onCreate still runs.
		if (isConnected()) {
			if (HDVdo_ConstActivity.isActive_adMob) {


				// The entry's mainshowingmode picks one network for the opening interstitial, and
				// each loader shows its ad behind a two-second overlay. Reading get(0) expects the
				// list to hold at least one entry.
				if (HDVdo_SplashScreen.xnsvideo_data.get(0).mainshowingmode.equals("fb")) {

						Fb_splashshowing();
						
				} else if (HDVdo_SplashScreen.xnsvideo_data.get(0).mainshowingmode.equals("admob")) {

					admob_mainshowing();
				} else if (HDVdo_SplashScreen.xnsvideo_data.get(0).mainshowingmode.equals("appnext")) {

					appnext_showing();
				} else if (HDVdo_SplashScreen.xnsvideo_data.get(0).mainshowingmode.equals("off")) {
					// With mode off the overlay is removed. An unmatched mode string loads nothing
					// and leaves the overlay as the layout defines it.
					findViewById(R.id.showingAd).setVisibility(View.GONE);
				}

				// The back-press ad comes from the mainbackmode of HDVdo_MyApplication's list, not
				// the list read above. onBackPressed branches on the same string to decide which
				// ad to show.
				if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("fb")) {
					loadfbinter_back();
				} else if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("admob")) {
					admob_inter_back();
				} else if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("appnext")) {
					appnext_inter_back();
				}

			}
		} else {
			Toast.makeText(getApplicationContext(), "Connect Internet", Toast.LENGTH_LONG).show();
		}


        // setViews assigns the overlay fields that the ad load callbacks above read.
        setViews();

        // Order matters: loadApps fills apps before loadListView points applications and the
        // adapter at it, and addClickListener needs the list view that loadListView looks up.
        loadApps();
        loadListView();
        appInstallReceiver();
        addClickListener();

        try {
            // This must run before CustomAdapter is built below, because the adapter receives
            // isEmpty. An exception while listing the folder is printed and leaves isEmpty unset.
            isEmpty = checkIfEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }

        startMenu = findViewById(R.id.startMenu);
        visibleStartMenuList = findViewById(R.id.visible_start_menu_list);
        hiddenStartMenuList = findViewById(R.id.gone_start_menu_list);

        settingsButton = findViewById(R.id.settings);
        powerButton = findViewById(R.id.power);
        fileExplorerButton = findViewById(R.id.file_explorer);
        allAppsButton = findViewById(R.id.all_apps);

        grid_layout = findViewById(R.id.gridview_layout);
        fragment_layout = findViewById(R.id.fragment_layout);

        backView = findViewById(R.id.backView);
        dateView = findViewById(R.id.date);

        startButton = findViewById(R.id.start);
        searchButton = findViewById(R.id.search);
        tabsButton = findViewById(R.id.tabs);
        folder_opened = findViewById(R.id.folder);
        browserIcon = findViewById(R.id.browser);
        gmailIcon = findViewById(R.id.gmail);
        storeIcon = findViewById(R.id.store);
        musicIcon = findViewById(R.id.music);
        cameraIcon = findViewById(R.id.camera);
        skypeIcon = findViewById(R.id.skype);
        photosIcon = findViewById(R.id.photos);
        mapsIcon = findViewById(R.id.maps);
        facebookIcon = findViewById(R.id.facebook);
        calculatorIcon = findViewById(R.id.calculator);

        MostRecentAppList = findViewById(R.id.most_used);

        // Builds the pinned list from the three parallel arrays. The loop length comes from
        // AppNames, so AppPkgs and AppImages must be at least as long.
        mostUsedApps = new ArrayList<>();
        for (int i = 0; i < AppNames.length; i++) {
            AppDetail pd = new AppDetail();
            pd.label = AppNames[i];
            pd.images = AppImages[i];
            pd.name = AppPkgs[i];
            mostUsedApps.add(pd);
        }

        // Adapter that reads mostUsedApps directly. Each row shows the drawable resource, the
        // package name in the package field and the label.
        mostUsedAdapter = new ArrayAdapter<AppDetail>(this, R.layout.mostused_applist_items, mostUsedApps) {
            @Override
            public int getCount() {
                return mostUsedApps.size();
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                // A recycled row view is reused when the list passes one in; only a null view is
                // inflated.
                if (view == null) view = getLayoutInflater().inflate(R.layout.mostused_applist_items, null);

                ((ImageView) view.findViewById(R.id.app_icon)).setImageResource(mostUsedApps.get(position).images);
                ((TextView) view.findViewById(R.id.app_pkg_name)).setText(mostUsedApps.get(position).name);
                ((TextView) view.findViewById(R.id.app_name)).setText(mostUsedApps.get(position).label);

                return view;
            }
        };

        MostRecentAppList.setAdapter(mostUsedAdapter);

        MostRecentAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A package that is not installed yields a null launch intent, so
                    // startActivity throws. The catch then offers the store dialog for that
                    // package, and the menu stays open.
                    startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(mostUsedApps.get(position).name.toString()));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox(mostUsedApps.get(position).name.toString());
                }
            }
        });

        // Twenty blank placeholder cells fill the grid until the delayed runnable below replaces
        // them.
        gridItems = new ArrayList<>();
        gridAdapter = new CustomAdapter(this, gridItems, grid_layout, fragment_layout, isEmpty);
        for (int i = 0; i < 20; i++)
            gridItems.add(new Attributes("", R.drawable.transparent));

        gridView = findViewById(R.id.gridView1);
        gridView.setAdapter(gridAdapter);


        // Posted 100 ms later so the grid has had time to lay out and report its column count.
        gridView.postDelayed(new Runnable() {
            // Index of the next extra icon to place. It is kept across rows, so each extra icon
            // lands one column further right on the next row.
            int k = 0;

            public void run() {
                numColumns = gridView.getNumColumns();
                gridItems.clear();

                // Each row starts with one of the first four icons; the remaining icons fill the first free cells diagonally
                for (int j = 0; j < 4; j++) {
                    gridItems.add(new Attributes(Names[j], Images[j]));

                    // Example with 4 columns: row 0 is Names[0], Names[4], blank, blank, and rows
                    // 1 to 3 hold Names[1] to Names[3] followed by three blanks each, 16 cells in
                    // all. Names has only one entry beyond the four row starters. With one column
                    // this loop does not run, and only the four starters appear.
                    for (int i = 0; i < numColumns - 1; i++) {
                        if ((Names.length > (i + 4)) && (k == i)) {
                            gridItems.add(new Attributes(Names[i + 4], Images[i + 4]));
                            k++;
                        } else
                            gridItems.add(new Attributes("", R.drawable.transparent));
                    }
                }


                // Tells CustomAdapter that gridItems, the list it was built with, has been cleared
                // and refilled.
                gridAdapter.notifyDataSetChanged();

            }
        }, 100);


        // Shows the current date once, as a two-digit day, a two-digit month and a four-digit year
        // separated by slashes. It is not refreshed while the activity stays open.
        dateView.setText("" + new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis())));

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on visibility: GONE opens the menu, and anything else closes it. This
                // includes the 300 ms in which hideMenu is still animating.
                if (startMenu.getVisibility() == View.GONE) {
                    showMenu();
                } else {
                    hideMenu();
                }

            }
        });

        // A tap on the menu's own background closes it.
        startMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startMenu.getVisibility() == View.VISIBLE) {
                    hideMenu();
                }
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries a generic web search first. When no activity handles it the start call
                    // throws, so the fallback launches a fixed search package and then offers the
                    // store dialog for that package.
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.googlequicksearchbox"));
                    } catch (Exception e1) {
                        AlertDialogbox("com.google.android.googlequicksearchbox");
                    }
                }

            }
        });
        tabsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tabs only brings back the grid when the file panel is showing; it never opens
                // the panel.
                if (fragment_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setBackgroundResource(R.drawable.folder_minimize);
                }
            }
        });

        // Toggles between the desktop grid and the file panel, swaps the folder button's
        // background to match, and closes the start menu if it is open.
        folder_opened.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (grid_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.GONE);
                    fragment_layout.setVisibility(View.VISIBLE);
                    folder_opened.setBackgroundResource(R.drawable.folder_opened);

                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }
                } else {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setBackgroundResource(R.drawable.folder_minimize);

                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }
                }
            }
        });

        fileExplorerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a fresh FileListFragment titled File Explorer and stores it in
                // fileListFragment, which the back handling later reads. The panel is then shown
                // over the grid.
                fragmentTransaction("File Explorer");
                fragment_layout.setVisibility(View.VISIBLE);
                grid_layout.setVisibility(View.GONE);
                hideMenu();
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings popup anchored below the settings entry.
                settingShowPopup(view);

            }
        });

        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The power entry closes only this activity.
                finish();
            }
        });

        allAppsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All apps swaps the pinned list for the full app list inside the menu. backView
                // swaps back, and so does hideMenu.
                visibleStartMenuList.setVisibility(View.GONE);
                hiddenStartMenuList.setVisibility(View.VISIBLE);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visibleStartMenuList.setVisibility(View.VISIBLE);
                hiddenStartMenuList.setVisibility(View.GONE);
            }
        });


        cameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image capture screen with request code 0; onActivityResult ignores its
                // result.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 0);
                hideMenu();
            }
        });

        browserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches through the package's launch intent. A missing package gives a null
                // intent, the Intent copy constructor throws on it, and the catch offers the store
                // page instead.
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.chrome")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.android.chrome");
                }

            }
        });

        // Each icon from here on follows the same launch-or-store pattern with its own package
        // string. The menu is hidden only after a successful start.
        gmailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.gm")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.google.android.gm");
                }

            }
        });

        storeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.android.vending")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.android.vending");
                }

            }
        });

        musicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.music")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.google.android.music");
                }

            }
        });

        skypeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.skype.raider")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.skype.raider");
                }

            }
        });

        photosIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.photos")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.google.android.apps.photos");
                }

            }
        });

        mapsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.google.android.apps.maps");
                }

            }
        });

        facebookIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.facebook.katana");
                }

            }
        });

        // The package string is used twice: the launch attempt uses it, and so does the store
        // dialog when that attempt throws.
        calculatorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.candl.athena")));
                    hideMenu();
                } catch (Exception e) {
                    AlertDialogbox("com.candl.athena");
                }

            }
        });



        Log.d("test", "hellot messages");

    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. Any exception while asking is logged and counts as offline; onCreate uses this
     * result to decide whether to set up ads.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
            return false;
        }

    }

    /**
     * Looser check with no try: an active network that is connected, without the availability
     * test. AlertDialogbox uses it before opening the store.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    private void checkRunTimePermission() {
        // Runtime permissions exist only from API 23; earlier versions grant the manifest
        // permission at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_DENIED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_DENIED) {
                //permission denied, request it
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                //show popup for runtime permission
                requestPermissions(permissions, 1);
            }
        }
    }


    /**
     * Creates the opening interstitial with the splash entry's fb_mainshowinginter and starts
     * loading it. Only onAdLoaded does anything, so a failed or dismissed ad changes nothing on
     * screen.
     */
    public void Fb_splashshowing() {

        interstitialAd = new InterstitialAd(getApplicationContext(), HDVdo_SplashScreen.xnsvideo_data.get(0).fb_mainshowinginter);

        interstitialAd.loadAd();

        try {
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The overlay stays on screen for two seconds; then InterstitialShowRunnable
                    // hides it and shows the ad.
                    admob_showing.setVisibility(View.VISIBLE);

                    // new Handler() binds to the looper of the thread running this callback, and
                    // the runnable runs there after 2000 ms.
                    new Handler().postDelayed(new InterstitialShowRunnable(MainActivity.this), 2000);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });
        } catch (Exception e) {
            Log.d("Chack290", "Error Aave Che");

        }

    }


    /**
     * Loads the opening interstitial from the unit in HDVdo_ConstActivity.ADMOB_INTER_AD and
     * repeats the isActive_adMob test that onCreate already passed. With the switch off, the
     * object is created but nothing loads.
     */
    public void admob_mainshowing() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
        if (HDVdo_ConstActivity.isActive_adMob)
        {
            mInterstitialAd.setAdUnitId(HDVdo_ConstActivity.ADMOB_INTER_AD);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    admob_showing.setVisibility(View.VISIBLE);
                    // Same two-second overlay as the other loaders. AdvertHideRunnable then hides
                    // the overlay and shows mInterstitialAd.
                    new Handler().postDelayed(new AdvertHideRunnable(), 2000);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }

                // Declared inside the anonymous listener; it reaches admob_showing and
                // mInterstitialAd through the enclosing activity.
                class AdvertHideRunnable implements Runnable {
                    @Override
                    public void run() {
                        admob_showing.setVisibility(View.GONE);
                        mInterstitialAd.show();
                    }
                }
            });
        }

    }


    /**
     * Appnext variant of the opening ad. It uses the splash entry's fb_mainshowinginter as its
     * placement id and registers every callback before loadAd. On load it shows showingAd, not
     * admob_showing, for two seconds before showAd.
     */
    public void appnext_showing() {
        interstitial_Ad1 = new Interstitial(this, HDVdo_SplashScreen.xnsvideo_data.get(0).fb_mainshowinginter);


        try {
            interstitial_Ad1.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });

            interstitial_Ad1.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {

                }
            });

            interstitial_Ad1.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String adError) {
                }
            });

            interstitial_Ad1.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String BannerID, AppnextAdCreativeType adCreativeType) {

                    // showingAd is the view that setViews looked up by R.id.showingAd, the same
                    // view that mode off hides in onCreate.
                    showingAd.setVisibility(View.VISIBLE);

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            showingAd.setVisibility(View.GONE);

                            interstitial_Ad1.showAd();

                        }
                    }, 2000);

                }
            });

            // Loading starts only after all callbacks are set. Any exception from the library
            // calls above is printed, and no ad is shown.
            interstitial_Ad1.loadAd();

        } catch (Exception e) {

            e.printStackTrace();

        }
    }


    /**
     * Builds a request and loads it into mInterstitialAd2. It is called once at setup and again
     * after each close, so a fresh back ad can be ready for the next press.
     */
    private void requestNewInterstitial_back() {

        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd2.loadAd(adRequest1);
    }

    /**
     * Prepares the back-press interstitial from the application entry's fb_mainbackinter.
     * onBackPressed shows it once loaded; the back step itself then runs in
     * onInterstitialDismissed, which also requests the next ad.
     */
    public void loadfbinter_back() {

        fbinterstitialAd1 = new InterstitialAd(this, HDVdo_MyApplication.xnsvideo_data.get(0).fb_mainbackinter);

        try {
            fbinterstitialAd1.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {


                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Both check_localad branches run the same three-way back step: leave file
                    // selection, else close the file panel, else fall back to the default back
                    // handling.
                    if (HDVdo_MyApplication.xnsvideo_data.get(0).check_localad) {

                        // First case: the file panel is showing in selection mode. Selection is
                        // turned off, toolbar_layout_b is shown and toolbar_layout hidden, and
                        // every file's selected flag is cleared before the list refreshes.
                        if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                            fileListFragment.adapter.isSelectable = false;
                            findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                            findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                            for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                                fileListFragment.adapter.files.get(i).setIsSelected(false);
                            }

                            fileListFragment.adapter.notifyDataSetChanged();
                        } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                            grid_layout.setVisibility(View.VISIBLE);
                            fragment_layout.setVisibility(View.GONE);
                            folder_opened.setVisibility(View.GONE);
                            if (startMenu.getVisibility() == View.VISIBLE) {
                                hideMenu();
                            }
                        } else {
                            // MainActivity.super reaches Activity.onBackPressed directly; calling
                            // this class's onBackPressed here would go back into the ad check.
                            MainActivity.super.onBackPressed();
                        }



                    } else {

                        if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                            fileListFragment.adapter.isSelectable = false;
                            findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                            findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                            for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                                fileListFragment.adapter.files.get(i).setIsSelected(false);
                            }

                            fileListFragment.adapter.notifyDataSetChanged();
                        } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                            grid_layout.setVisibility(View.VISIBLE);
                            fragment_layout.setVisibility(View.GONE);
                            folder_opened.setVisibility(View.GONE);

                            if (startMenu.getVisibility() == View.VISIBLE) {
                                hideMenu();
                            }

                        } else {
                            MainActivity.super.onBackPressed();
                        }


                    }


                    // Requests the next ad after each dismissal, so a later back press can show
                    // one again.
                    fbinterstitialAd1.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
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
            // Initial load. Exceptions from the setup above are swallowed; fbinterstitialAd1 then
            // has no loaded ad, and onBackPressed runs the plain back step.
            fbinterstitialAd1.loadAd();
        } catch (Exception e) {

        }
    }


    /**
     * Prepares the back-press interstitial for admob mode. The unit id, listener and first load
     * happen only when ADMOB_FETCH_IDS is set; otherwise mInterstitialAd2 exists but never loads,
     * and onBackPressed skips it by the same flag.
     */
    public void admob_inter_back() {

        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);

        if (HDVdo_ConstActivity.isActive_adMob)
        {
            try {

                if (HDVdo_ConstActivity.ADMOB_FETCH_IDS) {
                    mInterstitialAd2.setAdUnitId(HDVdo_ConstActivity.ADMOB_INTER_AD);
                    mInterstitialAd2.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {


                        }

                        @Override
                        public void onAdClosed() {
                            // Same three-way back step as the other close callbacks, whichever way
                            // check_localad is set.
                            if (HDVdo_MyApplication.xnsvideo_data.get(0).check_localad) {

                                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                                    fileListFragment.adapter.isSelectable = false;
                                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                                    }

                                    fileListFragment.adapter.notifyDataSetChanged();
                                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                                    grid_layout.setVisibility(View.VISIBLE);
                                    fragment_layout.setVisibility(View.GONE);
                                    folder_opened.setVisibility(View.GONE);
                                    if (startMenu.getVisibility() == View.VISIBLE) {
                                        hideMenu();
                                    }
                                } else {
                                    // Goes to Activity's own back handling, bypassing this class's
                                    // override and its ad check.
                                    MainActivity.super.onBackPressed();
                                }



                            } else {

                                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                                    fileListFragment.adapter.isSelectable = false;
                                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                                    }

                                    fileListFragment.adapter.notifyDataSetChanged();
                                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                                    grid_layout.setVisibility(View.VISIBLE);
                                    fragment_layout.setVisibility(View.GONE);
                                    folder_opened.setVisibility(View.GONE);

                                    if (startMenu.getVisibility() == View.VISIBLE) {
                                        hideMenu();
                                    }

                                } else {
                                    MainActivity.super.onBackPressed();
                                }


                            }

                            // Reloads after each close so the next back press finds a loaded ad.
                            requestNewInterstitial_back();
                        }
                    });
                    // First load; the listener is attached before it.
                    requestNewInterstitial_back();
                }
            }
            catch (Exception e)
            {

            }
        }

    }


    /**
     * Appnext back ad, with the application entry's fb_mainbackinter as its placement id. Only the
     * close callback does work: it runs the three-way back step with no check_localad branch, and
     * errors are ignored.
     */
    public void appnext_inter_back() {


        interstitial_Ad2 = new Interstitial(this, HDVdo_MyApplication.xnsvideo_data.get(0).fb_mainbackinter);

        interstitial_Ad2.loadAd();


        interstitial_Ad2.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {

                // First case again: selection mode in the file panel is cancelled and each file is
                // deselected.
                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                    fileListFragment.adapter.isSelectable = false;
                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                    }

                    fileListFragment.adapter.notifyDataSetChanged();
                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setVisibility(View.GONE);

                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }

                } else {
                    // Default back handling, called through super so the ad check is not entered
                    // again.
                    MainActivity.super.onBackPressed();
                }

            }
        });


        interstitial_Ad2.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String adError) {

            }
        });


    }


    /**
     * Rebuilds apps from every activity that answers MAIN with the LAUNCHER category, storing
     * label, package name and icon. The list is cleared in place rather than replaced, so an
     * adapter whose applications field still points at apps sees the new entries after
     * notifyDataSetChanged. An app with several launcher activities appears once per activity. A
     * failure is printed and may leave the list partly filled.
     */
    public void loadApps() {
        try {
            PackageManager manager = getPackageManager();
            if (apps == null) apps = new ArrayList<AppDetail>();
            else apps.clear();

            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
            for (ResolveInfo ri : availableActivities) {
                AppDetail app = new AppDetail();
                app.label = ri.loadLabel(manager).toString();
                app.name = ri.activityInfo.packageName; // Pkg Name
                app.icon = ri.activityInfo.loadIcon(manager);
                apps.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes apps and notifies the all-apps adapter. appAdapter must already exist, which
     * loadListView ensures in onCreate.
     */
    public void reLoadApps() {
        loadApps();
        appAdapter.notifyDataSetChanged();
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it matches this activity's
     * lifetime.
     */
    public void appInstallReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(APP_INTSTALL);
        filter.addAction(APP_UNINTSTALL);
        registerReceiver(packageChangeReceiver, filter);
    }

    /**
     * Reloads apps on either private action. Install only redraws, while uninstall goes through
     * reLoadApps, which loads a second time and then redraws. While a search filter is active,
     * applications is a separate copy, so the visible list keeps its old entries until the search
     * is cleared.
     */
    BroadcastReceiver packageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadApps();
            if (intent.getAction().equals(APP_INTSTALL)) {
                appAdapter.notifyDataSetChanged();
            }
            if (intent.getAction().equals(APP_UNINTSTALL)) {
                reLoadApps();
            }
        }
    };

    /**
     * Static entry point that turns platform package events into the private actions. Any action
     * other than package added or package install is treated as an uninstall.
     */
    public static void receiveBroadCast(Context con, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) || intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)) {
            con.sendBroadcast(new Intent(APP_INTSTALL));
        } else {
            con.sendBroadcast(new Intent(APP_UNINTSTALL));
        }
    }

    /**
     * Looks up the views the ad loaders use. onCreate calls it after starting ad setup and before
     * the other view lookups.
     */
    private void setViews() {
        progressBar = findViewById(R.id.progressBar);
        showingAd = findViewById(R.id.showingAd);
        admob_showing = findViewById(R.id.admob_showing);
    }

    /**
     * Asks the parser for all apps and passes this activity as the listener, so the reply arrives
     * in OnAppListReceived.
     */
    private void requestAppList() {
        objAppListJSONParser.SelectAllApps(this, Globals.splashstr, false);

    }

    /**
     * Reads the TOKEN preference; the returned value is not kept.
     */
    private void requestToken() {
        Globals.getPrefBoolean(this, Globals.TOKEN);
    }

    /**
     * Listener variant that shows a non-cancellable spinner labelled Showing Ad once an ad has
     * loaded. One second later it dismisses the spinner and shows mInterstitialAd.
     */
    class ProgressAdListener extends AdListener {

        @Override
        public void onAdLoaded() {
            hud = KProgressHUD.create(MainActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Showing Ad")
                    .setCancellable(false);
            hud.show();

            new Handler().postDelayed(new HudDismissRunnable(), 1000);
        }

        @Override
        public void onAdFailedToLoad(int i) {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdClosed() {
        }

        class HudDismissRunnable implements Runnable {
            @Override
            public void run() {
                // hud was assigned in onAdLoaded before this runnable was posted, so it holds the
                // spinner shown there.
                hud.dismiss();
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Offers the store page for a package that could not be launched. OK first tries the market:
     * scheme, then the web store address when no app handles that scheme; offline it only shows a
     * toast. The dialog closes after either button.
     */
    public void AlertDialogbox(String PkgName) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_box);

        Button dialogOk = dialog.findViewById(R.id.dialog_ok);
        Button dialogCancel = dialog.findViewById(R.id.dialog_cancel);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PkgName)));
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PkgName)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stores the parser's result in Globals.splashAppList and replaces a null or empty reply with
     * a new empty list, so this path never stores null.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppList> applist, boolean success) {
        if (applist != null && applist.size() > 0) {
            Globals.splashAppList = applist;
        } else {
            Globals.splashAppList = new ArrayList<>();
        }
    }

    /**
     * Builds a new list, so applications stops sharing apps until the search text is cleared.
     * Labels and the prefix are lower-cased before the startsWith test.
     */
    public void getFilteredList(String prefix) {
        ArrayList<AppDetail> list = new ArrayList<AppDetail>();
        applications = new ArrayList<AppDetail>();

            for (int i = 0; i < apps.size(); i++) {
                // Example: prefix "ca" keeps labels "Camera" and "calculator" but not "My Camera",
                // because only the start of each lower-cased label is compared.
                if (apps.get(i).label.toString().toLowerCase().startsWith(prefix.toLowerCase())) {
                    list.add(apps.get(i));
                }
            }

        applications = list;
        // The adapter reads the applications field, so this redraw shows the new filtered list
        // even though the adapter was built with the old one.
        appAdapter.notifyDataSetChanged();
    }

    public void hideKeyboard(EditText editText) {
        // TYPE_NULL while the keyboard is hidden; the field's own type is then restored.
        int inputType = editText.getInputType();
        editText.setInputType(InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.setInputType(inputType);
    }

    /**
     * Wires the search field and builds the all-apps list. Typing filters by label prefix, and
     * clearing the text sets applications back to apps. The adapter overrides getCount and getView
     * to read the applications field at draw time, which lets filtering swap lists without a new
     * adapter.
     */
    public void loadListView() {
        searchBar = findViewById(R.id.search_field);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full shared list without filtering; any other text goes
                // through getFilteredList.
                if (s.toString().equals("")) {
                    applications = apps;
                    appAdapter.notifyDataSetChanged();
                } else {
                    getFilteredList(s.toString());
                }
            }
        });
        searchBar.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter hides the keyboard. Focus is cleared on every key event that reaches this
                // listener, and returning false still lets the field handle the key.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard(searchBar);
                }
                searchBar.clearFocus();
                return false;
            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap gives the field focus again, which key presses clear, and asks for the
                // keyboard implicitly.
                searchBar.requestFocus();
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        list = findViewById(R.id.apps_list_window);
        // Starts out as the same list object as apps, so loadApps refreshes show up here until a
        // search replaces it.
        applications = apps;


        appAdapter = new ArrayAdapter<AppDetail>(this, R.layout.all_applist_items, applications) {
            @Override
            public int getCount() {
                return applications.size();
            }

            @Override
            public View getView(final int position, View view, ViewGroup parent) {
                // Reuses the recycled row when one is passed in; each row shows icon, label and
                // package name.
                if (view == null) view = getLayoutInflater().inflate(R.layout.all_applist_items, null);

                ((ImageView) view.findViewById(R.id.item_app_icon)).setImageDrawable(applications.get(position).icon);
                ((TextView) view.findViewById(R.id.item_app_label)).setText(applications.get(position).label);
                ((TextView) view.findViewById(R.id.item_app_name)).setText(applications.get(position).name);

                return view;
            }
        };

        list.setAdapter(appAdapter);
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Asks the system to uninstall the long-pressed app's package. EXTRA_RETURN_RESULT
                // makes it report the outcome to onActivityResult, where the remembered row index
                // is removed.
                Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
                intent.setData(Uri.parse("package:"+applications.get(i).name));
                intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                startActivityForResult(intent, UNINSTALL_REQUEST_CODE);
                selectedPosition = i;
                searchBar.clearFocus();
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a successful uninstall the remembered row is removed. When applications is the same
        // object as apps, this also removes it from the static list; under an active filter only
        // the filtered copy changes.
        if (requestCode == UNINSTALL_REQUEST_CODE && resultCode == RESULT_OK) {
            applications.remove(selectedPosition);
            appAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addClickListener() {
        // Launches the tapped app, closes the menu and empties the search so the full list comes
        // back. A package without a launch intent makes startActivity throw, and the tap is only
        // logged.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage(applications.get(position).name.toString()));
                    hideMenu();
                    searchBar.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * True when the recycle bin folder has no entries. listFiles returns null when the path cannot
     * be listed, so reading its length then throws; onCreate catches that.
     */
    public boolean checkIfEmpty() {

        File file = new File("/sdcard/Recycle Bin");
        return file.listFiles().length == 0;
    }

    /**
     * Builds a new FileListFragment with the title under key val, swaps it into fragment_layout,
     * and keeps it in fileListFragment for the back handling. commit schedules the change rather
     * than applying it at once.
     */
    public void fragmentTransaction(String title) {
        LinearLayout layout = findViewById(R.id.fragment_layout);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        fileListFragment = new FileListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("val", title);
        fileListFragment.setArguments(bundle);

        ft.replace(layout.getId(), fileListFragment, "fragment");
        ft.commit();
    }

    /**
     * When Globals.CheckNet reports a connection, reads the token preference and then requests the
     * app list.
     */
    public void setNetworkdetail() {
        if (Globals.CheckNet(MainActivity.this)) {
            requestToken();
            requestAppList();
        }
    }

    /**
     * Makes the menu visible before animating, since an animation on a GONE view is not drawn.
     */
    public void showMenu() {
        startMenu.setVisibility(View.VISIBLE);
        startMenu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_out));
    }

    /**
     * Plays translate_in while the menu is still visible. After 300 ms it hides the menu, resets
     * it to the pinned list, and clears the finished animation.
     */
    public void hideMenu() {
        startMenu.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_in));
        startMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMenu.setVisibility(View.GONE);
                visibleStartMenuList.setVisibility(View.VISIBLE);
                hiddenStartMenuList.setVisibility(View.GONE);
                startMenu.clearAnimation();
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration that appInstallReceiver made in onCreate.
        unregisterReceiver(packageChangeReceiver);
        super.onDestroy();

    }

    /**
     * Picks the back ad by the same mainbackmode string used at setup. A loaded ad is shown, and
     * the back step waits for its close callback. With no loaded ad, or no matching mode, the
     * three-way step runs now: leave file selection, else close the file panel, else default back.
     */
    @Override
    public void onBackPressed() {



        if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("admob")) {

            // With ADMOB_FETCH_IDS off, admob_inter_back never loaded an ad, so the step runs
            // directly.
            if (HDVdo_ConstActivity.ADMOB_FETCH_IDS)
            {

                // The null check covers an activity that never called admob_inter_back, whether it
                // started offline or with the ad switch off.
                if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
                }
                else {

                    if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                        fileListFragment.adapter.isSelectable = false;
                        findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                        findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                        for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                            fileListFragment.adapter.files.get(i).setIsSelected(false);
                        }

                        fileListFragment.adapter.notifyDataSetChanged();
                    } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                        grid_layout.setVisibility(View.VISIBLE);
                        fragment_layout.setVisibility(View.GONE);
                        folder_opened.setVisibility(View.GONE);
                        if (startMenu.getVisibility() == View.VISIBLE) {
                            hideMenu();
                        }
                    } else {
                        // Default Activity back, which ends this activity.
                        super.onBackPressed();
                    }
                }
            }

            else {
                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                    fileListFragment.adapter.isSelectable = false;
                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                    }

                    fileListFragment.adapter.notifyDataSetChanged();
                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setVisibility(View.GONE);
                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }
                } else {
                    super.onBackPressed();
                }
            }



        } else if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("fb")) {

            // Shown only once loaded; the dismissal callback then performs the back step and
            // requests the next ad.
            if (fbinterstitialAd1 != null && fbinterstitialAd1.isAdLoaded()) {
                fbinterstitialAd1.show();
            }

            else {

                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                    fileListFragment.adapter.isSelectable = false;
                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                    }

                    fileListFragment.adapter.notifyDataSetChanged();
                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setVisibility(View.GONE);
                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }
                } else {
                    super.onBackPressed();
                }

            }



        } else if (HDVdo_MyApplication.xnsvideo_data.get(0).mainbackmode.equals("appnext")) {

            // The appnext ad is shown when loaded, and its close callback runs the back step.
            if (interstitial_Ad2 != null && interstitial_Ad2.isAdLoaded()) {
                interstitial_Ad2.showAd();
            } else {

                if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
                    fileListFragment.adapter.isSelectable = false;
                    findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
                    findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


                    for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                        fileListFragment.adapter.files.get(i).setIsSelected(false);
                    }

                    fileListFragment.adapter.notifyDataSetChanged();
                } else if (fragment_layout.getVisibility() == View.VISIBLE) {
                    grid_layout.setVisibility(View.VISIBLE);
                    fragment_layout.setVisibility(View.GONE);
                    folder_opened.setVisibility(View.GONE);
                    if (startMenu.getVisibility() == View.VISIBLE) {
                        hideMenu();
                    }
                } else {
                    super.onBackPressed();
                }
            }





        } else if (fragment_layout.getVisibility() == View.VISIBLE && fileListFragment.adapter.isSelectable) {
            // Reached when mainbackmode names none of the three networks; the selection exit here
            // matches the branches above.
            fileListFragment.adapter.isSelectable = false;
            findViewById(R.id.toolbar_layout_b).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_layout).setVisibility(View.GONE);


            for (int i = 0; i < fileListFragment.adapter.files.size(); i++) {
                fileListFragment.adapter.files.get(i).setIsSelected(false);
            }

            fileListFragment.adapter.notifyDataSetChanged();
        } else if (fragment_layout.getVisibility() == View.VISIBLE) {
            grid_layout.setVisibility(View.VISIBLE);
            fragment_layout.setVisibility(View.GONE);
            folder_opened.setVisibility(View.GONE);
            if (startMenu.getVisibility() == View.VISIBLE) {
                hideMenu();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The network receiver exists only while the activity is resumed: a fresh instance is
     * registered in onResume and unregistered here.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is created on each resume and given this activity; CONNECTIVITY_ACTION
        // delivers network changes while it is registered.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(MainActivity.this);

        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Shows a focusable popup 160 dp wide below the anchor view, with a rate entry and a system
     * settings entry. Both entries dismiss the popup and close the start menu.
     */
    public void settingShowPopup(View view) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.setting_popup, null, false);

        // Converts 160 dp to pixels for this screen; at a density of 2.0 that is 320 px.
        int pxInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        final PopupWindow pw = new PopupWindow(layout, pxInDp, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Touches outside the popup close it.
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_up_bg_drawable));

        layout.findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens this app's own store page and falls back to the web address when no
                    // app handles the market: scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
                }
                pw.dismiss();
                hideMenu();
            }
        });

        layout.findViewById(R.id.settings_mob).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system settings screen with request code 0; its result is ignored.
                startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                hideMenu();
                pw.dismiss();
            }
        });

        pw.showAsDropDown(view);

    }
}
