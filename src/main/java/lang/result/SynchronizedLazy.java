/*
 * Holds an initializer and produces its value on the first getValue call; the sentinel f.b marks
 * the not-yet-computed state.
 */
package lang.result;

import java.io.Serializable;

import T.f;
import kotlin.jvm.internal.Intrinsics;

// Computes its value once on first access, guarded by double-checked locking.
public final class SynchronizedLazy implements Serializable {
    public e0.a_2 initializer;
    /**
     * volatile makes a value written under the lock visible to the unlocked first read in
     * getValue.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(e0.a_2 initializer) {
        this.initializer = initializer;
        this.value = f.b;
        this.lock = this;
    }

    public final Object getValue() {
        Object result;
        Object current = this.value;
        f uninitialized = f.b;
        // Fast path: any value other than the sentinel, null included, is returned without
        // locking.
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            result = this.value;
            // The re-check under the lock matters because another thread may have finished
            // initializing between the first read and entering the block.
            if (result == uninitialized) {
                e0.a_2 function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                result = function0.d();
                this.value = result;
                // The initializer is dropped after use so it can never run twice and whatever it
                // references can be collected.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Checks the sentinel first so toString never triggers initialization.
        return this.value != f.b ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
