/*
 * Stand-in for the minified name e.j_2: a deferred task of appcompat's delegate; a(task) runs it.
 */
package e;

public abstract class j_2 {
    public abstract void run();

    public static void a(j_2 task) {
        task.run();
    }
}
