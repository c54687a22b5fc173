package elrerex.hdvideoplayer.folder;

import android.view.MenuItem;
import android.widget.PopupMenu;

import elrerex.hdvideoplayer.MainActivity;

/**
 * Passes a folder popup choice to the activity with the position and name captured when the popup
 * was built.
 */
public class FolderMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainActivity activity;
    public final int position;
    public final String name;

    public FolderMenuListener(MainActivity activity, int position, String name) {
        this.activity = activity;
        this.position = position;
        this.name = name;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onPopupItemClicked(item, position, name);
    }
}
