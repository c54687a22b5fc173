package elrerex.hdvideoplayer.folder;

import android.view.MenuItem;
import android.widget.PopupMenu;

import elrerex.hdvideoplayer.VideosListActivty;

import java.io.File;
import java.util.ArrayList;

/**
 * Passes a popup menu choice to the activity, together with the row's position, file, item,
 * holder, list and single-video flag captured when the popup was built.
 */
public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideosListActivty activity;
    public final int position;
    public final File file;
    public final VideoItem item;
    public final VideoListAdapter.VideoViewHolder holder;
    public final ArrayList<VideoItem> list;
    public final boolean singleVideo;

    public VideoMenuItemListener(VideosListActivty activity, int position, File file,
                                 VideoItem item, VideoListAdapter.VideoViewHolder holder,
                                 ArrayList<VideoItem> list, boolean singleVideo) {
        this.activity = activity;
        this.position = position;
        this.file = file;
        this.item = item;
        this.holder = holder;
        this.list = list;
        this.singleVideo = singleVideo;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The parameter item is the chosen MenuItem and hides the field; this.item is the
        // VideoItem.
        return activity.handleItemClick(item, position, file, this.item, holder, list, singleVideo);
    }
}
