/*
 * Stand-in for the minified name A.p_2: an instance is the callback that a font loader reports to;
 * the statics C and D are emoji and locale internals of the support libraries.
 */
package A;

import android.content.Context;

import java.nio.ByteBuffer;

public abstract class p_2 {
    public abstract void v(Throwable error);

    public abstract void w(androidx.emoji2.text.t_2 metadata);

    /** The emoji metadata held in a font file: here the mapped bytes themselves. */
    public static ByteBuffer C(ByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }

    /** The application locales stored by the app: none are stored here. */
    public static String D(Context context) {
        return "";
    }
}
