/*
 * Click handler for a video row's options button, holding the row's file, item, position and
 * holder captured at bind time. A click asks the adapter's videos activity to show the row's
 * popup, passing the displayed list and single-video flag as they are at click time.
 */
package elrerex.hdvideoplayer.folder;

import android.view.View;

import java.io.File;

public class ItemMenuClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final File file;
    public final VideoItem item;
    public final int position;
    public final VideoListAdapter.VideoViewHolder holder;

    public ItemMenuClickListener(VideoListAdapter adapter, File file, VideoItem item, int position,
                                 VideoListAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.videosActivity.showItemPopup(v, file, item, position, holder, adapter.displayedVideos, adapter.singleVideo);
    }
}
