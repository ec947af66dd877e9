/*
 * Stand-in for the minified name p.d_2: the follow-up tasks of a relaunch. Action 0 hands the
 * activity's token to the callbacks; action 1 unregisters the callbacks from the application.
 */
package p;

import android.app.Application;

public final class d_2 implements Runnable {
    public final int action;
    public final Object first;
    public final Object second;

    public d_2(Object callbacks, int action, Object token) {
        this.action = action;
        this.first = callbacks;
        this.second = token;
    }

    public d_2(Object application, Object callbacks, int action, boolean unused) {
        this.action = action;
        this.first = application;
        this.second = callbacks;
    }

    @Override
    public void run() {
        if (action == 0) {
            ((e_2) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((e_2) second);
        }
    }
}
