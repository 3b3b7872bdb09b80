/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core;

import android.util.Log;

public class f {
    /** Logs an error that the SDK swallows. */
    public static void c(Throwable t) {
        Log.e("Appnext", "error", t);
    }
}
