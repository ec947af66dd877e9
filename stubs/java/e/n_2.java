/*
 * Stand-in for the minified name e.n_2: reads and sets the application locales through the
 * platform LocaleManager (API 33 and later).
 */
package e;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class n_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
