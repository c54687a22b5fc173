// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

/**
 * An ad slot's height in dp; the width follows the container.
 */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
