/*
 * Stand-in for the minified name v.i_2: trace sections, handed on to android.os.Trace.
 */
package v;

import android.os.Trace;

public final class i_2 {
    public static void a(String section) {
        Trace.beginSection(section);
    }

    public static void b() {
        Trace.endSection();
    }
}
