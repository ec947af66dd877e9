/*
 * Stand-in for the minified name U.e_2: the size of an Iterable, or 10 when it is not a
 * collection, handed on to kotlin-stdlib.
 */
package U;

import kotlin.collections.CollectionsKt;

public final class e_2 {
    public static int P(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
