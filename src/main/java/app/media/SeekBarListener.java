/*
 * Links the player's seek bar to the VideoView and to the auto-hide timer for the controls: user
 * drags seek the video and update the time label, and holding the bar keeps the controls from
 * hiding.
 */
package app.media;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.plusplay.app.PlayerActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    public SeekBarListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is not from the user, so it never triggers a seek; the progress
        // value goes straight to seekTo as milliseconds.
        if (fromUser) {
            PlayerActivity activity = this.activity;
            VideoView videoView = activity.videoView;
            videoView.seekTo(progress);
            TextView currentTimeText = activity.currentTimeText;
            currentTimeText.setText(PlayerActivity.formatTime(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PlayerActivity activity = this.activity;
        activity.handler.removeCallbacks(activity.hideControlsRunnable);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        PlayerActivity activity = this.activity;
        Handler handler = activity.handler;
        PlayerRunnable hideControlsRunnable = activity.hideControlsRunnable;
        // Removing first leaves a single pending hide, which fires 3 seconds after release.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000L);
    }
}
