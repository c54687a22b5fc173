// Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad slot's size in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
