/*
 * Stand-in for the minified name f0.d_2: Kotlin's null and equality intrinsics, handed on to
 * kotlin.jvm.internal.Intrinsics.
 */
package f0;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void g(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
