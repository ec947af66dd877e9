/*
 * Picks the directory entries used by the subtitle scan in PlayerClickListener's action 7.
 */
package app.media;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Accepts regular files whose extension is "srt", ignoring case.
public final class SrtFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        // Directories are rejected even when their name ends in .srt.
        if (file.isFile()) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            if (StringsKt.substringAfterLast(name, '.', "").equalsIgnoreCase("srt")) {
                return true;
            }
        }
        return false;
    }
}
