/*
 * Finishes setup once the MediaPlayer has prepared the video. The duration sizes the seek bar and
 * the total-time label. A position stored in the VideoPlayerPrefs preferences under
 * "video_position_" plus the video path then decides whether to ask about resuming. With a usable
 * saved position, playback is paused behind a non-cancelable dialog whose buttons go to
 * ResumeDialogListener or DialogClickListener; otherwise playback starts at once. In both cases
 * the seek bar is refreshed and progressRunnable is posted to the activity's handler.
 */
package app.media;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.plusplay.app.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerActivity activity;

    public PlayerPreparedListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        final PlayerActivity playerActivity = this.activity;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        mediaPlayer.setLooping(false);
        VideoView videoView = playerActivity.videoView;
        if (videoView != null) {
            // The duration in milliseconds becomes the seek bar maximum, so progress values are
            // millisecond positions.
            int duration = videoView.getDuration();
            ProgressBar seekBar = playerActivity.seekBar;
            if (seekBar != null) {
                seekBar.setMax(duration);
                TextView textView = playerActivity.totalTimeText;
                if (textView != null) {
                    textView.setText(PlayerActivity.formatTime(duration));
                    String path = playerActivity.videoPath;
                    // With no videoPath or no stored entry the position stays 0, and playback
                    // starts without a prompt.
                    int savedPosition = 0;
                    if (path != null) {
                        savedPosition = playerActivity.getSharedPreferences("VideoPlayerPrefs", Context.MODE_PRIVATE).getInt("video_position_".concat(path), 0);
                    }
                    // Offer to resume only when the saved position is not within the last five seconds.
                    if (savedPosition > 0 && savedPosition < duration - 5000) {
                        // E.g. with duration 120000, a saved 60000 prompts, while a saved 118000
                        // is not below 115000 and so plays without asking.
                        final String formatTime = PlayerActivity.formatTime(savedPosition);
                        // setCancelable(false) forces a choice, so one of the two button listeners
                        // always decides where playback goes.
                        new AlertDialog.Builder(playerActivity).setTitle("Resume Playback").setMessage("Do you want to resume from where you left off (" + formatTime + ")?").setPositiveButton("Resume", new ResumeDialogListener(playerActivity, savedPosition)).setNegativeButton("Start from Beginning", new DialogClickListener(playerActivity, 1)).setCancelable(false).show();
                        VideoView pausedView = playerActivity.videoView;
                        if (pausedView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("videoView");
                            throw null;
                        }
                        // Paused so the video doesn't run on while the dialog waits for an answer.
                        pausedView.pause();
                        playerActivity.isPlaying = false;
                    } else {
                        mediaPlayer.start();
                        playerActivity.isPlaying = true;
                    }
                    playerActivity.updateSeekBar();
                    playerActivity.handler.post(playerActivity.progressRunnable);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("totalTimeText");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("seekBar");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoView");
        throw null;
    }
}
