/*
 * One click listener serves two actions chosen by actionId. 0 flips a CheckBox. Any other value
 * asks for the permission needed to read videos for the MainActivity given as target:
 * READ_MEDIA_VIDEO on API 33 and above, READ_EXTERNAL_STORAGE below. Before the request, entries
 * are checked for emptiness, and POST_NOTIFICATIONS is set aside below API 33.
 */
package app.media;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.plusplay.app.MainActivity;

import java.util.Arrays;
import java.util.HashSet;

import k.Z_2;
import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener {
    /**
     * 0 selects the checkbox toggle and every other value the permission request, so target must
     * then be a MainActivity or the cast fails.
     */
    public final int actionId;
    public final KeyEvent.Callback target;

    public MainClickListener(KeyEvent.Callback target, int actionId) {
        super();
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final KeyEvent.Callback target = this.target;
        switch (actionId) {
            case 0: {
                final CheckBox checkBox = (CheckBox) target;
                // setChecked fires the box's own change listener when the state changes, just as a
                // direct tap on the box would.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            }
            default: {
                final MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                final int sdkInt = Build.VERSION.SDK_INT;

                final String[] permissions = new String[]{
                        sdkInt >= 33 ? Manifest.permission.READ_MEDIA_VIDEO :
                                Manifest.permission.READ_EXTERNAL_STORAGE
                };

                // Validates the permissions and leaves out those that cannot be requested on this platform
                final HashSet permSet = new HashSet();
                boolean shouldModifyRequest = false;
                for (int i = 0, permissions_length = permissions.length; i < permissions_length; ++i) {
                    final String permission = permissions[i];
                    // One empty entry aborts the whole request with an exception naming every
                    // requested permission.
                    if (TextUtils.isEmpty(permission))
                        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
                    // permSet holds indexes, not names. Example: with permissions [X,
                    // POST_NOTIFICATIONS] below API 33, it holds {1} and requested becomes an
                    // array of length 1.
                    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permission, "android.permission.POST_NOTIFICATIONS"))
                        permSet.add(i);
                }
                final int skipped = permSet.size();
                String[] requested;
                if (skipped > 0) {
                    shouldModifyRequest = true;
                    final int total = permissions.length;
                    requested = new String[total - skipped];
                } else {
                    requested = permissions;
                }
                if (shouldModifyRequest) {
                    // When every entry is set aside, nothing is requested and the click ends here.
                    if (skipped == permissions.length) {
                        return;
                    } else {
                        int index = 0;
                        // Copies the kept entries in their original order, with index as the write
                        // cursor into the shorter array.
                        for (int j = 0, permissions_length2 = permissions.length; j < permissions_length2; ++j) {
                            if (!permSet.contains(j)) {
                                requested[index] = permissions[j];
                                ++index;
                            }
                        }
                    }
                }
                // From API 23 on, the platform receives the permissions array with request code
                // 100. Below 23, the requested array and the activity are posted to the main
                // looper through Z_2.
                if (sdkInt >= 23) {
                    activity.requestPermissions(permissions, 100);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Z_2(requested, activity));
                }
                return;
            }
        }
    }
}
