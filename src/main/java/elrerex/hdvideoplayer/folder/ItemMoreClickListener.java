/*
 * Click handler for a video row's container: it starts inline playback of the row's video through
 * the adapter's playVideo. It passes the holder, item, file and position captured at bind time,
 * and reads the displayed list and single-video flag at click time.
 */
package elrerex.hdvideoplayer.folder;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import java.io.File;

public class ItemMoreClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final VideoListAdapter.VideoViewHolder holder;
    public final VideoItem item;
    public final File file;
    public final int position;

    public ItemMoreClickListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder holder,
                                 VideoItem item, File file, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.file = file;
        this.position = position;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        adapter.playVideo(holder, item, file, adapter.displayedVideos, position, adapter.singleVideo);
    }
}
