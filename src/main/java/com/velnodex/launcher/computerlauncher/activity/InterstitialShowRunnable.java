/*
 * Hides the activity's admob_showing overlay, then shows its interstitialAd; Fb_splashshowing
 * posts this two seconds after that ad loads.
 */
package com.velnodex.launcher.computerlauncher.activity;

import android.view.View;

class InterstitialShowRunnable implements Runnable {
    final MainActivity activity;

    InterstitialShowRunnable(MainActivity mainactivity) {
        this.activity = mainactivity;
    }

    @Override
    public void run() {
        activity.admob_showing.setVisibility(View.GONE);
        activity.interstitialAd.show();
    }
}
