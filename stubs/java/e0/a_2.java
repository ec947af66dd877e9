/*
 * Stand-in for the minified name e0.a_2: a function of no arguments (Kotlin's Function0).
 */
package e0;

public interface a_2 {
    Object d();
}
