/*
 * Stand-in for the minified name G.d_2: the font provider helper of the emoji loader.
 */
package G;

public final class d_2 {
}
