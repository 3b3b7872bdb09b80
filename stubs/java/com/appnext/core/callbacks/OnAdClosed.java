/* Stand-in for the Appnext SDK (not served here): no ad network is reached; every load answers "no fill". */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
