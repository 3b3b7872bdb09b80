/*
 * Handles an incoming intent. The integer "action" extra picks a constant of a_2.a_3 by ordinal,
 * which goes to c.a with the full extras bundle, and bE is then called on the result.
 */
package com.appnext.core.ra.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.appnext.core.ra.a.c;

/**
 * RA actions handling
 */

public class RecentAppsIntentService extends IntentService {

    public RecentAppsIntentService() {
        super(RecentAppsIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any failure is swallowed and the service ends quietly, for example null extras or an
        // ordinal outside values().
        try {
            Bundle data = intent.getExtras();

            a_2.a_3 action = a_2.a_3.values()[data.getInt("action")];
            c.a(getApplicationContext(), action, data).bE();
        } catch (Throwable ignored) {
        }
    }
}
