/*
 * Stand-in for the minified name e.i_2: an alert-dialog builder; b holds its parameters and b()
 * builds appcompat's AlertDialog from them.
 */
package e;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class i_2 {
    public final e_2 b = new e_2();
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    public AlertDialog b() {
        return new AlertDialog.Builder(context).setTitle(b.d).setMessage(b.f)
                .setPositiveButton(b.g, b.h).setNegativeButton(b.i, b.j).create();
    }
}
