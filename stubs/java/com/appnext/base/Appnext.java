/* Stand-in for the Appnext SDK (not served here): no ad network is reached; every load answers "no fill". */
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
