/*
 * Reacts to the hidden-files switch by storing its state under show_hidden_files and then calling
 * scanVideos(true) on the activity. apply updates the in-memory preferences at once and writes to
 * disk later, so the scan already reads the new value.
 */
package app.media;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.plusplay.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenFilesToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;

    public HiddenFilesToggleListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((SharedPreferences) activity.preferences.getValue()).edit().putBoolean("show_hidden_files", isChecked).apply();
        activity.scanVideos(true);
    }
}
