/* Stand-in for the Appnext SDK (not served here): no ad network is reached; every load answers "no fill". */
package com.appnext.core;

public class AppnextError {
    public static final String NO_ADS = "No Ads";

    public AppnextError(String errorMessage) {
    }
}
