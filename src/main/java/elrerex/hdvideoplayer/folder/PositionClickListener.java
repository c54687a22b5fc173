/*
 * Opens MainActivity's popup menu for a row, passing the folder name of that row's first video and
 * the row position.
 */
package elrerex.hdvideoplayer.folder;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final int position;

    public PositionClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Needs at least one video in the folder, since it reads the folder name from the first
        // video.
        String bucket = adapter.displayedFolders.get(position).getVideos().get(0).getFolderName();
        adapter.mainActivity.showPopupMenu(v, bucket, position);
    }
}
