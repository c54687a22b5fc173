/*
 * When the user swipes to refresh the folder list, this re-runs MainActivity.initTheme.
 */
package elrerex.hdvideoplayer.folder;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    public final FolderAdapter adapter;

    public RefreshListener2(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh() {
        adapter.mainActivity.initTheme();
    }
}
