// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

/**
 * Ad events; subclasses override the ones they need.
 */
public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError error) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
