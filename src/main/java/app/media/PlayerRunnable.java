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
        final PlayerActivity this$0 = this.activity;
        switch (action) {
            case 0: {
                final int marker = PlayerActivity.STATIC_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.hideControls();
                break;
            }
            case 2:
                this$0.seekFeedback.setVisibility(View.GONE);
                break;
            default: {
                final int marker = PlayerActivity.STATIC_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Both are cleared together so the next run of taps starts counting and
                // accumulating from zero.
                this$0.seekTapCount = 0;
                this$0.seekAmount = 0;
                break;
            }
        }
    }
}
