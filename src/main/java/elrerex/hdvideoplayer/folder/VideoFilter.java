package elrerex.hdvideoplayer.folder;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Narrows the adapter's videos to those whose path contains the query.
 */
public class VideoFilter extends Filter {
    public final VideoListAdapter adapter;

    public VideoFilter(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        String query = charSequence.toString();
        // An empty query restores allVideos itself, not a copy. The shown list is left alone here,
        // off the UI thread; publishResults swaps it in.
        FilterResults filterResults = new FilterResults();
        filterResults.values = query.isEmpty() ? adapter.allVideos : filterList(query);
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // android.widget.Filter calls this on the UI thread, so the list swap and refresh happen
        // there.
        adapter.displayedVideos = (ArrayList<VideoItem>) filterResults.values;
        adapter.notifyDataSetChanged();
    }

    // -------------------- Helper Methods --------------------

    private ArrayList<VideoItem> filterList(String query) {
        // Paths and query are lowercased before matching, so "CLIP" matches "/Movies/Clip.mp4".
        ArrayList<VideoItem> filtered = new ArrayList<>();
        for (VideoItem video : adapter.allVideos) {
            if (video.getPath().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(video);
            }
        }
        return filtered;
    }
}
