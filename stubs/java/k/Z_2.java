/*
 * Stand-in for the minified name k.Z_2: below API 23, where permissions are granted at install,
 * reports a permission request's result (request code 100) to the activity.
 */
package k;

import android.app.Activity;

public final class Z_2 implements Runnable {
    public final String[] permissions;
    public final Activity activity;

    public Z_2(String[] permissions, Activity activity) {
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = activity.getPackageManager().checkPermission(permissions[i], activity.getPackageName());
        }
        activity.onRequestPermissionsResult(100, permissions, results);
    }
}
