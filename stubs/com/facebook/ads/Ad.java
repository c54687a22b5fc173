// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

/**
 * An ad unit that can be loaded.
 */
public interface Ad {
    void loadAd();
}
