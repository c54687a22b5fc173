/*
 * Orders videos by full path ignoring case by upper-casing both paths, so "/Movies/a.mp4" sorts
 * before "/Movies/B.mp4"; a null path throws.
 */
package elrerex.hdvideoplayer.folder;

import elrerex.hdvideoplayer.VideosListActivty;

import java.util.Comparator;

public class VideoNameComparator implements Comparator<VideoItem> {
    public final VideosListActivty activity;

    public VideoNameComparator(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public int compare(VideoItem p1, VideoItem p2) {
        return p1.getPath().toUpperCase().compareTo(p2.getPath().toUpperCase());
    }
}
