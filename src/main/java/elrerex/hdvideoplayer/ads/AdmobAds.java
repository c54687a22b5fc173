/*
 * Builds and starts AdMob ads for three placements. createInterstitial returns an interstitial
 * that is already loading, for the caller to wire up and show. loadBanner and loadNativeAd both go
 * through loadInto, which creates an AdView of the given size and unit, adds it to the caller's
 * container and then requests an ad. Nothing is cached, so every call makes a new view.
 */
package elrerex.hdvideoplayer.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's AdMob placements: an interstitial, a banner and a larger ad in a list slot.
 */
public final class AdmobAds {

    /**
     * The unit ids passed to setAdUnitId; every request of one kind uses the same unit string.
     */
    public static final String INTERSTITIAL_UNIT = "interstitial";
    public static final String BANNER_UNIT = "banner";
    public static final String NATIVE_UNIT = "native";

    private AdmobAds() {
    }

    /**
     * Starts loading an interstitial; the caller sets its listener and shows it once loaded.
     */
    public static InterstitialAd createInterstitial(Context context) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(INTERSTITIAL_UNIT);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    public static void loadBanner(Context context, LinearLayout container) {
        loadInto(context, container, AdSize.BANNER, BANNER_UNIT);
    }

    public static void loadNativeAd(Context context, LinearLayout container) {
        loadInto(context, container, AdSize.MEDIUM_RECTANGLE, NATIVE_UNIT);
    }

    private static void loadInto(Context context, LinearLayout container, AdSize size, String unit) {
        AdView adView = new AdView(context);
        adView.setAdSize(size);
        adView.setAdUnitId(unit);
        // The view is attached before loadAd, so the slot holds an AdView even if no ad ever fills
        // it. Each call adds one more view to the container.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
