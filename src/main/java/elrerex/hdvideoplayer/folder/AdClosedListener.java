/*
 * Once the AdMob interstitial has been shown, this listener opens the clicked folder in
 * MainActivity after the ad is closed.
 */
package elrerex.hdvideoplayer.folder;

import com.google.android.gms.ads.AdListener;

public class AdClosedListener extends AdListener {

    public final ShowAdClickListener outer;

    public AdClosedListener(ShowAdClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        FolderAdapter adapter = outer.adapter;
        adapter.mainActivity.openFolder(outer.folder, adapter.textColor);
    }
}
