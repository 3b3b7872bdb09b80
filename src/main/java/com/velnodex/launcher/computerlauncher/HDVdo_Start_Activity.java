/*
 * Registers itself for config callbacks from HDVdo_MyApplication, which it only logs. It then
 * wires two actions: a tap on the grid opens the tapped entry's URL from Globals.splashAppList,
 * and the Start button opens MainActivity. The grid's adapter is rebuilt from that same list on
 * every onResume, and back opens HD_AdViewExit instead of closing. The nested AdData holds one
 * promoted app, plus a static list set through setArrAdDataExit.
 */
package com.velnodex.launcher.computerlauncher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;
import com.velnodex.launcher.computerlauncher.adapters.AppListAdapterBack;
import com.velnodex.launcher.computerlauncher.global.Globals;

import java.util.ArrayList;

/**
 * Start screen between the splash and the launcher: loads the app config through
 * HDVdo_MyApplication, opens MainActivity from its Start button and shows the app list.
 */
public class HDVdo_Start_Activity extends AppCompatActivity implements HDVdo_MyApplication.StartAdListener {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_activity_start);

        ((HDVdo_MyApplication) getApplication()).setStartAdListener(this);

        gridView = findViewById(R.id.app_grid);
        // The position indexes Globals.splashAppList directly, which works because onResume builds
        // the adapter from that same list. A bad URL, no app for ACTION_VIEW or a stale index ends
        // in the catch and only prints a stack trace.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.splashAppList.get(position).getAppUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HDVdo_Start_Activity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter on each resume picks up whatever Globals.splashAppList holds at that
        // moment.
        gridView.setAdapter(new AppListAdapterBack(this, Globals.splashAppList));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays on the back stack under the exit
        // screen.
        startActivity(new Intent(HDVdo_Start_Activity.this, HD_AdViewExit.class));
    }

    @Override
    public void onStartAdLoaded() {
        // Logs only the number of entries in HDVdo_MyApplication.xnsvideo_data; nothing on screen
        // changes.
        Log.i("StartAd", "config loaded: " + HDVdo_MyApplication.xnsvideo_data.size());
    }

    @Override
    public void onStartAdError() {
        Log.i("StartAd", "config failed");
    }

    public static class AdData {
        private static ArrayList<AdData> arrAdDataExit;

        private String app_name;
        private String package_name;
        private String app_icon;

        /** The list last set, else a new empty one. */
        public static ArrayList<AdData> getArrAdDataExit() {
            // The empty list returned when nothing was set is not stored. Anything added to it is
            // lost, and the next call returns another empty list.
            return arrAdDataExit != null ? arrAdDataExit : new ArrayList<AdData>();
        }

        public static void setArrAdDataExit(ArrayList<AdData> arrAdData) {
            arrAdDataExit = arrAdData;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
