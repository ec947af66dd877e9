/*
 * Loads the subtitle file the user picked from the list dialog. The tapped index selects a File
 * from srtFiles, its text is parsed by PlayerActivity.parseSrt and stored in subtitles, and the
 * subtitle view is shown when any entries were parsed. Any exception while reading or parsing is
 * printed and reported in an error dialog that carries the exception's message.
 */
package app.media;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.plusplay.app.PlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class SubtitleSelectListener implements DialogInterface.OnClickListener {
    public final PlayerActivity activity;
    /**
     * Holds the files in the same order as the names shown in the dialog, so click index i picks
     * the matching file.
     */
    public final List srtFiles;

    public SubtitleSelectListener(PlayerActivity activity, List srtFiles) {
        this.activity = activity;
        this.srtFiles = srtFiles;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlayerActivity playerActivity = this.activity;
        List srtFiles = this.srtFiles;
        Intrinsics.checkNotNullParameter(playerActivity, "this$0");
        Intrinsics.checkNotNullParameter(srtFiles, "$srtFiles");
        Object picked = srtFiles.get(which);
        Intrinsics.checkNotNullExpressionValue(picked, "get(...)");
        File file = (File) picked;
        try {
            String text = FilesKt.readText(file, Charsets.UTF_8);
            ArrayList parsed = PlayerActivity.parseSrt(text);
            playerActivity.subtitles = parsed;
            // An empty parse result is still stored, replacing earlier subtitles, but the text
            // view's visibility is left unchanged.
            if (!parsed.isEmpty()) {
                View view = playerActivity.subtitleText;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("subtitleText");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AlertDialog.Builder(playerActivity).setTitle("Error").setMessage("Failed to load subtitle file: " + e.getMessage()).setPositiveButton("OK", null).show();
        }
    }
}
