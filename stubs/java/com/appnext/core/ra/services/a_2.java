/* Stand-in for Appnext SDK internals (not served here): the plainest form that runs the recent-apps services. */
package com.appnext.core.ra.services;

public final class a_2 {
    /** The recent-apps actions; an intent or job names one by its index. */
    public enum a_3 {
        COLLECT, SEND
    }
}
