/*
 * Stand-in for the minified name e.H_2: a serial executor; a() schedules its next task.
 */
package e;

public abstract class H_2 {
    public abstract void a();
}
