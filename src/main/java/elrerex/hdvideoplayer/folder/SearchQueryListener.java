/*
 * Search box handler for the videos list: each text change runs the adapter's filter, and submit
 * adds nothing. Both return false, so the SearchView keeps its default handling.
 */
package elrerex.hdvideoplayer.folder;

import android.widget.SearchView;

import elrerex.hdvideoplayer.VideosListActivty;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final VideosListActivty activity;

    public SearchQueryListener(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        activity.recyclerListAdapter.getFilter().filter(s);
        return false;
    }
}
