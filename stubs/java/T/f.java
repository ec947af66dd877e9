/*
 * Stand-in for the minified name T.f: the sentinel that marks a lazy value as not computed yet.
 */
package T;

public final class f {
    public static final f b = new f();
}
