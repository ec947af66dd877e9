/*
 * Wraps a Throwable as a failed result; equality and hashing follow the wrapped exception, so two
 * Failures are equal when their exceptions compare equal through f0.d_2.a.
 */
package lang.result;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        f0.d_2.e(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Failure) && f0.d_2.a(this.exception, ((Failure) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
