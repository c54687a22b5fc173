package elrerex.hdvideoplayer.folder;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

import elrerex.hdvideoplayer.ads.BannerHelper;

/**
 * AdMob listener installed by the FolderAdapter constructor; a failed AdMob load makes the adapter
 * load fbInterstitial as the fallback ad.
 */
public class FallbackAdListener extends AdListener {

    public final FolderAdapter adapter;
    public final Activity activity;

    public FallbackAdListener(FolderAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    // Loads a Facebook interstitial as a fallback when the AdMob one fails to load.
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // Each failure replaces the previous fbInterstitial, so clicks check only the instance
        // loaded last.
        adapter.fbInterstitial = BannerHelper.loadFbInterstitial(activity);
    }
}
