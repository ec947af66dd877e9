/*
 * Robolectric tests that drive the main screen as a user would. Each test writes small files into
 * a fresh temporary folder set as external storage, registers a media store provider and builds
 * the activity. It then polls the main looper until the scan's progress bar goes away. The helpers
 * find list rows by their titles in the adapter's item list and click the matching view holders,
 * and the assertions read the adapter items, the folder stack and any started intents. The last
 * two tests register RowsProvider with fixed paths and run MediaScanTask directly on the test
 * thread.
 */
package com.plusplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;


import app.media.BackItem;
import app.media.DispatchRunnable;
import app.media.FolderAdapter;
import app.media.FolderItem;
import app.media.MediaScanTask;
import app.media.VideoFile;
import app.media.VideoFolder;
import app.media.VideoItem;
import mediastore.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * JUnit creates and deletes this folder around each test, so files written by one test never
     * reach the next one's scan.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Set in setUp and used by video() as the base for relative paths.
     */
    private File storage;

    @Before
    public void setUp() throws IOException {
        storage = temp.newFolder("0");
        // This runs before any activity is built, so every scan started through start() reads this
        // folder as external storage.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    /**
     * Writes a three-byte file at a path relative to storage and returns it so callers can use its
     * absolute path. The name alone decides whether the scan counts the file: in
     * scanListsTheVideosOrShowsTheEmptyView, notes.txt is written the same way but is not counted.
     */
    private File video(String path) throws IOException {
        File file = new File(storage, path);
        // Files.write does not create parent folders, so without this a nested path such as
        // Movies/Trips/beach.mkv would fail with NoSuchFileException.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private MainActivity start(boolean granted) {
        // The provider must be registered before the activity is built, because the scan queries
        // the MediaStore authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        if (granted) {
            // The grant happens before the activity is created, so onCreate already sees the
            // permission. Passing false leaves the permission screen up, as
            // permissionButtonAsksAndGrantStartsTheScan expects.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    /**
     * Waits for background scan work by alternating a 25 ms sleep with running the main looper's
     * pending tasks. It always does at least 4 rounds (about 100 ms), which gives a scan time to
     * show the progress bar. After that it keeps going while the bar is visible, up to 400 rounds
     * (about 10 s), and then returns without failing. For example, if the bar hides after round 2,
     * the loop still runs 4 rounds; if the bar stays visible through round 20, the loop stops
     * after round 21.
     */
    static void settle(MainActivity activity) {
        for (int i = 0; i < 400 && (i < 4 || activity.progressBar.getVisibility() == View.VISIBLE); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure, so the test does not go on asserting
                // against a scan that has not settled.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the row whose folder or video has that name ("..": the back row). */
    private static void tap(MainActivity activity, String name) {
        // indexOf picks the first row with that title, so a duplicate name always taps the earlier
        // row.
        int row = titles(activity).indexOf(name);
        assertTrue(name + " is not listed", row >= 0);
        // The scroll and the looper idle lay the row out first. findViewHolderForAdapterPosition
        // returns null for a row with no view, and the click would then throw a
        // NullPointerException.
        activity.recyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle(activity);
    }

    /**
     * Opens the first entry of the top-level list, whatever its name, and then the row titled
     * "Internal Storage" inside it. The folders that the tests tap next are listed there.
     */
    private static void openStorage(MainActivity activity) {
        tap(activity, ((FolderItem) activity.folderAdapter.items.get(0)).folder.name);
        tap(activity, "Internal Storage");
    }

    /**
     * Maps each adapter item to the title a user sees, in adapter order. An item that is neither a
     * BackItem nor a FolderItem is cast to VideoItem, so any other item type throws
     * ClassCastException.
     */
    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        for (Object item : activity.folderAdapter.items) {
            titles.add(item instanceof BackItem ? ".." : item instanceof FolderItem ? ((FolderItem) item).folder.name
                    : ((VideoItem) item).video.name);
        }
        return titles;
    }

    /**
     * Covers the flow where permission is missing at start: the permission view shows and nothing
     * is scanned until the user grants access.
     */
    @Test
    public void permissionButtonAsksAndGrantStartsTheScan() throws IOException {
        video("Movies/intro.mp4");
        MainActivity activity = start(false);
        assertEquals(View.VISIBLE, activity.permissionView.getVisibility());
        assertTrue(activity.allVideos.isEmpty());

        activity.findViewById(R.id.btnPermission).performClick();
        // The button must request READ_MEDIA_VIDEO with request code 100, the same code that is
        // fed back to onRequestPermissionsResult below.
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);

        // The grant is also recorded on the application, so any permission check the activity
        // makes after the callback matches the result that the callback is given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle(activity);
        assertEquals(View.GONE, activity.permissionView.getVisibility());
        assertEquals(1, activity.allVideos.size());
    }

    @Test
    public void scanListsTheVideosOrShowsTheEmptyView() throws IOException {
        // With nothing in storage, the empty view replaces the list.
        MainActivity empty = start(true);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());

        video("Movies/intro.mp4");
        video("Movies/Trips/beach.mkv");
        video("Movies/notes.txt");
        // A second activity is started after the files are written, so its own scan sees them.
        // Only intro.mp4 and beach.mkv are counted, because notes.txt is left out.
        MainActivity activity = start(true);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(2, activity.allVideos.size());
    }

    @Test
    public void foldersOpenAndBackGoesUp() throws IOException {
        video("Movies/intro.mp4");
        video("Movies/Trips/beach.mkv");
        MainActivity activity = start(true);
        openStorage(activity);
        tap(activity, "Movies");
        // Inside a folder, the back row comes first, then subfolders, then videos.
        assertEquals(List.of("..", "Trips", "intro.mp4"), titles(activity));
        assertEquals("Movies", ((VideoFolder) activity.folderStack.get(activity.folderStack.size() - 1)).name);

        tap(activity, "Trips");
        assertEquals(List.of("..", "beach.mkv"), titles(activity));
        tap(activity, "..");
        assertEquals(List.of("..", "Trips", "intro.mp4"), titles(activity));
        // Before these presses the stack holds 3 folders: the first top-level entry, Internal
        // Storage and Movies. Each press pops one folder, and with an empty stack the top list
        // shows no back row.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        assertEquals(0, activity.folderStack.size());
        assertFalse(titles(activity).contains(".."));
        // A back press with an empty stack finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoCardsShowAFrameOnlyWhileTheirPathIsTheTag() throws IOException {
        File file = video("Movies/intro.mp4");
        Bitmap frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        // The frame is registered for this file's path at time 1000000, so the card only shows it
        // if the thumbnail load asks the retriever for that path and time.
        ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1000000L, frame);
        MainActivity activity = start(true);
        openStorage(activity);
        tap(activity, "Movies");
        // Row 1 is the video card, because row 0 is the back row. A width of 160 shows the card
        // holds the registered frame.
        ImageView thumbnail = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThumbnail);
        assertEquals(160, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

        // A view tagged with a different path stands for a recycled card now bound to another
        // video. The load for intro.mp4 must leave that view without a drawable.
        ImageView reused = new ImageView(activity);
        reused.setTag("/another/video.mp4");
        FolderAdapter.loadThumbnail((VideoFile) activity.allVideos.get(0), reused);
        settle(activity);
        assertEquals(null, reused.getDrawable());
    }

    @Test
    public void hiddenFilesToggleRescansAndKeepsTheOpenFolder() throws IOException {
        video("Movies/intro.mp4");
        video("Movies/.secret.mp4");
        // Both a dot-named file and a file inside a dot-named folder count as hidden. The first
        // scan shows neither.
        video(".private/clip.mp4");
        MainActivity activity = start(true);
        openStorage(activity);
        tap(activity, "Movies");
        assertEquals(List.of("..", "intro.mp4"), titles(activity));

        activity.findViewById(R.id.btnMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The hidden-files row toggles its checkbox, stores show_hidden_files as true and rescans.
        // The test expects the rescan to keep Movies open and to count all 3 files.
        popup.getContentView().findViewById(R.id.rowHiddenFiles).performClick();
        settle(activity);
        assertTrue(((CheckBox) popup.getContentView().findViewById(R.id.checkHiddenFiles)).isChecked());
        assertTrue(((SharedPreferences) activity.preferences.getValue()).getBoolean("show_hidden_files", false));
        assertEquals(3, activity.allVideos.size());
        assertEquals("Movies", ((VideoFolder) activity.folderStack.get(activity.folderStack.size() - 1)).name);
        assertEquals(List.of("..", ".secret.mp4", "intro.mp4"), titles(activity));
    }

    @Test
    public void exitAsksFirst() throws IOException {
        MainActivity activity = start(true);
        activity.findViewById(R.id.btnMenu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing Exit closes the popup before the confirmation dialog opens.
        popup.getContentView().findViewById(R.id.rowExit).performClick();
        assertFalse(popup.isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The same popup content view is clicked again to open a second confirmation. Only the
        // positive button finishes the activity.
        popup.getContentView().findViewById(R.id.rowExit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAVideoOpensThePlayerWithItsFolder() throws IOException {
        video("Movies/a.mp4");
        video("Movies/b.mp4");
        MainActivity activity = start(true);
        openStorage(activity);
        tap(activity, "Movies");
        tap(activity, "b.mp4");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(storage, "Movies/b.mp4").getAbsolutePath(), intent.getStringExtra("VIDEO_PATH"));
        // The index is 1 because it counts positions in the folder's videos, where b.mp4 comes
        // after a.mp4. The adapter row of b.mp4 is 2, since the back row sits at 0.
        assertEquals(1, intent.getIntExtra("VIDEO_INDEX", -1));
        ArrayList<VideoFile> playlist = intent.getParcelableArrayListExtra("PLAYLIST");
        // The received playlist, wrapped in a VideoFolder with Movies' name and path, must equal
        // the open folder. The playlist must therefore hold that folder's videos in the same
        // order.
        assertEquals(activity.folderStack.get(activity.folderStack.size() - 1), new VideoFolder("Movies",
                new File(storage, "Movies").getAbsolutePath(), playlist, new ArrayList<>(), 0));
    }

    /** A media store that lists the paths it is given, which need not exist. */
    public static final class RowsProvider extends MediaStoreProvider {
        /**
         * Static, because Robolectric creates the provider instance itself. Each test assigns this
         * list before registering the provider.
         */
        static List<String> paths = List.of();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Columns follow the caller's projection, and every row supplies four values in a
            // fixed order: a running id from getCount (0, 1, 2 ...), the file name, the full path
            // and 1000L. MatrixCursor.addRow throws if the projection does not have exactly four
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                cursor.addRow(new Object[]{(long) cursor.getCount(), new File(path).getName(), path, 1000L});
            }
            return cursor;
        }
    }

    /**
     * Takes a raw List, because the folder lists it reads are passed as they are. Each element is
     * cast to VideoFolder.
     */
    private static List<String> paths(List folders) {
        List<String> paths = new ArrayList<>();
        for (Object folder : folders) {
            paths.add(((VideoFolder) folder).path);
        }
        return paths;
    }

    @Test
    public void scanBuildsTheTreeUpToEachStorageRootAndFiltersNames() {
        // Five rows: two videos under the first storage root, one video under a second root, a
        // .txt file and a dot-named .mp4.
        RowsProvider.paths = List.of("/storage/emulated/0/Movies/Trips/a.mp4", "/storage/emulated/0/Movies/B.MP4",
                "/storage/AB12-CD34/DCIM/c.mkv", "/storage/emulated/0/Movies/notes.txt", "/storage/emulated/0/Movies/.d.mp4");
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // run() is called on the test thread, so the tree and allVideos are complete when it
        // returns, with no settle needed.
        new MediaScanTask(activity, false, null).run();

        assertEquals(List.of("/storage/emulated/0", "/storage/AB12-CD34"), paths(activity.rootFolder.subFolders));
        VideoFolder internal = activity.rootFolder.subFolders.get(0);
        VideoFolder movies = internal.subFolders.get(0);
        assertEquals(List.of("/storage/emulated/0/Movies"), paths(internal.subFolders));
        assertEquals(List.of("/storage/emulated/0/Movies/Trips"), paths(movies.subFolders));
        // B.MP4 is kept although its extension is upper case, while notes.txt and .d.mp4 are
        // dropped. That leaves 3 videos: a.mp4, B.MP4 and c.mkv.
        assertEquals(List.of("B.MP4"), List.of(movies.videos.get(0).name));
        assertEquals(3, activity.allVideos.size());

        ((SharedPreferences) activity.preferences.getValue()).edit().putBoolean("show_hidden_files", true).apply();
        new MediaScanTask(activity, false, null).run();
        assertEquals(4, activity.allVideos.size());
        // With hidden files shown, .d.mp4 becomes the fourth video and appears at index 3.
        assertEquals(".d.mp4", ((VideoFile) activity.allVideos.get(3)).name);
    }

    @Test
    public void rescanReopensTheFolderByPathOrFallsBackToTheRoot() {
        RowsProvider.paths = List.of("/storage/emulated/0/Movies/Trips/a.mp4", "/storage/AB12-CD34/DCIM/c.mkv");
        Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The path argument reopens the folder it names. The stack is rebuilt as the full chain
        // from the storage root down to Trips.
        new MediaScanTask(activity, true, "/storage/emulated/0/Movies/Trips").run();
        assertEquals(List.of("/storage/emulated/0", "/storage/emulated/0/Movies", "/storage/emulated/0/Movies/Trips"),
                paths(activity.folderStack));
        assertEquals(List.of("..", "a.mp4"), titles(activity));
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanSizeLookup();
        // The back row takes all 3 columns of the grid, while a video card takes 1.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));

        // A path that no folder in the tree has leaves the stack empty. The top list then shows
        // both roots by their last path segment.
        new DispatchRunnable(activity, 0, "/storage/emulated/0/Gone").run();
        assertTrue(activity.folderStack.isEmpty());
        assertEquals(List.of("0", "AB12-CD34"), titles(activity));
    }
}
