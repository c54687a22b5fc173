/*
 * The Facebook counterpart of AdClosedListener: when the interstitial is dismissed, it opens the
 * clicked folder with the adapter's text color.
 */
package elrerex.hdvideoplayer.folder;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;

public class AdDismissListener extends AbstractAdListener {

    public final ShowAdClickListener outer;

    public AdDismissListener(ShowAdClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        FolderAdapter adapter = outer.adapter;
        adapter.mainActivity.openFolder(outer.folder, adapter.textColor);
    }
}
