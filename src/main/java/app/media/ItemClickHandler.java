/*
 * Handles a tap on a list row for MainActivity. A back entry calls onBackPressed, and a folder is
 * pushed onto folderStack and shown. A video opens PlayerActivity with its path, a playlist taken
 * from the current folder's videos, and its index in that playlist. Any other item does nothing.
 */
package app.media;

import android.content.Intent;

import com.plusplay.app.MainActivity;
import com.plusplay.app.PlayerActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final MainActivity activity;

    public ItemClickHandler(final MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        final ListItem item = (ListItem) o;
        Intrinsics.checkNotNullParameter(item, "item");
        final MainActivity activity = this.activity;
        activity.getClass();
        if (item instanceof BackItem) {
            activity.onBackPressed();
        } else {
            final ArrayList folderStack = activity.folderStack;
            if (item instanceof FolderItem) {
                final VideoFolder folder = ((FolderItem) item).folder;
                folderStack.add(folder);
                activity.showFolder(folder);
            } else if (item instanceof VideoItem) {
                final VideoItem videoItem = (VideoItem) item;
                // The current folder is the last one in folderStack, or the root when
                // the stack is empty.
                final VideoFolder currentFolder = folderStack.isEmpty() ? activity.rootFolder : (VideoFolder) CollectionsKt.last(folderStack);
                // A copy, so the playlist placed in the intent does not change when a later scan
                // clears the folder's list. Being sent as a parcelable list, VideoFile must be
                // Parcelable.
                final ArrayList playlist = new ArrayList(currentFolder.videos);
                final Iterator iterator = playlist.iterator();
                int index = 0;
                VideoFile video;
                // Finds the position of the clicked video in the playlist, -1 if absent
                while (true) {
                    final boolean hasNext = iterator.hasNext();
                    video = videoItem.video;
                    if (!hasNext) {
                        // Matching is by path, e.g. tapping the third video in the folder gives 2.
                        // A video not found gives -1, while VIDEO_PATH still names it.
                        index = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((VideoFile) iterator.next()).path, video.path)) {
                        break;
                    }
                    ++index;
                }
                final Intent intent = new Intent(activity, PlayerActivity.class);
                intent.putExtra("VIDEO_PATH", video.path);
                intent.putParcelableArrayListExtra("PLAYLIST", playlist);
                intent.putExtra("VIDEO_INDEX", index);
                activity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
