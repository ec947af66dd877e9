/*
 * Stand-in for the minified name p.e_2: follows one activity's lifecycle while it is relaunched;
 * token is the activity's token once the relaunch is under way.
 */
package p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class e_2 implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;

    public e_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
