/*
 * The player screen: plays VIDEO_PATH and then the rest of PLAYLIST from VIDEO_INDEX, with
 * controls that hide themselves, touch gestures (PlayerGestureListener), a lock, resume from the
 * position saved when the screen was left, and SRT subtitles loaded from the video's folder or
 * picked as a document.
 */
package com.plusplay.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.media.PlayerClickListener;
import app.media.PlayerCompletionListener;
import app.media.PlayerErrorListener;
import app.media.PlayerGestureListener;
import app.media.PlayerPreparedListener;
import app.media.PlayerRunnable;
import app.media.SeekBarListener;
import app.media.SeekFeedbackAnimationListener;
import app.media.SubtitleEntry;
import app.media.VideoFile;
import kotlin.io.TextStreamsKt;

/**
 * Most state is public so the listener classes handed this activity in onCreate can read and
 * change it; every delayed task goes through handler, on the main looper, so they all run on the
 * UI thread and onDestroy can cancel them together.
 */
public class PlayerActivity extends AppCompatActivity {
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView subtitleText;
    public View settingsDropdown;
    public View controlsOverlay;
    public View lockedIndicator;
    public TextView seekFeedback;
    private View playButton;
    private View pauseButton;

    public String videoPath;
    public ArrayList playlist;
    public int currentIndex;
    public boolean isPlaying;
    public boolean isLocked;
    public boolean isSwiping;
    public int swipeSeekOffset;
    public int swipeDirection;
    /**
     * seekTapCount and seekAmount hold the running count and the summed offset in ms of the
     * current row of feedback seeks; seekBy adds to both.
     */
    public int seekTapCount;
    public int seekAmount;
    public long seekIndicatorHideDelay = 1000L;
    public ArrayList subtitles;
    public int subtitleIndex;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 250 ms once started, keeping the seek bar, time label and cue in step;
     * playVideoAt removes it so a previous video's loop stops, and onDestroy clears it along with
     * all other callbacks.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
            showCueAt(videoView.getCurrentPosition());
            handler.postDelayed(this, 250L);
        }
    };
    public final PlayerRunnable hideControlsRunnable = new PlayerRunnable(this, 0);
    public final Runnable hideDropdownRunnable = () -> settingsDropdown.setVisibility(View.GONE);
    public final PlayerRunnable hideSeekIndicatorRunnable = new PlayerRunnable(this, 2);
    private final PlayerRunnable resetSeekTapsRunnable = new PlayerRunnable(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.seekBar);
        currentTimeText = findViewById(R.id.currentTimeText);
        totalTimeText = findViewById(R.id.totalTimeText);
        subtitleText = findViewById(R.id.subtitleText);
        settingsDropdown = findViewById(R.id.settingsDropdown);
        controlsOverlay = findViewById(R.id.controlsOverlay);
        lockedIndicator = findViewById(R.id.lockedIndicator);
        seekFeedback = findViewById(R.id.seekFeedback);
        playButton = findViewById(R.id.btnPlay);
        pauseButton = findViewById(R.id.btnPause);

        // Each view's listener gets its index in this array as its action number, so reordering or
        // inserting entries changes the action every later view is wired to.
        int[] buttons = {R.id.btnPrevSubtitle, R.id.btnNextSubtitle, R.id.btnRewind, R.id.btnForward, R.id.btnRotate,
                R.id.btnClose, R.id.btnSettings, R.id.btnLoadFromFolder, R.id.controlsOverlay, R.id.btnPickFile,
                R.id.btnPlay, R.id.btnPause};
        for (int action = 0; action < buttons.length; action++) {
            findViewById(buttons[action]).setOnClickListener(new PlayerClickListener(this, action));
        }
        // Locking goes through hideControls so the pending auto-hide is also cancelled, and only
        // lockedIndicator stays to take the unlocking tap.
        findViewById(R.id.btnLock).setOnClickListener(v -> {
            isLocked = true;
            hideControls();
            lockedIndicator.setVisibility(View.VISIBLE);
        });
        lockedIndicator.setOnClickListener(v -> {
            isLocked = false;
            lockedIndicator.setVisibility(View.GONE);
            showControls();
        });
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        GestureDetector gestures = new GestureDetector(this, new PlayerGestureListener(this));
        // Returning true claims every event, so the gesture detector sees whole touch sequences,
        // from down through move to up.
        findViewById(R.id.touchLayer).setOnTouchListener((v, event) -> {
            gestures.onTouchEvent(event);
            // A swipe that ends without a fling ends here.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                isSwiping = false;
            }
            return true;
        });
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));

        Intent intent = getIntent();
        videoPath = intent.getStringExtra("VIDEO_PATH");
        playlist = intent.getParcelableArrayListExtra("PLAYLIST");
        currentIndex = intent.getIntExtra("VIDEO_INDEX", 0);
        // Without a playlist, or with VIDEO_INDEX outside it, only VIDEO_PATH is loaded and
        // playlist may stay null.
        if (playlist != null && currentIndex >= 0 && currentIndex < playlist.size()) {
            playVideoAt(currentIndex);
        } else {
            videoView.setVideoPath(videoPath);
        }
        updatePlayButton();
        showControls();
    }

    @Override
    protected void onPause() {
        super.onPause();
        int position = videoView.getCurrentPosition();
        // The position is stored under "video_position_" plus the path, and only when above 0, so
        // leaving at the very start keeps any earlier saved position.
        if (videoPath != null && position > 0) {
            getSharedPreferences("VideoPlayerPrefs", MODE_PRIVATE).edit().putInt("video_position_" + videoPath, position).apply();
        }
        // Pausing through togglePlayback keeps isPlaying and the play/pause buttons in step with
        // the video.
        if (isPlaying) {
            togglePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Plays the playlist's entry at index; its subtitles and prompt come once it is prepared. */
    public final void playVideoAt(int index) {
        // The caller keeps index within playlist; subtitles become null so showCueAt shows nothing
        // from the old file until new cues are set.
        currentIndex = index;
        videoPath = ((VideoFile) playlist.get(index)).path;
        handler.removeCallbacks(progressRunnable);
        subtitles = null;
        subtitleIndex = 0;
        subtitleText.setVisibility(View.GONE);
        videoView.setVideoPath(videoPath);
    }

    /** The video ran to its end: its saved position is forgotten. */
    public final void onPlaybackCompleted() {
        isPlaying = false;
        updatePlayButton();
        if (videoPath != null) {
            // Removes the same key that onPause writes, so a finished video starts from the
            // beginning next time.
            getSharedPreferences("VideoPlayerPrefs", MODE_PRIVATE).edit().remove("video_position_" + videoPath).apply();
        }
        videoView.stopPlayback();
    }

    public final void togglePlayback() {
        if (isPlaying) {
            videoView.pause();
        } else {
            videoView.start();
        }
        // The flag is flipped after the call, so togglePlayback alternates only as long as nothing
        // else starts or pauses the view without updating isPlaying.
        isPlaying = !isPlaying;
        updatePlayButton();
    }

    public final void updatePlayButton() {
        playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        pauseButton.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
    }

    /** Shows where playback is, on the seek bar and the time label, and whether it plays. */
    public final void updateSeekBar() {
        int position = videoView.getCurrentPosition();
        seekBar.setProgress(position);
        currentTimeText.setText(formatTime(position));
        // The progress loop calls this every tick, so the play/pause buttons also follow isPlaying
        // that often.
        updatePlayButton();
    }

    /**
     * Moves the video by offset ms, within its length. With feedback (taps and buttons) the taps
     * in a row add up in seekFeedback, which fades out; a second without taps starts a new row.
     */
    public final void seekBy(int offset, boolean feedback) {
        // Clamped to 0 and the duration: at 5000 ms, -10000 lands on 0; at 55000 of 60000 ms,
        // +10000 lands on 60000.
        int position = Math.max(0, Math.min(videoView.getCurrentPosition() + offset, videoView.getDuration()));
        videoView.seekTo(position);
        updateSeekBar();
        if (feedback) {
            seekTapCount++;
            // seekAmount sums the requested offsets, not the clamped moves, so the label can show
            // more than the video actually moved.
            seekAmount += offset;
            // %+d always prints the sign and the division truncates to whole seconds: two +10000
            // taps show "+20s (2x)", and -1500 shows "-1s (1x)".
            seekFeedback.setText(String.format(Locale.US, "%+ds (%dx)", seekAmount / 1000, seekTapCount));
            seekFeedback.setVisibility(View.VISIBLE);
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(800L);
            fade.setAnimationListener(new SeekFeedbackAnimationListener(this));
            seekFeedback.startAnimation(fade);
            // Removing before posting restarts the one-second window at every tap, so a fast row
            // keeps counting up.
            handler.removeCallbacks(resetSeekTapsRunnable);
            handler.postDelayed(resetSeekTapsRunnable, 1000L);
        }
    }

    /** Shows the whole offset of the swipe under way. */
    public final void updateSeekIndicator(int offset) {
        // Stops any fade started by seekBy so the swipe's offset stays fully visible while it
        // changes.
        seekFeedback.clearAnimation();
        seekFeedback.setText(String.format(Locale.US, "%+ds", offset / 1000));
        seekFeedback.setVisibility(View.VISIBLE);
    }

    public final void showControls() {
        controlsOverlay.setVisibility(View.VISIBLE);
        // Removing the pending hide first keeps only one scheduled, so each call gives a fresh 3
        // seconds.
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, 3000L);
    }

    public final void hideControls() {
        controlsOverlay.setVisibility(View.GONE);
        handler.removeCallbacks(hideControlsRunnable);
    }

    public final void toggleControls() {
        if (controlsOverlay.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showControls();
        }
    }

    /** Moves the video to the cue at index and shows it. */
    public final void showSubtitle(int index) {
        // index must be within subtitles; the jump uses the cue's start time, narrowed from long
        // to int.
        SubtitleEntry cue = (SubtitleEntry) subtitles.get(index);
        videoView.seekTo((int) cue.startTime);
        updateSeekBar();
        subtitleText.setText(cue.text);
        subtitleText.setVisibility(View.VISIBLE);
    }

    /** Shows the cue whose span holds position, and nothing between cues. */
    private void showCueAt(int position) {
        if (subtitles == null) {
            return;
        }
        // A linear scan with both ends inclusive; where cues overlap, the first in list order
        // wins, and its index is kept in subtitleIndex.
        for (int i = 0; i < subtitles.size(); i++) {
            SubtitleEntry cue = (SubtitleEntry) subtitles.get(i);
            if (position >= cue.startTime && position <= cue.endTime) {
                subtitleIndex = i;
                subtitleText.setText(cue.text);
                return;
            }
        }
        // Between cues the text is emptied but the view keeps its visibility.
        subtitleText.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of request 100 that came back OK with a document URI is read; anything
        // else leaves the current subtitles.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try (InputStream input = getContentResolver().openInputStream(data.getData())) {
            // Malformed timing makes parseSrt throw, and that failure lands in the dialog below
            // along with read errors; an empty result still replaces the old cues.
            ArrayList parsed = parseSrt(TextStreamsKt.readText(new InputStreamReader(input, StandardCharsets.UTF_8)));
            subtitles = parsed;
            if (!parsed.isEmpty()) {
                subtitleText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle("Error").setMessage("Failed to load subtitle file: " + e.getMessage())
                    .setPositiveButton("OK", null).show();
        }
    }

    /** m:ss style, as "mm:ss" or, from an hour on, "h:mm:ss". */
    public static String formatTime(int milliseconds) {
        // 3725000 ms gives 3725 s, 1 h, 62 % 60 = 2 min and 5 s, shown as "1:02:05"; 65000 ms
        // shows as "01:05".
        int seconds = milliseconds / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds % 60);
    }

    /**
     * The cues of SRT text: blocks parted by blank lines, each a number, a
     * "00:01:02,500 --> 00:01:04,000" line and the cue's lines, joined with a line break.
     * CRLF line ends read the same; a block without a timing line is passed over.
     */
    public static ArrayList parseSrt(String text) {
        ArrayList cues = new ArrayList();
        // Line ends are made uniform before splitting, and the separator allows spaces or tabs on
        // the blank line; empty input yields one empty block with no timing line, so the result is
        // an empty list.
        for (String block : text.replace("\r\n", "\n").replace('\r', '\n').trim().split("\n[ \t]*\n")) {
            String[] lines = block.trim().split("\n");
            int timing = 0;
            // The first line holding "-->" is the timing line; the index number and anything else
            // before it are ignored.
            while (timing < lines.length && !lines[timing].contains("-->")) {
                timing++;
            }
            if (timing == lines.length) {
                continue;
            }
            String[] span = lines[timing].split("-->");
            long start = parseSrtTime(span[0]);
            // Only the first word after the arrow is read, so position settings following the end
            // time don't reach parseSrtTime.
            long end = parseSrtTime(span[1].trim().split("\\s+")[0]);
            // A block with nothing after its timing line gives a cue with empty text.
            String cueText = String.join("\n", Arrays.copyOfRange(lines, timing + 1, lines.length));
            cues.add(new SubtitleEntry(start, end, cueText));
        }
        return cues;
    }

    /** Milliseconds of an SRT time, "hh:mm:ss,mmm". */
    private static long parseSrtTime(String time) {
        // Commas and dots both part seconds from milliseconds: "00:01:02,500" gives
        // ((0*60+1)*60+2)*1000+500 = 62500; fewer than four parts throws.
        String[] parts = time.trim().split("[:,.]");
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000
                + Long.parseLong(parts[3]);
    }
}
