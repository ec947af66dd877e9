/*
 * Stand-in for the minified name e.B_2: appcompat's delegate implementation and its context.
 */
package e;

import android.content.Context;

public class B_2 extends o_2 {
    public Context k_3;
}
