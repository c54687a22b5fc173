/*
 * Orders videos by just the first character of their path, upper-cased: "b.mp4" sorts after
 * "A.mp4", while paths sharing a first character compare equal.
 */
package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.VideosListActivty;

import java.util.Comparator;

public class VideoLetterComparator implements Comparator<VideoItem> {
    public final VideosListActivty activity;

    public VideoLetterComparator(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VideoItem lhs, VideoItem rhs) {
        return String.valueOf(lhs.getPath().charAt(0)).toUpperCase()
                .compareTo(String.valueOf(rhs.getPath().charAt(0)).toUpperCase());
    }
}
