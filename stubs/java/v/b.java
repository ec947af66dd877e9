/*
 * Stand-in for the minified name v.b: whether this runs on API 33 or later.
 */
package v;

import android.os.Build;

public final class b {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
