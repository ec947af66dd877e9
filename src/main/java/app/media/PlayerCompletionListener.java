/*
 * Reacts to the end of a video by first notifying PlayerActivity, then either playing the next
 * playlist entry or finishing the activity, using the activity's shared playlist and currentIndex
 * fields.
 */
package app.media;

import android.media.MediaPlayer;

import com.plusplay.app.PlayerActivity;

import java.util.ArrayList;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayerActivity activity;

    public PlayerCompletionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        PlayerActivity activity = this.activity;
        activity.onPlaybackCompleted();
        ArrayList playlist = activity.playlist;
        // With three entries, index 1 advances to 2, while index 2 or a null playlist finishes the
        // activity.
        if (playlist != null && activity.currentIndex < playlist.size() - 1) {
            ArrayList currentPlaylist = activity.playlist;
            if (currentPlaylist != null && activity.currentIndex < currentPlaylist.size() - 1) {
                activity.playVideoAt(++activity.currentIndex);
            }
        } else {
            activity.finish();
        }
    }
}
