/*
 * Stand-in for the minified name p.f: the reflective handles for relaunching an activity below
 * API 28: Activity's mMainThread (b) and mToken (c), ActivityThread's stop methods (d, e) and
 * requestRelaunchActivity (f), and the main-thread handler (g). A handle that is not found is null.
 */
package p;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class f {
    public static final Field b = field("mMainThread");
    public static final Field c = field("mToken");
    public static final Method d = method("performStopActivity", 3);
    public static final Method e = method("performStopActivity", 2);
    public static final Method f = method("requestRelaunchActivity", 9);
    public static final Handler g = new Handler(Looper.getMainLooper());

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, int parameters) {
        try {
            for (Method method : Class.forName("android.app.ActivityThread").getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == parameters) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
