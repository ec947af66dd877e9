/*
 * Holds an initializer and produces its value on the first getValue call; the sentinel
 * UNINITIALIZED_VALUE marks the not-yet-computed state.
 */
package lang.result;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Computes its value once on first access, guarded by double-checked locking.
public final class SynchronizedLazy implements Serializable {
    public Function0 initializer;
    /**
     * volatile makes a value written under the lock visible to the unlocked first read in
     * getValue.
     */
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    public final Object getValue() {
        Object result;
        Object current = this.value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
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
                Function0 function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                result = function0.invoke();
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
        return this.value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
