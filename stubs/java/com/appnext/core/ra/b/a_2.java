/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core.ra.b;

import android.os.Bundle;

import com.appnext.core.ra.services.a_2.a_3;

/** A recent-apps task: its action, data, frequency (bL, 0 for once) and initial delay (bM), in ms. */
public class a_2 {
    private final a_3 action;
    private final String moreData;
    private final long frequency;
    private final long initialDelay;

    public a_2(a_3 action, String moreData, long frequency, long initialDelay) {
        this.action = action;
        this.moreData = moreData;
        this.frequency = frequency;
        this.initialDelay = initialDelay;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action.ordinal());
        bundle.putString("more_data", moreData);
        return bundle;
    }

    public a_3 bJ() {
        return action;
    }

    public long bL() {
        return frequency;
    }

    public long bM() {
        return initialDelay;
    }
}
