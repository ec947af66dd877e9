/*
 * Stand-in for the minified name e.o_2: appcompat's delegate statics: the live delegates (g_3),
 * the requested application locales (c) and whether stored locales were synced (f).
 */
package e;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class o_2 {
    public static final List<WeakReference<o_2>> g_3 = new ArrayList<>();
    public static LocaleListCompat c;
    public static boolean f;
}
