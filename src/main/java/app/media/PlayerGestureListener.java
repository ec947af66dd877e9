/*
 * Turns touch gestures on the player into playback actions on PlayerActivity: double taps seek or
 * toggle play, horizontal swipes seek in 10-second steps, and single taps show or hide the
 * controls. Swipe progress lives in the activity's isSwiping, swipeSeekOffset and swipeDirection
 * fields, which onScroll updates across calls and onFling clears. While isLocked is set, double
 * taps and scrolls are ignored and a single tap only toggles the locked indicator.
 */
package app.media;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.plusplay.app.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PlayerActivity activity;

    public PlayerGestureListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerActivity activity = this.activity;
        if (activity.isLocked) {
            return false;
        }
        View videoView = activity.videoView;
        int width = videoView.getWidth();
        float x = e.getX();
        float viewWidth = width;
        // Example: a 900 px wide view gives thirds of 300, so x=100 seeks back 10 s, x=700 seeks
        // forward 10 s and x=450 toggles playback.
        float third = viewWidth / 3.0F;
        int offset;
        // Left third seeks back, right third seeks forward, the middle toggles playback
        if (x < third) {
            offset = -10000;
        } else {
            if (!(x > viewWidth - third)) {
                activity.togglePlayback();
                return true;
            }
            offset = 10000;
        }
        activity.seekBy(offset, true);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        PlayerActivity activity = this.activity;
        if (activity.isLocked) {
            return false;
        }
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e2.getY() - e1.getY();
        // Only mostly horizontal drags longer than 50 px count; otherwise returning false leaves
        // the event unconsumed.
        if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 50.0F) {
            // The first qualifying scroll of a swipe resets the accumulated offset and direction,
            // so each new swipe starts from zero.
            if (!activity.isSwiping) {
                activity.isSwiping = true;
                activity.swipeSeekOffset = 0;
                activity.swipeDirection = 0;
            }
            int direction;
            if (deltaX > 0.0F) {
                direction = 1;
            } else {
                direction = -1;
            }
            float distance = Math.abs(deltaX);
            // Every 100 px of horizontal swipe seeks 10 seconds
            int seekOffset = (int) (distance / 100.0F) * 10000 * direction;
            // Offsets are measured from the swipe's start, so only the difference from what was
            // already applied is seeked: going from 20000 to 30000 seeks 10000. If the direction
            // flips, the baseline drops to 0 and the whole new offset is applied, for example
            // -10000 after a right swipe of 20000.
            if (seekOffset != activity.swipeSeekOffset) {
                int lastDirection = activity.swipeDirection;
                if (direction != lastDirection && lastDirection != 0) {
                    activity.swipeSeekOffset = 0;
                }
                int delta = seekOffset - activity.swipeSeekOffset;
                activity.swipeSeekOffset = seekOffset;
                activity.swipeDirection = direction;
                activity.seekBy(delta, false);
                // The indicator shows the total swipe offset, and its hide is re-armed after each
                // step so it stays up for the whole swipe.
                activity.updateSeekIndicator(activity.swipeSeekOffset);
                Handler handler = activity.handler;
                PlayerRunnable hideSeekIndicatorRunnable = activity.hideSeekIndicatorRunnable;
                handler.removeCallbacks(hideSeekIndicatorRunnable);
                handler.postDelayed(hideSeekIndicatorRunnable, activity.seekIndicatorHideDelay);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Clearing isSwiping makes the next horizontal scroll reset the swipe state; returning
        // false leaves the fling unconsumed.
        this.activity.isSwiping = false;
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerActivity activity = this.activity;
        if (activity.isLocked) {
            View lockedIndicator = activity.lockedIndicator;
            lockedIndicator.setVisibility(lockedIndicator.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        } else {
            // An open settings dropdown is closed by the same tap that toggles the controls.
            View settingsDropdown = activity.settingsDropdown;
            if (settingsDropdown.getVisibility() == View.VISIBLE) {
                activity.settingsDropdown.setVisibility(View.GONE);
            }
            View controlsOverlay = activity.controlsOverlay;
            if (controlsOverlay.getVisibility() == View.VISIBLE) {
                activity.hideControls();
            } else {
                activity.showControls();
            }
        }
        return true;
    }
}
