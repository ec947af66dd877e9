/*
 * Stand-in for the minified name e.m_2: a LocaleList from language tags.
 */
package e;

import android.os.LocaleList;

public final class m_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
