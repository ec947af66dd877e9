/*
 * Stand-in for the minified name Y.j_2: the base of a suspend lambda, handed on to kotlin-stdlib's
 * ContinuationImpl. a creates a new instance for a completion, j is the body.
 */
package Y;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class j_2 extends ContinuationImpl {
    public j_2(Continuation completion) {
        super(completion);
    }

    public abstract Continuation a(Continuation completion, Object value);

    public abstract Object j(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return a(completion, value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return j(result);
    }
}
