/*
 * Rebuilds the activity's video list and folder tree from scratch. It empties allVideos and the
 * root folder, and also the folder stack unless keepFolderStack is set. It then reads videos from
 * MediaStore and, when hidden files are shown, also walks storage directories through
 * scanDirectory. Each video's folder is linked into a chain of parent folders, and folders whose
 * parent is not in the map become children of the root. The result is handed to DispatchRunnable
 * action 0 with restorePath.
 */
package app.media;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.plusplay.app.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class MediaScanTask implements Runnable {
    public final MainActivity activity;
    /**
     * When false the folder stack is emptied before scanning; when true it is left as it is.
     */
    public final boolean keepFolderStack;
    /**
     * Folder path to reopen once the scan ends; passed unchanged to DispatchRunnable, where null
     * shows the root.
     */
    public final String restorePath;

    public MediaScanTask(MainActivity activity, boolean keepFolderStack, String restorePath) {
        super();
        this.activity = activity;
        this.keepFolderStack = keepFolderStack;
        this.restorePath = restorePath;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        final ArrayList allVideoFiles = activity.allVideos;
        // The activity's shared lists are emptied in place, so anything holding them sees them
        // empty until this scan refills them.
        allVideoFiles.clear();

        final VideoFolder rootFolder = activity.rootFolder;
        rootFolder.videos.clear();
        final List rootSubFolders = rootFolder.subFolders;
        rootSubFolders.clear();
        if (!keepFolderStack) activity.folderStack.clear();

        final SharedPreferences sharedPreferences = (SharedPreferences) activity.preferences.getValue();
        final boolean showHidden = sharedPreferences.getBoolean("show_hidden_files", false);

        // Paths already added. The MediaStore loop skips any path found here, and the same set is
        // later handed to scanDirectory.
        final LinkedHashSet knownPaths = new LinkedHashSet();

        final String[] projection = {"_id", "_display_name", "_data", "duration"};
        final Cursor cursor = activity.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_display_name ASC");
        if (cursor != null) {
            try {
                final int idColumn = cursor.getColumnIndexOrThrow("_id");
                final int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
                final int pathColumn = cursor.getColumnIndexOrThrow("_data");
                final int durationColumn = cursor.getColumnIndexOrThrow("duration");
                rows:
                while (cursor.moveToNext()) {
                    final long id = cursor.getLong(idColumn);
                    final String name = cursor.getString(nameColumn);
                    final String path = cursor.getString(pathColumn);
                    final long duration = cursor.getLong(durationColumn);
                    // Rows with no _data path are skipped. The name is then required to be
                    // non-null, so a row with a path but no name throws.
                    if (path != null && path.length() != 0) {
                        Intrinsics.checkNotNull(name);
                        // Hidden means the display name starts with a dot, e.g. .clip.mp4. Dots in
                        // the directory names of the path are not checked.
                        final boolean isHidden = name.startsWith(".");
                        final LinkedHashSet extensions = MainActivity.VIDEO_EXTENSIONS;
                        // Only files whose path ends with a known video extension are kept
                        if (!extensions.isEmpty()) {
                            final Iterator iterator = extensions.iterator();
                            String suffix;
                            String lowerCase;
                            do {
                                if (!iterator.hasNext()) {
                                    continue rows;
                                }
                                suffix = (String) iterator.next();
                                // The path is lowercased with Locale.ROOT before comparing, so
                                // only lowercase entries in VIDEO_EXTENSIONS can match. When none
                                // matches, continue rows moves on to the next cursor row.
                                lowerCase = path.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                Intrinsics.checkNotNullParameter(suffix, "suffix");
                            } while (!lowerCase.endsWith(suffix));
                            if (!knownPaths.contains(path) && (showHidden || !isHidden)) {
                                knownPaths.add(path);
                                // A path with no parent gets an empty folderPath. It still enters
                                // allVideos but is kept out of the folder tree below.
                                String parent = new File(path).getParent();
                                if (parent == null) {
                                    parent = "";
                                }
                                allVideoFiles.add(new VideoFile(name, path, duration, parent, Long.valueOf(id)));
                            }
                        }
                    }
                }
            } catch (Throwable failure) {
                // On any failure the cursor and the failure go to CloseableKt.closeFinally in finally
                // and the failure is rethrown. The scan then stops before runOnUiThread.
                try {
                    throw failure;
                } finally {
                    CloseableKt.closeFinally(cursor, failure);
                }
            }
            cursor.close();
        }

        // Directory walking happens only when hidden files are shown. Its roots are the primary
        // external storage plus every directory under /storage except self and emulated.
        if (showHidden) {
            final ArrayList roots = new ArrayList();
            final File externalStorageDirectory = Environment.getExternalStorageDirectory();
            Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory(...)");
            roots.add(externalStorageDirectory);

            final File[] listFiles = new File("/storage").listFiles();
            if (listFiles != null) {
                for (final File volume : listFiles) {
                    if (volume.isDirectory() && !Intrinsics.areEqual(volume.getName(), "self")
                            && !Intrinsics.areEqual(volume.getName(), "emulated")) {
                        roots.add(volume);
                    }
                }
            }
            for (final File root : (ArrayList<File>) roots) {
                activity.scanDirectory(root, knownPaths);
            }
        }

        // Keyed by folder path and filled through getOrCreateFolder. Being linked, it iterates in
        // insertion order, which sets the order of top-level folders.
        final LinkedHashMap folders = new LinkedHashMap();
        final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (final VideoFile videoFile : (ArrayList<VideoFile>) allVideoFiles) {
            String currentPath = videoFile.folderPath;
            if (currentPath.length() > 0) {
                MainActivity.getOrCreateFolder(folders, storageRoot, currentPath).videos.add(videoFile);
                // Links each folder to its parents up to the storage root
                while (currentPath.length() > 0 && !currentPath.equals("/") && !currentPath.equals("/storage")
                        && !currentPath.equals("/storage/emulated")) {
                    // Example with storageRoot /storage/emulated/0 and a video in
                    // /storage/emulated/0/Movies/Trips. Trips is linked under Movies, then Movies
                    // under /storage/emulated/0. At that folder the parent /storage/emulated ends
                    // the walk.
                    final File parent = new File(currentPath).getParentFile();
                    if (parent == null) {
                        break;
                    }
                    final String parentPath = parent.getAbsolutePath();
                    // Only these exact parent paths end the walk.
                    if (parentPath != null && (parentPath.equals("/storage") || parentPath.equals("/storage/emulated")
                            || parentPath.equals("/"))) {
                        break;
                    }
                    Intrinsics.checkNotNull(parentPath);
                    final VideoFolder parentFolder = MainActivity.getOrCreateFolder(folders, storageRoot, parentPath);
                    final VideoFolder folder = MainActivity.getOrCreateFolder(folders, storageRoot, currentPath);

                    final List subFolders = parentFolder.subFolders;
                    boolean alreadyAdded = false;
                    // The check by path keeps a folder from being added twice to one parent when
                    // several of its videos walk the same chain.
                    if (!subFolders.isEmpty()) {
                        final Iterator iterator = subFolders.iterator();
                        while (iterator.hasNext()) {
                            if (Intrinsics.areEqual(((VideoFolder) iterator.next()).path, folder.path)) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyAdded) {
                        subFolders.add(folder);
                    }
                    // Ends the walk once the primary storage root itself has been linked under its
                    // parent.
                    if (currentPath.equals(storageRoot)) {
                        break;
                    }

                    // A path such as /storage/AB12-CD34 (four letters or digits, a hyphen, four
                    // more) counts as a volume root and ends the walk after it is linked.
                    final Pattern pattern = Pattern.compile("^/storage/[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    if (pattern.matcher(currentPath).matches()) {
                        break;
                    }
                    currentPath = parentPath;
                }
            }
        }
        // Folders whose parent is not known themselves become top-level folders
        for (final VideoFolder folder : (Collection<VideoFolder>) folders.values()) {
            // A folder is top-level when its parent path is not a key, e.g. /storage/emulated/0,
            // whose parent was never added. Folders with no parent at all land here too.
            final File parentFile = new File(folder.path).getParentFile();
            String parentPath;
            if (parentFile != null) {
                parentPath = parentFile.getAbsolutePath();
            } else {
                parentPath = null;
            }
            if (parentPath != null && folders.containsKey(parentPath)) {
                continue;
            }
            rootSubFolders.add(folder);
        }
        // The UI update reads allVideos and rootFolder as filled above, so it is posted only after
        // the tree is complete.
        activity.runOnUiThread(new DispatchRunnable(activity, 0, restorePath));
    }
}
