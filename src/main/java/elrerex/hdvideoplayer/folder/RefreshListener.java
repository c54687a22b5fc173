/*
 * Swipe-to-refresh handler: a pull only asks the adapter to redraw the list and hide the spinner
 * after 500 ms.
 */
package elrerex.hdvideoplayer.folder;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListAdapter adapter;

    public RefreshListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        adapter.stopRefreshDelayed();
    }
}
