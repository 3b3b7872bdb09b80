/* Stand-in for the Facebook Audience Network SDK (its served build cannot run here): no ad network is reached; every load answers "no fill". */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
