package elrerex.hdvideoplayer.compat;

import android.view.MenuItem;
import android.view.View;

/**
 * Reads the action view (such as a SearchView) of an options menu item.
 */
public final class ActionViewHelper {

    private ActionViewHelper() {
    }

    public static View getActionView(MenuItem item) {
        return item.getActionView();
    }
}
