/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.base.b;

import android.os.Bundle;
import android.os.PersistableBundle;

public class a_2 {
    /** The job's extras as a Bundle. */
    public static Bundle c(PersistableBundle data) {
        Bundle bundle = new Bundle();
        bundle.putAll(data);
        return bundle;
    }
}
