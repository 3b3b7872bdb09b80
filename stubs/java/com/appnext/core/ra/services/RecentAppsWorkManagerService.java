/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core.ra.services;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.appnext.core.ra.a.c;

/** The worker that com.appnext.core.ra.services.a.b schedules: runs the action of its input data. */
public class RecentAppsWorkManagerService extends Worker {
    public RecentAppsWorkManagerService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            Data input = getInputData();
            Bundle data = new Bundle();
            data.putInt("action", input.getInt("action", 0));
            data.putString("more_data", input.getString("more_data"));
            a_2.a_3 action = a_2.a_3.values()[data.getInt("action")];
            c.a(getApplicationContext(), action, data).bE();
        } catch (Throwable ignored) {
        }
        return Result.success();
    }
}
