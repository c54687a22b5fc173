/*
 * Static hooks for a list's child attach and detach events that tie the one active player to row
 * visibility. Attaching does nothing. Detaching releases all videos only when the detached row's
 * player is the current one and is not in full screen.
 */
package elrerex.hdvideoplayer.playback;

import android.view.View;

import cn.jzvd.Jzvd;

/**
 * Follows the videos screen's rows in and out of view for the one player that plays at a time
 * (Jzvd.CURRENT_JZVD).
 */
public final class PlaybackController {

    private PlaybackController() {
    }

    /**
     * A row coming into view needs nothing: its player is set up again when the row is bound.
     */
    public static void onChildViewAttached(View view) {
    }

    /**
     * Releases the current player when its row scrolls out of view, unless it plays full screen.
     */
    public static void onChildViewDetached(View view, int playerId) {
        // playerId is the player view's id within the row; a row without such a view gives null
        // and is ignored.
        Jzvd player = view.findViewById(playerId);
        // The check compares identity with the current player, so a row whose player is idle never
        // stops another row's video.
        if (player != null && player == Jzvd.CURRENT_JZVD && player.screen != Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.releaseAllVideos();
        }
    }
}
