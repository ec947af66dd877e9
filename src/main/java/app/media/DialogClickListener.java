/*
 * Dialog button handler for two screens chosen by action. 0 calls finishAffinity on the
 * MainActivity target, which closes it together with the activities below it in its task that
 * share its affinity. Any other value restarts the PlayerActivity's video from position 0, marks
 * it as playing and dismisses the dialog.
 */
package app.media;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.plusplay.app.MainActivity;
import com.plusplay.app.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Declared as AppCompatActivity and cast to whichever activity the action expects, so a
     * mismatched target and action pair throws ClassCastException.
     */
    public final AppCompatActivity target;

    public DialogClickListener(AppCompatActivity target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int n) {
        switch (action) {
            case 0:
                final Activity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finishAffinity();
                break;
            default:
                final PlayerActivity player = (PlayerActivity) target;
                Intrinsics.checkNotNullParameter(player, "this$0");
                final VideoView videoView = player.videoView;
                // If videoView is null, control falls out of both checks to the
                // uninitialized-property exception below, and the dialog stays open.
                if (videoView != null) {
                    videoView.seekTo(0);
                    final VideoView restartedView = player.videoView;
                    if (restartedView != null) {
                        restartedView.start();
                        // isPlaying is set before updatePlayButton so the button is drawn for the
                        // playing state.
                        player.isPlaying = true;
                        player.updatePlayButton();
                        dialog.dismiss();
                        break;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
        }
    }
}
