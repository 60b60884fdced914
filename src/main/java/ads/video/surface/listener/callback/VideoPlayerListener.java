/*
 * Receives animation updates from a VideoPlayer, each with a tag, a duration and an isTest flag.
 */
package ads.video.surface.listener.callback;

import ads.video.Animation.surface.player.VideoPlayer;

public interface VideoPlayerListener {

    /**
     * Passes the player itself, so one listener can serve several players and tell them apart.
     */
    void onAnimationUpdate(VideoPlayer player, String tag, int duration, boolean isTest);
}
