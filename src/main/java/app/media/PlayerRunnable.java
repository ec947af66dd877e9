/*
 * Runnable for PlayerActivity with three actions. 0 hides the player controls, 2 hides the swipe
 * seek indicator. Any other value resets the seek tap count and the accumulated seek amount to 0.
 */
package app.media;

import android.view.View;

import com.plusplay.app.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerRunnable implements Runnable {

    public final int action;
    public final PlayerActivity activity;

    public PlayerRunnable(final PlayerActivity activity, final int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final PlayerActivity activity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.hideControls();
                break;
            }
            case 2:
                activity.seekFeedback.setVisibility(View.GONE);
                break;
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both are cleared together so the next run of taps starts counting and
                // accumulating from zero.
                activity.seekTapCount = 0;
                activity.seekAmount = 0;
                break;
            }
        }
    }
}
