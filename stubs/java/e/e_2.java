/*
 * Stand-in for the minified name e.e_2: the parameters of an alert dialog: title (d), message (f),
 * positive text and listener (g, h), negative text and listener (i, j).
 */
package e;

import android.content.DialogInterface;

public final class e_2 {
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
