/* Stand-in for the Facebook Audience Network SDK (its served build cannot run here): no ad network is reached; every load answers "no fill". */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
