/*
 * Stand-in for the minified name k.Y_2: the callback that receives a loaded font.
 */
package k;

import android.graphics.Typeface;

public abstract class Y_2 {
    public abstract void b(Typeface typeface);
}
