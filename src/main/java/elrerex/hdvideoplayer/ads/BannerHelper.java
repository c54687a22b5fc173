/*
 * Builds and starts Audience Network ads, in the same shape as AdmobAds. loadFbInterstitial
 * returns an interstitial that is already loading. addBanner and showNativeAd go through loadInto,
 * which passes the placement and size to the AdView constructor, attaches the view and then loads
 * it.
 */
package elrerex.hdvideoplayer.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * The app's Audience Network placements: the fallback interstitial, a banner and a larger ad.
 */
public final class BannerHelper {

    public static final String INTERSTITIAL_PLACEMENT = "interstitial";
    public static final String BANNER_PLACEMENT = "banner";
    public static final String NATIVE_PLACEMENT = "native";

    private BannerHelper() {
    }

    /**
     * Starts loading an interstitial; the caller sets its listener and shows it once loaded.
     */
    public static InterstitialAd loadFbInterstitial(Context context) {
        // The placement id goes into the constructor here, while the AdMob interstitial gets its
        // unit set after construction.
        InterstitialAd ad = new InterstitialAd(context, INTERSTITIAL_PLACEMENT);
        ad.loadAd();
        return ad;
    }

    public static void addBanner(Context context, LinearLayout container) {
        loadInto(context, container, AdSize.BANNER_HEIGHT_50, BANNER_PLACEMENT);
    }

    public static void showNativeAd(Context context, LinearLayout container) {
        loadInto(context, container, AdSize.RECTANGLE_HEIGHT_250, NATIVE_PLACEMENT);
    }

    private static void loadInto(Context context, LinearLayout container, AdSize size, String placement) {
        AdView adView = new AdView(context, placement, size);
        // Attached before loading, so a request that never fills still leaves an empty AdView in
        // the container.
        container.addView(adView);
        adView.loadAd();
    }
}
