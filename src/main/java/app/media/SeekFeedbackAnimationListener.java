/*
 * Hides the activity's seekFeedback view once its animation ends; start and repeat need no action,
 * so the view stays visible for the whole animation.
 */
package app.media;

import android.view.View;
import android.view.animation.Animation;

import com.plusplay.app.PlayerActivity;

public final class SeekFeedbackAnimationListener implements Animation.AnimationListener {
    public final PlayerActivity activity;

    public SeekFeedbackAnimationListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View seekFeedback = this.activity.seekFeedback;
        // GONE rather than INVISIBLE also frees the view's layout space.
        seekFeedback.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
