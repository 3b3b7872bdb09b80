/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.base;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** A JobService whose work is onRunJob; a(params) tells the system that the job is done. */
public abstract class AppnextOperationJobService extends JobService {

    public abstract int onRunJob(JobParameters params);

    @Override
    public boolean onStartJob(JobParameters params) {
        return onRunJob(params) != 0;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    protected void a(JobParameters params) {
        jobFinished(params, false);
    }
}
