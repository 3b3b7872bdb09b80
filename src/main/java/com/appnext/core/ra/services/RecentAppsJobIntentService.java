/*
 * Runs the same action dispatch as a scheduled job. The job's persistable extras supply the action
 * ordinal, com.appnext.base.b.a_2.c turns them into a Bundle, and c.a(...).bE() receives both.
 * Afterwards a(params) is called in its own try block, so it still runs when the dispatch throws.
 */
package com.appnext.core.ra.services;

import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.appnext.base.AppnextOperationJobService;
import com.appnext.core.ra.a.c;

/**
 * RA actions handling
 */
@SuppressWarnings("WeakerAccess")
public class RecentAppsJobIntentService extends AppnextOperationJobService {
    static final String DATA = "data";
    static final int iB = 1000;

    @Override
    public int onRunJob(final JobParameters params) {
        try {
            PersistableBundle data = params.getExtras();
            a_2.a_3 action = a_2.a_3.values()[data.getInt("action")];
            Bundle additionalData = com.appnext.base.b.a_2.c(data);
            c.a(getApplicationContext(), action, additionalData).bE();
        } catch (Throwable ignored) {
        }

        try {
            a(params);
        } catch (Throwable ignored) {
        }

        // Returns 0 whatever happened above, since both steps catch every Throwable.
        return 0;
    }

    private void finishJob(JobParameters jobParameters) {
        try {
            a(jobParameters);
        } catch (Throwable ignored) {
        }
    }
}
