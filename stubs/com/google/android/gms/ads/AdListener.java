// Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

/**
 * Ad events; subclasses override the ones they need.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
