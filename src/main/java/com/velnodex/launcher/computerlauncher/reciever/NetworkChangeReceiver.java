/*
 * Calls back into the main activity whenever a registered broadcast arrives, so it can refresh its
 * network details. It ignores the broadcast's context and intent.
 */
package com.velnodex.launcher.computerlauncher.reciever;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.velnodex.launcher.computerlauncher.activity.MainActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context activity;

    /**
     * Leaves activity null, so onReceive does nothing for an instance built this way.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (activity instanceof MainActivity)
            ((MainActivity) activity).setNetworkdetail();
    }
}
