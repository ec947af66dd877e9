/*
 * Stand-in for the minified name androidx.emoji2.text.q_2: the loader of an emoji font from a font
 * provider. No font provider exists here, so c() reports that no font was found (result code 1).
 */
package androidx.emoji2.text;

import android.content.Context;

public class q_2 {
    public Context a;
    public G.d_2 c = new G.d_2();
    public final Object d = new Object();
    public A.p_2 h;

    public w.h_2 c() {
        return new w.h_2(null, 1);
    }

    /** Ends the load: the callback is dropped, so it is told once. */
    public void a() {
        synchronized (d) {
            h = null;
        }
    }
}
