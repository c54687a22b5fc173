/*
 * Posted by scheduleRefresh. It re-runs initTheme, then hides the refresh spinner.
 */
package elrerex.hdvideoplayer.folder;

public class RefreshRunnable implements Runnable {

    public final FolderAdapter adapter;

    public RefreshRunnable(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.mainActivity.initTheme();
        adapter.refreshLayout.setRefreshing(false);
    }
}
