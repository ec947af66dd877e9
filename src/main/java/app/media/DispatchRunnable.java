/*
 * One Runnable type serving three jobs chosen by action. 0 updates MainActivity's screen after a
 * scan and reopens the folder whose path is given as argument. 1 runs the argument Runnable and
 * then calls a() on the e.H_2 target. Any other action passes the argument as a Typeface to the
 * onFontRetrieved of a ResourcesCompat.FontCallback target.
 */
package app.media;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.plusplay.app.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int action, Object argument) {
        super();
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        final Object argument = this.argument;
        final Object target = this.target;
        switch (action) {
            case 0: {
                final MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final View progressBar = activity.progressBar;
                // Each of these views throws if read before it was assigned, so this must run
                // after the activity has set up its views.
                if (progressBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);

                // With no videos the empty view replaces the list and no folder is shown at all.
                if (activity.allVideos.isEmpty()) {
                    final View emptyView = activity.emptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyView.setVisibility(View.VISIBLE);
                    final View recyclerView = activity.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerView.setVisibility(View.GONE);
                } else {
                    final View emptyView = activity.emptyView;
                    if (emptyView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                        throw null;
                    }
                    emptyView.setVisibility(View.GONE);
                    final View recyclerView = activity.recyclerView;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    final String selectedPath = (String) argument;
                    final VideoFolder rootFolder = activity.rootFolder;
                    // null shows the root without touching the stack. "/" clears the stack and
                    // shows the root. Any other path is searched for.
                    if (selectedPath != null) {
                        final ArrayList folderStack = activity.folderStack;
                        if (selectedPath.equals("/")) {
                            folderStack.clear();
                            activity.showFolder(rootFolder);
                        } else {
                            // Rebuilds the folder stack leading to the previously selected folder
                            final ArrayList destination = new ArrayList();
                            // Stops at the first top-level folder for which findFolderPath returns
                            // true. destination is filled by that call, and an empty destination
                            // afterwards counts as not found.
                            final Iterator iterator = rootFolder.subFolders.iterator();
                            while (iterator.hasNext()
                                    && !MainActivity.findFolderPath(destination, (VideoFolder) iterator.next(), selectedPath)) {
                            }
                            final boolean found = !destination.isEmpty();
                            // The old stack is dropped either way, so a path that no longer exists
                            // falls back to the root with an empty stack.
                            folderStack.clear();
                            if (found) {
                                final ArrayList filtered = new ArrayList();
                                for (final Object next : destination) {
                                    // Only entries whose path is exactly "/" are left out; every
                                    // other folder on the found chain goes onto the stack in
                                    // order.
                                    if (!Intrinsics.areEqual(((VideoFolder) next).path, "/")) {
                                        filtered.add(next);
                                    }
                                }
                                folderStack.addAll(filtered);
                                activity.showFolder((VideoFolder) CollectionsKt.last(folderStack));
                            } else {
                                activity.showFolder(rootFolder);
                            }
                        }
                    } else {
                        activity.showFolder(rootFolder);
                    }
                }
                return;
            }
            case 1: {
                final Runnable runnable = (Runnable) argument;
                final e.H_2 executor = (e.H_2) target;
                executor.getClass();
                // try/finally makes executor.a() run even when the task throws; the exception
                // still propagates to the caller.
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                return;
            }
            default:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
        }
    }
}
