/*
 * Stand-in for the minified name p.b: asks the platform for permissions (API 23 and later).
 */
package p;

import android.app.Activity;

public final class b {
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
