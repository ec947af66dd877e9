/*
 * Checks that a lazy value runs its initializer once, that pairs compare and hash by their two
 * parts, and that failures compare by the exception object they hold.
 */
package lang.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ResultTest {
    @Test
    public void lazyComputesOnceAndValuesCompareByContent() {
        int[] calls = {0};
        SynchronizedLazy lazy = new SynchronizedLazy(() -> {
            calls[0]++;
            return null;
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertNull(lazy.getValue());
        // The second read must not run the initializer again, because a null result still counts
        // as initialized.
        assertNull(lazy.getValue());
        assertEquals(1, calls[0]);
        assertEquals("null", lazy.toString());

        assertEquals(new Pair("a", 1), new Pair("a", 1));
        assertNotEquals(new Pair("a", 1), new Pair("a", 2));
        // The expected values fit 31 times the first part's hash plus the second's: 31*2+5 = 67,
        // and a null first part counts as 0.
        assertEquals(2 * 31 + 5, new Pair(2, 5).hashCode());
        assertEquals(5, new Pair(null, 5).hashCode());

        IllegalStateException error = new IllegalStateException("x");
        assertEquals(new Failure(error), new Failure(error));
        // The exceptions are two different objects with the same message, so the failures differ.
        assertNotEquals(new Failure(error), new Failure(new IllegalStateException("x")));
        assertSame(error, ResultUtils.exceptionOrNull(new Failure(error)));
        assertNull(ResultUtils.exceptionOrNull(error));
    }
}
