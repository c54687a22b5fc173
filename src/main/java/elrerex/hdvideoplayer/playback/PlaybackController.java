package elrerex.hdvideoplayer.playback;

import android.view.View;

import cn.jzvd.Jzvd;

/**
 * Controls the one player that plays at a time (Jzvd.CURRENT_JZVD) for the videos screen.
 */
public final class PlaybackController {

    private PlaybackController() {
    }

    /**
     * Takes the playing video out of its full or small screen; false when there was none.
     */
    public static boolean closePlayer() {
        return Jzvd.backPress();
    }

    /**
     * Pauses a playing video; one that is still preparing, or done, is released.
     */
    public static void pausePlayer() {
        Jzvd.goOnPlayOnPause();
    }

    public static void stopPlayer() {
        Jzvd.releaseAllVideos();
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
        Jzvd player = view.findViewById(playerId);
        if (player != null && player == Jzvd.CURRENT_JZVD && player.screen != Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.releaseAllVideos();
        }
    }
}
