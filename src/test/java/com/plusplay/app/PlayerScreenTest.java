/*
 * Robolectric tests of the player screen. start() builds the intent the way the main screen does,
 * with a playlist under /videos, and keeps the controller so tests can drive the lifecycle.
 * prepare() sets the duration and calls the activity's prepared listener, as the platform would
 * once the file opens. touch() and its tap helpers dispatch raw MotionEvents to the touch layer,
 * and idle() advances the main looper clock so timed hides and periodic updates run. Resume
 * positions are read back from the "VideoPlayerPrefs" preferences under keys "video_position_"
 * plus the path.
 */
package com.plusplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import app.media.VideoFile;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * Kept so that playsAndOffersToResumeWhereTheVideoWasLeft can pause, stop and destroy the
     * first activity, which saves its position.
     */
    private ActivityController<PlayerActivity> controller;

    /** Opens the player as the main screen does: the video at index of a folder's playlist. */
    private PlayerActivity start(int index, String... names) {
        ArrayList<VideoFile> playlist = new ArrayList<>();
        for (String name : names) {
            // Each video is named after the argument and given the path "/videos/" plus that name,
            // the fixed 120000L, the folder "/videos" and null.
            playlist.add(new VideoFile(name, "/videos/" + name, 120000L, "/videos", null));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_PATH", playlist.get(index).path).putParcelableArrayListExtra("PLAYLIST", playlist)
                .putExtra("VIDEO_INDEX", index);
        // setup() takes the activity through create, start and resume, so the video path has
        // already been handed to the VideoView when this returns.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        return controller.get();
    }

    /** The video is ready: what the platform's player reports once it has opened the file. */
    static void prepare(PlayerActivity activity) {
        ShadowVideoView video = shadowOf(activity.videoView);
        // A duration of 120000 ms is what the seek bar maximum and the "02:00" total time are
        // expected to show.
        video.setDuration(120000);
        // Media info is registered for the data source "video" before the player below uses it, so
        // the shadow player can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(120000, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource("video");
            player.prepare();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The listener is the one the activity set on its VideoView during setup. Calling it
        // stands for the platform reporting that the video is ready.
        video.getOnPreparedListener().onPrepared(player);
    }

    private static SharedPreferences positions() {
        // Mode 0 is Context.MODE_PRIVATE. This is the same preferences file the activity writes,
        // so tests can seed or inspect saved positions.
        return RuntimeEnvironment.getApplication().getSharedPreferences("VideoPlayerPrefs", 0);
    }

    private static void idle(long milliseconds) {
        // Advances the looper clock by the given time and runs every task that falls due,
        // including posted hide and refresh callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    private static void touch(PlayerActivity activity, int action, float x, long downTime, long eventTime) {
        // metaState is 0 and y is fixed at 200. Only x and the times vary between gestures.
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, 200f, 0);
        // The event goes to the touch layer, not the VideoView, because the gestures are handled
        // there. Recycling it afterwards returns it to the MotionEvent pool.
        activity.findViewById(R.id.touchLayer).dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Two 50 ms taps at the same x, with their downs 150 ms apart, well inside the 300 ms platform
     * double-tap timeout. The 1000 ms idle afterwards lets any delayed feedback run before the
     * caller asserts.
     */
    private static void doubleTap(PlayerActivity activity, float x) {
        long now = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, x, now, now);
        touch(activity, MotionEvent.ACTION_UP, x, now, now + 50);
        touch(activity, MotionEvent.ACTION_DOWN, x, now + 150, now + 150);
        touch(activity, MotionEvent.ACTION_UP, x, now + 150, now + 200);
        idle(1000);
    }

    private static void singleTap(PlayerActivity activity) {
        long now = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, 150f, now, now);
        touch(activity, MotionEvent.ACTION_UP, 150f, now, now + 50);
        // 400 ms is longer than the double-tap timeout, so the tap is no longer held as the
        // possible first half of a double tap.
        idle(400);
    }

    @Test
    public void playsAndOffersToResumeWhereTheVideoWasLeft() {
        PlayerActivity activity = start(0, "a.mp4", "b.mp4");
        assertEquals("/videos/a.mp4", shadowOf(activity.videoView).getVideoPath());
        prepare(activity);
        assertEquals(120000, activity.seekBar.getMax());
        assertEquals("02:00", activity.totalTimeText.getText().toString());
        assertTrue(activity.isPlaying);
        // A video with no saved position starts without asking to resume.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.videoView.seekTo(60000);
        // Tearing the activity down must save the current position of 60000 under the key for this
        // path.
        controller.pause().stop().destroy();
        assertEquals(60000, positions().getInt("video_position_/videos/a.mp4", 0));

        activity = start(0, "a.mp4", "b.mp4");
        prepare(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to resume from where you left off (01:00)?", shadowOf(dialog).getMessage().toString());
        // Playback waits until the user answers the dialog.
        assertFalse(activity.isPlaying);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the tasks already posted, so the seek and the start of playback take effect
        // before the checks.
        idle(0);
        assertEquals(60000, activity.videoView.getCurrentPosition());
        assertTrue(activity.isPlaying);

        // The third start still finds the saved 60000 and asks again. The negative answer plays
        // from 0.
        activity = start(0, "a.mp4", "b.mp4");
        prepare(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(0, activity.videoView.getCurrentPosition());
        assertTrue(activity.isPlaying);
    }

    @Test
    public void noResumeWithinTheLastFiveSeconds() {
        // 115000 of 120000 leaves exactly 5000 ms. The test expects no dialog at that point, so a
        // resume is offered only when more than 5 seconds remain.
        positions().edit().putInt("video_position_/videos/a.mp4", 115000).apply();
        PlayerActivity activity = start(0, "a.mp4");
        prepare(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isPlaying);
    }

    @Test
    public void theNextVideoPlaysAndTheLastOneClosesTheScreen() {
        positions().edit().putInt("video_position_/videos/a.mp4", 60000).apply();
        PlayerActivity activity = start(0, "a.mp4", "b.mp4");
        // Completion is simulated without prepare(). The player must move to index 1, load b.mp4
        // and delete a.mp4's saved position.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(1, activity.currentIndex);
        assertEquals("/videos/b.mp4", shadowOf(activity.videoView).getVideoPath());
        assertFalse(positions().contains("video_position_/videos/a.mp4"));
        assertFalse(activity.isFinishing());
        // Completing the last video in the playlist finishes the screen.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());

        activity = start(0, "a.mp4", "b.mp4");
        // An error reported by the player also finishes the screen, even when there is a next
        // video.
        shadowOf(activity.videoView).getOnErrorListener().onError(null, 1, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void controlsWorkAndHideThemselves() {
        PlayerActivity activity = start(0, "a.mp4");
        prepare(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPause).getVisibility());
        activity.findViewById(R.id.btnPause).performClick();
        assertFalse(activity.isPlaying);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnPause).getVisibility());
        activity.findViewById(R.id.btnPlay).performClick();
        assertTrue(activity.isPlaying);

        activity.videoView.seekTo(30000);
        // Each forward press adds 10000 ms. The two presses go from 30000 to 50000, and their
        // feedback adds up to "+20s (2x)".
        activity.findViewById(R.id.btnForward).performClick();
        activity.findViewById(R.id.btnForward).performClick();
        assertEquals(50000, activity.videoView.getCurrentPosition());
        assertEquals("+20s (2x)", activity.seekFeedback.getText().toString());
        activity.findViewById(R.id.btnRewind).performClick();
        assertEquals(40000, activity.videoView.getCurrentPosition());
        // 250 ms is enough for the periodic refresh to update the time text and the seek bar.
        idle(250);
        assertEquals("00:40", activity.currentTimeText.getText().toString());
        assertEquals(40000, activity.seekBar.getProgress());

        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(View.VISIBLE, activity.settingsDropdown.getVisibility());
        // After 3000 ms without input, both the settings dropdown and the controls overlay are
        // hidden.
        idle(3000);
        assertEquals(View.GONE, activity.settingsDropdown.getVisibility());
        assertEquals(View.GONE, activity.controlsOverlay.getVisibility());
        activity.controlsOverlay.performClick();
        assertEquals(View.VISIBLE, activity.controlsOverlay.getVisibility());

        SeekBar seekBar = activity.seekBar;
        // setProgress from code reports fromUser as false, so it must not seek. Only the listener
        // call with true moves playback to 90000.
        seekBar.setProgress(90000);
        assertEquals(40000, activity.videoView.getCurrentPosition());
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 90000, true);
        assertEquals(90000, activity.videoView.getCurrentPosition());
        assertEquals("01:30", activity.currentTimeText.getText().toString());

        activity.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.findViewById(R.id.btnRotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doubleTapThirdsSeekOrToggle() {
        PlayerActivity activity = start(0, "a.mp4");
        prepare(activity);
        // Taps at 10% and 90% of the view width fall in the outer thirds, and the tap at 50% falls
        // in the middle.
        int width = activity.videoView.getWidth();
        activity.videoView.seekTo(60000);
        doubleTap(activity, width * 0.1f);
        // A left-third double tap goes back 10000 ms and a right-third one goes forward 10000 ms.
        // A middle double tap pauses without moving.
        assertEquals(50000, activity.videoView.getCurrentPosition());
        doubleTap(activity, width * 0.9f);
        assertEquals(60000, activity.videoView.getCurrentPosition());
        assertTrue(activity.isPlaying);
        doubleTap(activity, width * 0.5f);
        assertFalse(activity.isPlaying);
        assertEquals(60000, activity.videoView.getCurrentPosition());
    }

    @Test
    public void swipeSeeksTenSecondsPerHundredPixelsAndRestartsOnAFlip() {
        PlayerActivity activity = start(0, "a.mp4");
        prepare(activity);
        activity.videoView.seekTo(60000);
        // All moves share this down time. x is measured from the down at 10.
        long now = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, 10f, now, now);
        touch(activity, MotionEvent.ACTION_MOVE, 70f, now, now + 20);
        // 60 px seeks nothing. At 220 px the seek is +20000 to 80000, so each full 100 px is worth
        // 10 seconds.
        assertEquals(60000, activity.videoView.getCurrentPosition());
        touch(activity, MotionEvent.ACTION_MOVE, 230f, now, now + 40);
        assertEquals(80000, activity.videoView.getCurrentPosition());
        assertEquals("+20s", activity.seekFeedback.getText().toString());
        touch(activity, MotionEvent.ACTION_MOVE, -100f, now, now + 60);
        // Back to 110 px left of the start, the seek is -10s, applied to 80000 rather than the
        // starting 60000, which gives 70000.
        assertEquals(70000, activity.videoView.getCurrentPosition());
        assertEquals("-10s", activity.seekFeedback.getText().toString());
        touch(activity, MotionEvent.ACTION_UP, -100f, now, now + 80);
        assertFalse(activity.isSwiping);
        // The wait uses the activity's own hide delay, so the test keeps working if that delay
        // changes.
        idle(activity.seekIndicatorHideDelay);
        assertEquals(View.GONE, activity.seekFeedback.getVisibility());
    }

    @Test
    public void singleTapTogglesControlsAndTheLockIgnoresGestures() {
        PlayerActivity activity = start(0, "a.mp4");
        prepare(activity);
        // A single tap hides visible controls, and the next one shows them again.
        singleTap(activity);
        assertEquals(View.GONE, activity.controlsOverlay.getVisibility());
        singleTap(activity);
        assertEquals(View.VISIBLE, activity.controlsOverlay.getVisibility());

        activity.findViewById(R.id.btnLock).performClick();
        assertTrue(activity.isLocked);
        assertEquals(View.GONE, activity.controlsOverlay.getVisibility());
        assertEquals(View.VISIBLE, activity.lockedIndicator.getVisibility());
        activity.videoView.seekTo(60000);
        // While locked, a left-edge double tap neither seeks nor pauses.
        doubleTap(activity, 10f);
        assertEquals(60000, activity.videoView.getCurrentPosition());
        assertTrue(activity.isPlaying);
        // A tap while locked hides the locked indicator but does not bring back the controls.
        singleTap(activity);
        assertEquals(View.GONE, activity.lockedIndicator.getVisibility());
        assertEquals(View.GONE, activity.controlsOverlay.getVisibility());
        singleTap(activity);
        // After one more tap, clicking the indicator unlocks the player and shows the controls
        // again.
        activity.lockedIndicator.performClick();
        assertFalse(activity.isLocked);
        assertEquals(View.VISIBLE, activity.controlsOverlay.getVisibility());
    }

    @Test
    public void formatTimeShowsHoursOnlyFromAnHourOn() {
        // Times are truncated to whole seconds, so 999 ms shows as 00:00. Hours appear only from
        // 3600000 ms on and are not zero-padded: 3661000 is 1 h 1 min 1 s.
        assertEquals("00:00", PlayerActivity.formatTime(999));
        assertEquals("59:59", PlayerActivity.formatTime(3599000));
        assertEquals("1:01:01", PlayerActivity.formatTime(3661000));
    }
}
