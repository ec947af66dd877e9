/*
 * Stand-in for the minified name s.g_2: builds a typeface from fonts a provider found, from the
 * first one's file.
 */
package s;

import android.content.Context;
import android.graphics.Typeface;

public final class g_2 {
    public static final g_2 a = new g_2();

    public Typeface n(Context context, w.h_2[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].a == null) {
            return null;
        }
        return Typeface.create(Typeface.createFromFile(fonts[0].a.getPath()), style);
    }
}
