/*
 * Stand-in for the minified name A.p_2. Its statics are kotlin-stdlib helpers (contexts, results,
 * coroutine creation, closing and reading files) handed on to kotlin-stdlib; C and D are emoji and
 * locale internals of the support libraries. An instance is the callback that a font loader
 * reports to.
 */
package A;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

public abstract class p_2 {
    public abstract void v(Throwable error);

    public abstract void w(androidx.emoji2.text.t_2 metadata);

    public static CoroutineContext A(CoroutineContext context, CoroutineContext element) {
        return context.plus(element);
    }

    public static void c(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static String F(File file) {
        return FilesKt.readText(file, StandardCharsets.UTF_8);
    }

    public static void M(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object j(Throwable failure) {
        return ResultKt.createFailure(failure);
    }

    public static Continuation i(Object receiver, Function2 block, Continuation completion) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    public static Continuation s(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /** The emoji metadata held in a font file: here the mapped bytes themselves. */
    public static ByteBuffer C(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }

    /** The application locales stored by the app: none are stored here. */
    public static String D(Context context) {
        return "";
    }
}
