/*
 * Routes every click on the player screen's controls to one PlayerActivity operation, chosen by
 * the integer action fixed at construction, so one listener class serves many buttons. Actions 0
 * and 1 step subtitleIndex within the bounds of the activity's subtitles list, 2 and 3 seek by ten
 * seconds, and 6, 7 and 9 work with the settings dropdown. Action 7 scans the video's folder for
 * subtitle files through SrtFileFilter and hands the sorted list to SubtitleSelectListener. Action
 * 9 opens the system document picker, whose result comes back to the activity under request code
 * 100.
 */
package app.media;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.plusplay.app.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import sorting.FileComparator;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the control this listener serves; values 0 to 11 have their own case, and any other
     * value toggles the controls just as 8 does.
     */
    public final int action;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // The action id selects which player control was clicked.
    @Override
    public final void onClick(View view) {
        final PlayerActivity playerActivity = this.activity;
        switch (this.action) {
            // Steps back one subtitle; at index 0, or with no subtitles loaded, nothing happens,
            // so the index never goes below 0.
            case 0:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                if (playerActivity.subtitles != null) {
                    int index = playerActivity.subtitleIndex;
                    if (index > 0) {
                        playerActivity.subtitleIndex = index - 1;
                        playerActivity.showSubtitle(index - 1);
                        return;
                    }
                    return;
                }
                return;
            // Steps forward only while index is below size - 1; e.g. with 5 subtitles and index 3
            // it moves to 4, and at 4 it stays.
            case 1:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                ArrayList subtitles = playerActivity.subtitles;
                if (subtitles != null) {
                    int index = playerActivity.subtitleIndex;
                    if (index < subtitles.size() - 1) {
                        int next = index + 1;
                        playerActivity.subtitleIndex = next;
                        playerActivity.showSubtitle(next);
                        return;
                    }
                    return;
                }
                return;
            // Seeks 10000 ms backwards, while case 3 seeks the same amount forwards.
            case 2:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.seekBy(-10000, true);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.seekBy(10000, true);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                // Flips between landscape and portrait; any other requested orientation, such as
                // unspecified, becomes landscape.
                playerActivity.setRequestedOrientation(
                        playerActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.finish();
                return;
            case 6:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                View dropdown = playerActivity.settingsDropdown;
                if (dropdown != null) {
                    dropdown.setVisibility(dropdown.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    View toggledDropdown = playerActivity.settingsDropdown;
                    if (toggledDropdown == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsDropdown");
                        throw null;
                    }
                    if (toggledDropdown.getVisibility() != View.VISIBLE) {
                        playerActivity.handler.removeCallbacks(playerActivity.hideDropdownRunnable);
                        return;
                    } else {
                        // Removing before posting keeps at most one pending hideDropdownRunnable,
                        // so the 3000 ms delay restarts rather than stacking.
                        playerActivity.handler.removeCallbacks(playerActivity.hideDropdownRunnable);
                        playerActivity.handler.postDelayed(playerActivity.hideDropdownRunnable, 3000L);
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingsDropdown");
                throw null;
            case 7:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                View subtitleDropdown = playerActivity.settingsDropdown;
                if (subtitleDropdown == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsDropdown");
                    throw null;
                }
                subtitleDropdown.setVisibility(View.GONE);
                String path = playerActivity.videoPath;
                if (path != null) {
                    // A file: URI is reduced to its path so that File can find the parent
                    // directory; other strings are used as plain paths.
                    if (path.startsWith("file:/")) {
                        path = String.valueOf(Uri.parse(path).getPath());
                    }
                    File parentFile = new File(path).getParentFile();
                    // A path with no parent, or a folder that doesn't exist, ends the action
                    // without any message.
                    if (parentFile != null && parentFile.exists()) {
                        Object[] listFiles = parentFile.listFiles(new SrtFileFilter());
                        List srtFiles;
                        if (listFiles != null) {
                            FileComparator comparator = new FileComparator(3);
                            Intrinsics.checkNotNullParameter(listFiles, "<this>");
                            if (listFiles.length != 0) {
                                // Sorting works on a copy with FileComparator mode 3; a single
                                // file is not sorted because its order can't change.
                                listFiles = Arrays.copyOf(listFiles, listFiles.length);
                                Intrinsics.checkNotNullExpressionValue(listFiles, "copyOf(...)");
                                if (listFiles.length > 1) {
                                    Arrays.sort(listFiles, comparator);
                                }
                            }
                            srtFiles = Arrays.asList(listFiles);
                            Intrinsics.checkNotNullExpressionValue(srtFiles, "asList(...)");
                        } else {
                            // listFiles gives null when the directory can't be listed, for
                            // instance on an I/O error.
                            srtFiles = EmptyList.INSTANCE;
                        }
                        if (srtFiles.isEmpty()) {
                            new AlertDialog.Builder(playerActivity).setTitle("No Subtitles Found").setMessage("No .srt subtitle files found in the current directory.").setPositiveButton("OK", null).show();
                            return;
                        }
                        // Names are built in the same order as srtFiles, so the item index the
                        // dialog reports maps straight to srtFiles.get(i) in
                        // SubtitleSelectListener.
                        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(srtFiles, 10));
                        Iterator iterator = srtFiles.iterator();
                        while (iterator.hasNext()) {
                            names.add(((File) iterator.next()).getName());
                        }
                        new AlertDialog.Builder(playerActivity).setTitle("Select Subtitle").setItems((CharSequence[]) names.toArray(new String[0]), new SubtitleSelectListener(playerActivity, srtFiles)).setNegativeButton("Cancel", null).show();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleControls();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                View pickerDropdown = playerActivity.settingsDropdown;
                if (pickerDropdown != null) {
                    pickerDropdown.setVisibility(View.GONE);
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-subrip", "text/plain", "*/*"});
                    // Request code 100 identifies this picker's result when it returns to the
                    // activity.
                    playerActivity.startActivityForResult(intent, 100);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingsDropdown");
                throw null;
            // Actions 10 and 11 both toggle playback.
            case 10:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.togglePlayback();
                return;
            case 11:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.togglePlayback();
                return;
            // Any action without its own case toggles the controls, just as 8 does.
            default:
                Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                playerActivity.toggleControls();
                return;
        }
    }
}
