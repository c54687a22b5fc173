/*
 * Filters the adapter's folders by name. performFiltering builds the matching list, and
 * publishResults swaps it into displayedFolders and redraws.
 */
package elrerex.hdvideoplayer.folder;

import android.widget.Filter;

import java.util.ArrayList;

public class NameFilter extends Filter {

    public final FolderAdapter adapter;

    public NameFilter(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence s) {
        String query = s.toString();
        ArrayList<FolderItem> filtered;
        // An empty query returns the folders list object itself, not a copy.
        if (query.isEmpty()) {
            filtered = adapter.folders;
        } else {
            filtered = new ArrayList<>();
            for (FolderItem folder : adapter.folders) {
                // This is a case-insensitive substring match; for example, "cam" matches "Camera".
                if (folder.getName().toLowerCase().contains(query.toLowerCase())) {
                    filtered.add(folder);
                }
            }
        }
        FilterResults r = new FilterResults();
        // The shown list is left alone here, off the UI thread; publishResults swaps it in.
        r.values = filtered;
        return r;
    }

    @Override
    public void publishResults(CharSequence s, FilterResults r) {
        // performFiltering always stores an ArrayList of FolderItem here, so the cast matches.
        adapter.displayedFolders = (ArrayList<FolderItem>) r.values;
        adapter.notifyDataSetChanged();
    }
}
