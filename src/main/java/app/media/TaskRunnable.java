/*
 * One Runnable type whose kind picks the job it runs on a target object. The jobs are: squaring
 * the card of a video or subfolder holder after layout, delegating to e.j_2 or
 * androidx.activity.l_2, loading font data and handing the result to a callback, applying stored
 * locales on newer Android versions, collapsing a Toolbar's expanded item, and recreating an
 * Activity. Callers must pair each kind with the matching target type, because every branch casts
 * target without checking.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.TraceCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Iterator;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Make the card square once its width is known
                VideoViewHolder holder = (VideoViewHolder) this.target;
                View container = holder.container;
                int width = container.getWidth();
                // A width of 0 means layout has not happened yet, so nothing changes; a 320 px
                // wide card gets a height of 320.
                if (width > 0) {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = width;
                    container.setLayoutParams(layoutParams);
                }
                return;
            }
            case 1: {
                // Same squaring as kind 0, applied to a SubFolderViewHolder's container.
                SubFolderViewHolder holder = (SubFolderViewHolder) this.target;
                View container = holder.container;
                int width = container.getWidth();
                if (width > 0) {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = width;
                    container.setLayoutParams(layoutParams);
                }
                return;
            }
            case 2:
                e.j_2.a((e.j_2) this.target);
                return;
            case 3:
                ((androidx.activity.l_2) this.target).b();
                return;
            case 4: {
                androidx.emoji2.text.q_2 loader = (androidx.emoji2.text.q_2) this.target;
                // If no callback h is registered, the work is skipped before any loading starts.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    w.h_2 fontInfo = loader.c();
                    // Code 0 is the only result that continues; any other code throws and is
                    // reported through the callback's v method below.
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.t_2 metadataRepo;
                    try {
                        // Each beginSection is paired with an endSection in a finally block, so
                        // the pairs stay balanced even when opening the file or building fails.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        G.d_2 fontProviderHelper = loader.c;
                        Context context = loader.a;
                        fontProviderHelper.getClass();
                        Typeface typeface = s.g_2.a.n(context, new w.h_2[]{fontInfo}, 0);
                        MappedByteBuffer buffer = g.e_2.A(loader.a, fontInfo.a);
                        // Both the Typeface and the mapped buffer are needed to build the data
                        // handed to the callback.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.t_2(typeface, A.p_2.C(buffer));
                        } finally {
                            TraceCompat.endSection();
                        }
                    } finally {
                        TraceCompat.endSection();
                    }
                    // The callback is read again under loader.d, because it may have changed while
                    // loading ran outside the lock.
                    synchronized (loader.d) {
                        A.p_2 callback = loader.h;
                        if (callback != null) {
                            callback.w(metadataRepo);
                        }
                    }
                    // loader.a() runs after both success and failure, once the callback has been
                    // told.
                    loader.a();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        A.p_2 callback = loader.h;
                        if (callback != null) {
                            callback.v(error);
                        }
                    }
                    loader.a();
                }
                return;
            }
            case 5: {
                // Below API 33 the locale steps are skipped, but e.o_2.f is still set.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = (Context) this.target;
                    ComponentName component = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The state of the named component works as a once-only marker: it is set to
                    // enabled at the end, so later runs skip this block.
                    if (context.getPackageManager().getComponentEnabledSetting(component)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat locales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            Object localeManager = null;
                            // Takes the locale service from the first live delegate whose Context
                            // is set; cleared weak references and delegates without a Context are
                            // skipped.
                            Iterator iterator = e.o_2.g_3.iterator();
                            while (iterator.hasNext()) {
                                e.o_2 delegate = (e.o_2) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((e.B_2) delegate).k_3;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList localeList = ((LocaleManager) localeManager).getApplicationLocales();
                                locales = LocaleListCompat.wrap(localeList);
                            } else {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            locales = e.o_2.c;
                            if (locales == null) {
                                locales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Stored locales are read through A.p_2.D and applied only when the
                        // current list is empty, so an existing setting is never overwritten.
                        if (locales.isEmpty()) {
                            String storedLocales = A.p_2.D(context);
                            Object localeService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (localeService != null) {
                                ((LocaleManager) localeService)
                                        .setApplicationLocales(LocaleList.forLanguageTags(storedLocales));
                            }
                        }
                        // DONT_KILL_APP: enabling the component does not stop the running app.
                        context.getPackageManager().setComponentEnabledSetting(component,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                e.o_2.f = true;
                return;
            }
            case 6: {
                // Collapses the Toolbar's expanded action view; with none there is nothing to
                // collapse.
                ((Toolbar) this.target).collapseActionView();
                return;
            }
            case 7: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 a plain recreate is used; older levels try the reflective path
                    // first.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // On API 26 and 27 the relaunch goes through the requestRelaunch Method,
                        // so the path is tried only if that Method was found. Other older levels
                        // need p.f.e or p.f.d to be present and call recreate inside the path
                        // instead.
                        boolean needsRelaunch = sdk == 26 || sdk == 27;
                        Method requestRelaunch = p.f.f;
                        boolean recreated = false;
                        if ((!needsRelaunch || requestRelaunch != null) && (p.f.e != null || p.f.d != null)) {
                            try {
                                Object token = p.f.c.get(activity);
                                if (token != null) {
                                    Object activityThread = p.f.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        p.e_2 callbacks = new p.e_2(activity);
                                        // The callbacks are registered before the relaunch, and
                                        // the follow-up p.d_2 task is posted in finally, so it
                                        // runs even if invoke throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = p.f.g;
                                        mainHandler.post(new p.d_2(callbacks, 0, token));
                                        try {
                                            if (needsRelaunch) {
                                                // The arguments must match the reflected method's
                                                // parameters exactly, or invoke throws and the plain
                                                // recreate below runs instead.
                                                requestRelaunch.invoke(activityThread, token, null, null, Integer.valueOf(0),
                                                        Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new p.d_2(application, callbacks, 1, false));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Fall back to a plain recreate below
                            }
                        }
                        // Any failed check or thrown error leaves recreated false, so the activity
                        // is still recreated the ordinary way.
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                }
                return;
            }
            default: {
                ((ResourcesCompat.FontCallback) this.target).getClass();
                return;
            }
        }
    }
}
