/*
 * Stand-in for the minified name m0.w_2: kotlinx-coroutines' Dispatchers, default (a) and IO (b).
 */
package m0;

import kotlinx.coroutines.scheduling.c_2;
import kotlinx.coroutines.scheduling.d_2;

public final class w_2 {
    public static final d_2 a = new d_2();
    public static final c_2 b = new c_2();
}
