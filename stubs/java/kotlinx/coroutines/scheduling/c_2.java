/*
 * Stand-in for the minified name kotlinx.coroutines.scheduling.c_2: the IO dispatcher, handed on
 * to kotlinx-coroutines' Dispatchers.IO.
 */
package kotlinx.coroutines.scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class c_2 extends CoroutineDispatcher {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }
}
