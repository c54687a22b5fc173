// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

import android.content.Context;

/**
 * Records which context started the SDK; it never reaches an ad server.
 */
public final class AudienceNetworkAds {

    /** The context of the last initialize call; null until the app starts the SDK. */
    public static Context initializedWith;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initializedWith = context;
    }
}
