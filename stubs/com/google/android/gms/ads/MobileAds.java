// Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Keeps the application id it is started with; it never reaches an ad server.
 */
public final class MobileAds {

    /** The id of the last initialize call; null until the app starts the SDK. */
    public static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
        applicationId = appId;
    }
}
