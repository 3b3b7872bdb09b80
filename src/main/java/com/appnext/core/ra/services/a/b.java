/*
 * Schedules, checks and cancels tasks through WorkManager. Every request is run by
 * RecentAppsWorkManagerService and carries only the task bundle's "action" int and "more_data"
 * string as input. A task with a nonzero frequency becomes unique periodic work named after
 * bJ().name() and replaces any earlier work of that name. A zero frequency becomes unique one-time
 * work appended under that name. k chains a list into one sequential continuation, ak reports
 * whether work with a tag is pending or running, and al cancels unique work by name.
 */
package com.appnext.core.ra.services.a;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.appnext.core.f;
import com.appnext.core.ra.services.RecentAppsWorkManagerService;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class b extends a_2 {

    /**
     * minimum period in milliseconds
     */
    private static final int MIN_PERIOD = 15 * 60 * 1000;

    public b(Context context) {
        super(context);
    }

    @Override
    protected final boolean ak(String tag) {
        try {
            ListenableFuture<List<WorkInfo>> workInfosByTag = WorkManager.getInstance(getContext()).getWorkInfosByTag(tag);
            // get() blocks until WorkManager answers. Any exception there falls to the catch and
            // yields false.
            if (workInfosByTag.get() == null) {
                return false;
            }
            for (WorkInfo info : workInfosByTag.get()) {
                // Only RUNNING and ENQUEUED count as active. Work with the same tag that is
                // BLOCKED, SUCCEEDED, FAILED or CANCELLED does not.
                if (info.getState() == WorkInfo.State.RUNNING || info.getState() == WorkInfo.State.ENQUEUED) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    protected final void a(com.appnext.core.ra.b.a_2 task) {
        try {
            Data inputData = toInputData(task.getBundle());
            long taskFreq = task.bL();

            String taskName = task.bJ().name();

            if (taskFreq != 0) {
                long period = task.bL();
                // Negative periods and positive ones under the minimum both become MIN_PERIOD. For
                // example, bL() = 60000 is raised to 900000, while 3600000 is kept.
                if (task.bL() < 0 || (task.bL() > 0 && task.bL() < MIN_PERIOD)) {
                    period = MIN_PERIOD;
                }
                // Periodic runs wait for a connected network. The one-time requests below carry no
                // constraints.
                Constraints.Builder constraintsBuilder = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED);

                Constraints constraints = constraintsBuilder.build();
                PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(RecentAppsWorkManagerService.class, period, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .addTag(taskName);

                // An initial delay is set only when bM() is positive, and it is then at least one
                // minute, so 20000 becomes 60000.
                if (task.bM() > 0) {
                    builder.setInitialDelay(Math.max(task.bM(), 60000L), TimeUnit.MILLISECONDS);
                }
                // REPLACE cancels pending periodic work under this name, so rescheduling a task
                // resets both its timing and its input.
                WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork(taskName, ExistingPeriodicWorkPolicy.REPLACE, builder.build());
            } else {// run once
                OneTimeWorkRequest transparentWorkRequest = new OneTimeWorkRequest.Builder(RecentAppsWorkManagerService.class)
                        .setInputData(inputData)
                        .addTag(taskName)
                        .build();
                // APPEND queues this run after any unfinished work with the same unique name
                // instead of dropping or replacing it.
                WorkManager.getInstance(getContext()).enqueueUniqueWork(taskName, ExistingWorkPolicy.APPEND, transparentWorkRequest);
            }
        } catch (Throwable e) {
            f.c(e);
        }
    }

    @Override
    protected final void k(List<com.appnext.core.ra.b.a_2> taskList) {
        WorkContinuation continuation = null;

        // Each request either starts or extends one continuation, so the tasks run one after
        // another in list order. An empty list leaves continuation null, and nothing is enqueued.
        for (int i = 0; i < taskList.size(); i++) {
            com.appnext.core.ra.b.a_2 task = taskList.get(i);
            Data inputData = toInputData(task.getBundle());
            OneTimeWorkRequest transparentWorkRequest = new OneTimeWorkRequest.Builder(RecentAppsWorkManagerService.class)
                    .setInputData(inputData)
                    .addTag(task.bJ().name())
                    .build();
            if (i == 0) {
                continuation = WorkManager.getInstance(getContext()).beginWith(transparentWorkRequest);
            } else {
                continuation = continuation.then(transparentWorkRequest);
            }
        }

        if (continuation != null) {
            continuation.enqueue();
        }
    }

    @Override
    protected final void al(String taskName) {
        // Matches by unique name, so this reaches work enqueued by a(...) under bJ().name(). It
        // does not reach the chains built by k, which are tagged but not unique.
        WorkManager.getInstance(getContext()).cancelUniqueWork(taskName);
    }

    /**
     * Copies only "action" and "more_data" and drops all other bundle keys. A null bundle throws
     * inside the builder, and the method then returns null.
     */
    private static Data toInputData(Bundle dataBundle) {
        try {
            return new Data.Builder()
                    .putInt("action", dataBundle.getInt("action"))
                    .putString("more_data", dataBundle.getString("more_data"))
                    .build();
        } catch (Throwable ignored) {
            return null;
        }
    }
}
