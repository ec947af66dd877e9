/*
 * Stand-in for the minified name U.c_2: the last element of a list, handed on to kotlin-stdlib.
 */
package U;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class c_2 {
    public static Object R(List list) {
        return CollectionsKt.last(list);
    }
}
