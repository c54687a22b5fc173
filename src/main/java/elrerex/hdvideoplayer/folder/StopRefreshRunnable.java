/*
 * Posted by the adapter's stopRefreshDelayed; when run, it redraws all rows and then hides the
 * swipe-refresh spinner.
 */
package elrerex.hdvideoplayer.folder;

public class StopRefreshRunnable implements Runnable {
    public final VideoListAdapter adapter;

    public StopRefreshRunnable(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
        adapter.refreshLayout.setRefreshing(false);
    }
}
