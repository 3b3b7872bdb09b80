/*
 * Holds process-wide settings and helpers that the rest of the launcher reads and writes directly.
 * The settings are a server address, a request URL base and an app id, plus the splash app list
 * and links filled in after a fetch. The helpers check the network and read or write values in two
 * separate SharedPreferences files. Int values go to a file named after the package, while boolean
 * and string values go to a file named after the app_name resource. A key written with setPref is
 * therefore not visible to getPrefString, and the reverse also holds.
 */
package com.velnodex.launcher.computerlauncher.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.model.AppList;

import java.util.ArrayList;

/**
 * Static members only, so the values set here are shared by every caller in the process.
 */
public class Globals {
    public static String APP_ID = "198";

    /**
     * Host (and port) of the maker's config and ad servers; the system property launcher.server
     * points it elsewhere.
     */
    public static final String SERVER = System.getProperty("launcher.server", "203.0.113.10");

    public static final String TOKEN = "token";

    public static String strURL = "http://api.example/app/service/";
    public static String splashstr = "app_link/example_splash";

    public static final String SPLASH_JSON = "splash_json";
    /**
     * Starts empty and is replaced or filled by callers; nothing in this class populates it.
     */
    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    /**
     * Both stay null until a successful fetch assigns them.
     */
    public static String privacyPolicy, accountLink;


    /**
     * Returns false when there is no active network (getActiveNetworkInfo gives null) and when a
     * network exists but is not connected.
     */
    public static Boolean CheckNet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    public static int getPref(Context c, String key) {
        SharedPreferences prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        // Returns 1, not 0, for a key that has never been set.
        return prefs.getInt(key, 1);
    }

    public static void setPref(Context c, String key, int value) {
        SharedPreferences prefs = c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // apply() writes to disk in the background, so this returns before the write is persisted.
        editor.apply();
    }


    public static void setPrefBoolean(Context compatActivity, String prefVar, boolean b) {
        SharedPreferences prefs = compatActivity.getSharedPreferences(compatActivity.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefVar, b);
        // commit() writes synchronously on the calling thread, unlike setPref.
        editor.commit();
    }

    public static void setPrefString(Context compatActivity, String prefVar, String b) {
        SharedPreferences prefs = compatActivity.getSharedPreferences(compatActivity.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefVar, b);
        editor.commit();
    }

    public static boolean getPrefBoolean(Context compatActivity, String prefVar) {
        // A null context yields the default false instead of throwing.
        if (compatActivity != null) {
            SharedPreferences prefs = compatActivity.getSharedPreferences(compatActivity.getString(R.string.app_name), Context.MODE_PRIVATE);
            return prefs.getBoolean(prefVar, false);
        } else {
            return false;
        }
    }

    public static String getPrefString(Context compatActivity, String prefVar) {
        // A null context or a missing key both yield "", so callers cannot tell the two apart.
        if (compatActivity != null) {
            SharedPreferences prefs = compatActivity.getSharedPreferences(compatActivity.getString(R.string.app_name), Context.MODE_PRIVATE);
            return prefs.getString(prefVar, "");
        } else {
            return "";
        }
    }


}
