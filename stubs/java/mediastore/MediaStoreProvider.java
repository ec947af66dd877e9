/*
 * Stand-in for the device's media store, for the app's host (Robolectric): answers queries on the
 * videos table with every video file lying under the external storage directory, found by its
 * suffix, sorted by display name. As on a device, folders whose name starts with '.' are left out,
 * while hidden files are listed. Durations come from MediaMetadataRetriever, 0 when unknown.
 * Register it for the authority "media".
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_SUFFIXES = Arrays.asList(".mp4", ".m4v", ".mkv", ".webm", ".avi",
            ".mov", ".3gp", ".mpg", ".mpeg", ".ts", ".wmv", ".flv", ".ogv", ".vob");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), videos);
        videos.sort(Comparator.comparing(File::getName));
        MatrixCursor cursor = new MatrixCursor(projection);
        long id = 1;
        for (File video : videos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id":
                        // Ids count up from 1 in this query's order, so they can shift between
                        // queries, whereas the media store keeps one id per row.
                        row[i] = id;
                        break;
                    case "_display_name":
                        row[i] = video.getName();
                        break;
                    case "_data":
                        row[i] = video.getAbsolutePath();
                        break;
                    case "duration":
                        row[i] = duration(video);
                        break;
                    default:
                        row[i] = null;
                }
            }
            cursor.addRow(row);
            id++;
        }
        return cursor;
    }

    private static void collect(File dir, List<File> videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) {
                    collect(file, videos);
                }
            } else if (VIDEO_SUFFIXES.stream().anyMatch(file.getName().toLowerCase(Locale.ROOT)::endsWith)) {
                videos.add(file);
            }
        }
    }

    private static long duration(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0L : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
