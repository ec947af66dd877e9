/*
 * Robolectric tests of subtitle loading, parsing and display in the player. start() opens a
 * one-video playlist whose folder is the temporary folder, then readies it with
 * PlayerScreenTest.prepare. The tests either load .srt files through the folder list or the
 * document picker, or assign parseSrt output to subtitles directly. shownAt() seeks and then
 * advances the clock so the periodic update refreshes subtitleText.
 */
package com.plusplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.media.SubtitleEntry;
import app.media.VideoFile;

@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    /**
     * Three cues: 1000–2500 ms "First", 4000–5000 ms "Second" and 7000–8000 ms "Third". Blank
     * lines separate them.
     */
    private static final String SRT = "1\n00:00:01,000 --> 00:00:02,500\nFirst\n\n2\n00:00:04,000 --> 00:00:05,000\nSecond\n\n"
            + "3\n00:00:07,000 --> 00:00:08,000\nThird\n";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * The video's parent folder is where the subtitle search looks. Some tests pass a File that
     * was never created, since only its path is used.
     */
    private PlayerActivity start(File video) {
        ArrayList<VideoFile> playlist = new ArrayList<>(List.of(
                new VideoFile(video.getName(), video.getAbsolutePath(), 10000L, video.getParent(), null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("VIDEO_PATH", video.getAbsolutePath()).putParcelableArrayListExtra("PLAYLIST", playlist)
                .putExtra("VIDEO_INDEX", 0);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        PlayerScreenTest.prepare(activity);
        return activity;
    }

    private static File write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String shownAt(PlayerActivity activity, int position) {
        activity.videoView.seekTo(position);
        // 250 ms gives the periodic update time to choose the cue for the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return activity.subtitleText.getText().toString();
    }

    @Test
    public void loadsFromTheVideosFolderInNameOrder() throws IOException {
        File video = write(temp.newFile("movie.mp4"), "");
        write(temp.newFile("b.srt"), "1\n00:00:01,000 --> 00:00:02,000\nFrom b\n");
        // Of the four files, only the two ending in .srt are offered, with the extension matched
        // regardless of case. They are ordered by name, so a.SRT comes before b.srt.
        write(temp.newFile("a.SRT"), SRT);
        write(temp.newFile("notes.txt"), SRT);
        PlayerActivity activity = start(video);
        activity.findViewById(R.id.btnLoadFromFolder).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("a.SRT", shadowOf(dialog).getItems()[0].toString());
        assertEquals(2, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(0);
        assertEquals(3, activity.subtitles.size());
        assertEquals(View.VISIBLE, activity.subtitleText.getVisibility());
        // 4500 ms falls inside the 4000–5000 ms cue of a.SRT.
        assertEquals("Second", shownAt(activity, 4500));
    }

    @Test
    public void noSubtitleFilesSaysSo() throws IOException {
        PlayerActivity activity = start(write(temp.newFile("movie.mp4"), ""));
        activity.findViewById(R.id.btnLoadFromFolder).performClick();
        assertEquals("No .srt subtitle files found in the current directory.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no file to offer, only a message is shown and subtitles stays null.
        assertNull(activity.subtitles);
    }

    @Test
    public void loadsThePickedFileAndACancelChangesNothing() throws IOException {
        File srt = write(temp.newFile("picked.srt"), SRT);
        PlayerActivity activity = start(write(temp.newFile("movie.mp4"), ""));
        activity.findViewById(R.id.btnPickFile).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

        // A cancelled pick must leave subtitles untouched.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(activity.subtitles);
        // A file Uri to the picked .srt is enough for the activity to read it and load all 3 cues.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(srt)));
        assertEquals(3, activity.subtitles.size());
        assertEquals(View.VISIBLE, activity.subtitleText.getVisibility());
    }

    @Test
    public void parserReadsSeveralLinesCrlfAndHours() {
        // The text starts with a byte order mark and uses CRLF line ends, and the second timing
        // line has extra text after the end time.
        ArrayList cues = PlayerActivity.parseSrt("\uFEFF1\r\n01:02:03,004 --> 01:02:05,000\r\nTop line\r\nBottom line\r\n\r\n"
                + "2\r\n01:02:06,000 --> 01:02:07,500 X1:40\r\nLast\r\n");
        // 01:02:03,004 works out to 3600000 + 120000 + 3000 + 4 = 3723004 ms. The two text lines
        // are joined with "\n".
        assertEquals(new SubtitleEntry(3723004L, 3725000L, "Top line\nBottom line"), cues.get(0));
        assertEquals(new SubtitleEntry(3726000L, 3727500L, "Last"), cues.get(1));
        assertEquals(2, cues.size());
    }

    @Test
    public void showsTheCueAtThePositionAndNothingBetweenOrAfter() {
        PlayerActivity activity = start(new File(temp.getRoot(), "movie.mp4"));
        activity.subtitles = PlayerActivity.parseSrt(SRT);
        assertEquals("First", shownAt(activity, 1000));
        // 3000 ms falls between the first and second cues, so nothing is shown.
        assertEquals("", shownAt(activity, 3000));
        // 5000 ms is exactly the end of the second cue and still shows it, so a cue's end time
        // counts as inside it.
        assertEquals("Second", shownAt(activity, 5000));
        assertEquals(1, activity.subtitleIndex);
        assertEquals("", shownAt(activity, 9000));
    }

    @Test
    public void previousAndNextStepThroughTheCuesAndStopAtTheEnds() {
        PlayerActivity activity = start(new File(temp.getRoot(), "movie.mp4"));
        activity.subtitles = PlayerActivity.parseSrt(SRT);
        // At index 0, previous stays at 0.
        activity.findViewById(R.id.btnPrevSubtitle).performClick();
        assertEquals(0, activity.subtitleIndex);
        // Next moves the index, seeks to the cue's start and shows its text right away, with no
        // looper idle.
        activity.findViewById(R.id.btnNextSubtitle).performClick();
        assertEquals(1, activity.subtitleIndex);
        assertEquals(4000, activity.videoView.getCurrentPosition());
        assertEquals("Second", activity.subtitleText.getText().toString());
        activity.findViewById(R.id.btnNextSubtitle).performClick();
        // The second of these presses leaves the index at 2, the last cue.
        activity.findViewById(R.id.btnNextSubtitle).performClick();
        assertEquals(2, activity.subtitleIndex);
        assertEquals(7000, activity.videoView.getCurrentPosition());
        activity.findViewById(R.id.btnPrevSubtitle).performClick();
        assertEquals(1, activity.subtitleIndex);
        assertEquals(4000, activity.videoView.getCurrentPosition());
    }
}
