/*
 * Stand-in for the minified name androidx.fragment.app.u_2: maps a coroutine start (numbered
 * from 1 in kotlinx-coroutines' CoroutineStart order) to the branch that starts it; DEFAULT is 0.
 */
package androidx.fragment.app;

import kotlinx.coroutines.CoroutineStart;

public final class u_2 {
    public static int a(int start) {
        return CoroutineStart.values()[start - 1].ordinal();
    }
}
