/*
 * Stand-in for the minified name androidx.activity.l_2: a deferred task of androidx.activity;
 * b() runs it.
 */
package androidx.activity;

public abstract class l_2 {
    public abstract void b();
}
