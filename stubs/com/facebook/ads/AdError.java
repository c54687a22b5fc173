// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

/**
 * Why a load failed.
 */
public final class AdError {

    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
