/*
 * An inline JzvdStd player that carries on through a folder's videos. setPlaylist stores the list,
 * the current index and the single-video flag. When the base player reports a finished video,
 * onAutoCompletion advances the index, then sets up and starts the next path in the same screen
 * mode. Playback simply stops when single-video is on, the list is null or the last item has
 * played.
 */
package elrerex.hdvideoplayer.newDemoVideo.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.io.File;
import java.util.ArrayList;

import cn.jzvd.JzvdStd;
import elrerex.hdvideoplayer.VideosListActivty;
import elrerex.hdvideoplayer.folder.VideoItem;

/**
 * A row's inline player. It knows the folder's list, so when a video ends it goes on to the
 * next one, unless single-video playback is on.
 */
public class VideoStanderd extends JzvdStd {

    public ArrayList<VideoItem> playlist;
    public int playlistPosition;
    public boolean singleVideo;

    public VideoStanderd(Context context) {
        super(context);
    }

    public VideoStanderd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the list, the position of the video about to play in it, and the single-video flag.
     */
    public void setPlaylist(VideoItem item, ArrayList<VideoItem> list, int position, boolean singleVideo,
                            File file, int index, Activity hostActivity, VideosListActivty videosActivity) {
        this.playlist = list;
        this.playlistPosition = position;
        this.singleVideo = singleVideo;
    }

    /**
     * Readies the next startVideo to play as soon as the video is prepared.
     */
    public void prepareVideo() {
        preloading = false;
    }

    @Override
    public void onAutoCompletion() {
        // The base class finishes its own completion handling before the next video is set up.
        super.onAutoCompletion();
        // Example: with three videos at position 1, 1 + 1 < 3 holds and index 2 plays; at position
        // 2, 3 < 3 fails and nothing more starts.
        if (!singleVideo && playlist != null && playlistPosition + 1 < playlist.size()) {
            playlistPosition++;
            String path = playlist.get(playlistPosition).getPath();
            // The title is the file name taken from the path, and passing screen keeps the
            // player's current mode.
            setUp(path, new File(path).getName(), screen);
            startVideo();
        }
    }
}
