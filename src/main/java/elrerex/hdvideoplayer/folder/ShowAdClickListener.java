/*
 * Handles a click on a folder row. AdMob is tried first, then Facebook, and otherwise the folder
 * opens at once. The ad listeners read adapter and folder from this object.
 */
package elrerex.hdvideoplayer.folder;

import android.view.View;

public class ShowAdClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final FolderItem folder;

    public ShowAdClickListener(FolderAdapter adapter, FolderItem folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    // Shows whichever interstitial is ready; the folder opens once it is closed.
    @Override
    public void onClick(View v) {
        try {
            if (adapter.admobInterstitial != null && adapter.admobInterstitial.isLoaded()) {
                adapter.admobInterstitial.show();
                // Replaces FallbackAdListener, so closing the ad opens this folder.
                adapter.admobInterstitial.setAdListener(new AdClosedListener(this));
            } else if (adapter.fbInterstitial != null && adapter.fbInterstitial.isAdLoaded()) {
                adapter.fbInterstitial.show();
                adapter.fbInterstitial.setAdListener(new AdDismissListener(this));
            } else {
                // Reached when neither ad is loaded, including when the Facebook ad was never
                // created.
                adapter.mainActivity.openFolder(folder, adapter.textColor);
            }
        } catch (Exception ignored) {
        }
    }
}
