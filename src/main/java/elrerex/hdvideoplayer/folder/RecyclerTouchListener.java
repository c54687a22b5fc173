/*
 * Forwards each list row's window attach and detach to the static PlaybackController.
 */
package elrerex.hdvideoplayer.folder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import elrerex.hdvideoplayer.R;
import elrerex.hdvideoplayer.VideosListActivty;
import elrerex.hdvideoplayer.playback.PlaybackController;

public class RecyclerTouchListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final VideosListActivty activity;

    public RecyclerTouchListener(VideosListActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        PlaybackController.onChildViewAttached(view);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // The detach call names the list-row player id myVideo_list, while grid rows bind their
        // player under myvideo.
        PlaybackController.onChildViewDetached(view, R.id.myVideo_list);
    }
}
