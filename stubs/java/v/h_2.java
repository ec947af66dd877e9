/*
 * Stand-in for the minified name v.h_2: a platform LocaleList behind LocaleListCompat.
 */
package v;

import android.os.LocaleList;

public final class h_2 {
    public final LocaleList list;

    public h_2(LocaleList list) {
        this.list = list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
