package elrerex.hdvideoplayer.folder;

import android.view.MenuItem;
import android.widget.PopupMenu;

import elrerex.hdvideoplayer.MainActivity;

/**
 * Passes a folder popup choice to the activity with the position and file path captured when the
 * popup was built.
 */
public class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int position;
    public final String filePath;

    public FolderMenuListener(MainActivity activity, int position, String filePath) {
        this.activity = activity;
        this.position = position;
        this.filePath = filePath;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onPopupItemClicked(item, position, filePath);
    }
}
