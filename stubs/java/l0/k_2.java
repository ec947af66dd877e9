/*
 * Stand-in for the minified name l0.k_2: the text after the last '.', handed on to kotlin-stdlib.
 */
package l0;

import kotlin.text.StringsKt;

public final class k_2 {
    public static String T(String text, String missing) {
        return StringsKt.substringAfterLast(text, '.', missing);
    }
}
