/*
 * Handles the Resume button of the prompt built in PlayerPreparedListener. It seeks the video to
 * the stored millisecond position, starts it, marks the activity as playing and refreshes the seek
 * bar, then dismisses the dialog. videoView must be non-null at both reads or the method ends in a
 * throw.
 */
package app.media;

import android.content.DialogInterface;
import android.widget.VideoView;

import com.plusplay.app.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResumeDialogListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    /**
     * Milliseconds to seek to; PlayerPreparedListener passes only values above 0 that lie more
     * than 5000 ms before the end.
     */
    public final int seekPosition;

    public ResumeDialogListener(PlayerActivity activity, int seekPosition) {
        this.activity = activity;
        this.seekPosition = seekPosition;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerActivity playerActivity = this.activity;
        int position = this.seekPosition;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        VideoView videoView = playerActivity.videoView;
        if (videoView != null) {
            // Seeking before start makes playback begin at the saved point rather than at the
            // prepared start.
            videoView.seekTo(position);
            VideoView resumedView = playerActivity.videoView;
            if (resumedView != null) {
                resumedView.start();
                playerActivity.isPlaying = true;
                playerActivity.updateSeekBar();
                dialogInterface.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("videoView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoView");
        throw null;
    }
}
