/*
 * Reacts to the hidden-files switch by storing its state under show_hidden_files and then calling
 * scanVideos(true) on the activity. apply updates the in-memory preferences at once and writes to
 * disk later, so the scan already reads the new value.
 */
package app.media;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.plusplay.app.MainActivity;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenFilesToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity this$0;

    public HiddenFilesToggleListener(final MainActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final LinkedHashSet videoExtensions = MainActivity.VIDEO_EXTENSIONS;
        final MainActivity this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((SharedPreferences) this$0.preferences.getValue()).edit().putBoolean("show_hidden_files", isChecked).apply();
        this$0.scanVideos(true);
    }
}
