/*
 * Stand-in for the minified name f0.j_2: the arity check Kotlin makes before casting to a
 * two-argument function, handed on to kotlin.jvm.internal.TypeIntrinsics.
 */
package f0;

import kotlin.jvm.internal.TypeIntrinsics;

public final class j_2 {
    public static void a(Object function) {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 2);
    }
}
