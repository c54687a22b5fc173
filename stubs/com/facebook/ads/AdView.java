// Stand-in for the Meta Audience Network SDK, which is an ad service and not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot that stays empty: loadAd never fills it.
 */
public final class AdView extends FrameLayout implements Ad {

    public final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * No ad server answers, so the slot stays empty.
     */
    @Override
    public void loadAd() {
    }
}
