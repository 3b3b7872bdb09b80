/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core.ra.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.appnext.core.ra.services.a_2;

import java.util.ArrayList;
import java.util.List;

/** One recent-apps action with its data; bE() runs it. Every run is kept in ran. */
public class c {
    public static final List<String> ran = new ArrayList<>();

    private final a_2.a_3 action;
    private final Bundle data;

    private c(a_2.a_3 action, Bundle data) {
        this.action = action;
        this.data = data;
    }

    public static c a(Context context, a_2.a_3 action, Bundle data) {
        return new c(action, data);
    }

    public void bE() {
        String run = action.name() + ":" + data.getString("more_data");
        Log.i("RecentApps", run);
        synchronized (ran) {
            ran.add(run);
        }
    }
}
