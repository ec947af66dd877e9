/*
 * Stand-in for the minified name U.k_2: kotlin-stdlib's empty list.
 */
package U;

import java.util.List;

import kotlin.collections.EmptyList;

public final class k_2 {
    public static final List a = EmptyList.INSTANCE;
}
