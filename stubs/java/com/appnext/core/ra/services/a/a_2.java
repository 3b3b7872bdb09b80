/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core.ra.services.a;

import android.content.Context;

import java.util.List;

/** Schedules recent-apps tasks; b does it on WorkManager. */
public abstract class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    protected abstract boolean ak(String tag);

    protected abstract void a(com.appnext.core.ra.b.a_2 task);

    protected abstract void k(List<com.appnext.core.ra.b.a_2> taskList);

    protected abstract void al(String taskName);
}
