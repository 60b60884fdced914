/*
 * Keeps one looping MediaPlayer for the app behind a lazily created singleton. start builds the
 * player from a raw resource on first use and otherwise restarts a paused one, pause and resume
 * act only on an existing player, and release frees it and clears the field so the next start
 * builds a fresh one. The field is public and no method is synchronized.
 */
package app.main.common.utils.media;

import android.media.MediaPlayer;
import android.util.Log;

import com.ddjs.ddsz.R;

import com.calsalix.ddsz.ProjectApplication;

/**
 * Single shared player that loops the account_music raw resource.
 */
public class MediaPlayerManager {

    public MediaPlayer mediaPlayer;

    public static MediaPlayerManager getInstance() {
        return MediaPlayerManager.InstanceHolder.getInstance();
    }

    public void pause() {
        Log.d("Hand=MediaPlayerManager", "pause: ");
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        Log.d("Hand=MediaPlayerManager", "resume: ");
        // Does nothing after release(), because the player is null until start() runs again.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public void start() {
        Log.d("Hand=MediaPlayerManager", "start: ====1====");
        // When the player exists and is already playing, neither branch runs and only the two log
        // lines are written.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // This early return skips the second log line.
            return;
        } else if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(ProjectApplication.getInstance(), R.raw.account_music);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        Log.d("Hand=MediaPlayerManager", "start: ====2====");
    }

    public void release() {
        Log.d("Hand=MediaPlayerManager", "release: ");
        if (mediaPlayer != null) {
            // Setting the field to null afterwards lets start() build a new player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The instance is created once, when this holder class is first initialized.
     */
    public static class InstanceHolder {
        public static final MediaPlayerManager INSTANCE = new MediaPlayerManager();

        public static MediaPlayerManager getInstance() {
            return INSTANCE;
        }
    }

}
