/*
 * Closes the player activity on any playback error, whatever the error codes are.
 */
package app.media;

import android.media.MediaPlayer;

import com.plusplay.app.PlayerActivity;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerActivity activity;

    public PlayerErrorListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
