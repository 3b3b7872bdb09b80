package com.velnodex.launcher.computerlauncher.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;

/**
 * Declared in the manifest for the system's package added / removed broadcasts, which it hands
 * to MainActivity.receiveBroadCast.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.receiveBroadCast(context, intent);
    }
}
