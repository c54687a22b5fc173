// Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in has no ad server, so every load is answered "no fill".
 */
public final class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
