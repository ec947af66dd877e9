/*
 * Stand-in for the minified name w.h_2: a font found by a font provider, its file (a) and the
 * result code (e, 0 when found).
 */
package w;

import android.net.Uri;

public final class h_2 {
    public final Uri a;
    public final int e;

    public h_2(Uri a, int e) {
        this.a = a;
        this.e = e;
    }
}
