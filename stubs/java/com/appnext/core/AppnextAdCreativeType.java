/* Stand-in for the Appnext SDK (not served here): no ad network is reached; every load answers "no fill". */
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC, VIDEO
}
