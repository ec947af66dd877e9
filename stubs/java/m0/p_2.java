/*
 * Stand-in for the minified name m0.p_2: the context of a new coroutine, the scope's context
 * followed by the elements given to the builder.
 */
package m0;

import kotlin.coroutines.CoroutineContext;

public final class p_2 {
    public static CoroutineContext a(CoroutineContext scopeContext, CoroutineContext added, boolean isNewCoroutine) {
        return scopeContext.plus(added);
    }
}
