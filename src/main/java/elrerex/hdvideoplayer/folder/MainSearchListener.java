package elrerex.hdvideoplayer.folder;

import android.widget.SearchView;

import elrerex.hdvideoplayer.MainActivity;

/**
 * Filters the main adapter on every text change. Both callbacks return false.
 */
public class MainSearchListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;

    public MainSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // While storage can't be read the folders never loaded, and there is no adapter to filter.
        if (activity.adapter != null) {
            activity.adapter.getFilter().filter(s);
        }
        return false;
    }
}
