// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

import android.content.Context;

/**
 * Records that the app started the SDK; it never reaches an ad server.
 */
public final class AudienceNetworkAds {

    /** True once the app has started the SDK. */
    public static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
