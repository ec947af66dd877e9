/*
 * Feeds a RecyclerView from items, a list of ListItem that starts empty. Each entry maps to a view
 * type (0 back entry, 1 folder, 2 video), and each type gets its own holder. The click function
 * given to the constructor is kept for the rows: each bound row gets a ClickHandler of its type
 * that passes the row's item to it. loadThumbnail starts a VideoThumbnailLoader for
 * one video and image view in a new coroutine whose job belongs to that call alone.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.plusplay.app.PlayerActivity;
import com.plusplay.app.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.intrinsics.CancellableKt;

public final class FolderAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType indexes this list directly, so every position asked for must lie within its
     * size.
     */
    public List items;
    public final Function1 onItemClick;

    public FolderAdapter(ItemClickHandler itemClickListener) {
        super();
        this.items = EmptyList.INSTANCE;
        this.onItemClick = itemClickListener;
    }

    public static void loadThumbnail(VideoFile video, ImageView imageView) {
        Context context = imageView.getContext();
        // Launches the thumbnail loader in a new coroutine on the IO dispatcher
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // A new JobImpl is added only when the dispatcher context carries no Job, so the
        // coroutine's parent job is private to this call rather than part of any caller's scope.
        CoroutineContext scopeContext = ioDispatcher.get(Job.Key) == null
                ? ioDispatcher.plus(new JobImpl(null)) : ioDispatcher;
        VideoThumbnailLoader loader = new VideoThumbnailLoader(video, context, imageView, null);
        CoroutineContext combinedContext = scopeContext.plus(EmptyCoroutineContext.INSTANCE);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The default dispatcher is added only when the combined context lacks an interceptor and
        // is not already that dispatcher.
        CoroutineContext coroutineContext = combinedContext != defaultDispatcher
                && combinedContext.get(ContinuationInterceptor.Key) == null
                ? combinedContext.plus(defaultDispatcher) : combinedContext;
        AbstractCoroutine coroutine = new AbstractCoroutine(coroutineContext, true, true) { };
        int startMode = CoroutineStart.DEFAULT.ordinal();
        // The ordinal of the coroutine start picks the branch. DEFAULT (0) starts the loader
        // cancellably, LAZY (1) leaves the coroutine created but never runs the loader, ATOMIC (2)
        // resumes the intercepted continuation with Unit, and UNDISPATCHED (3) runs inline. Any
        // other value throws.
        if (startMode != 0) {
            if (startMode != 1) {
                if (startMode != 2) {
                    if (startMode != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Runs the block right away in the current thread
                    Object result;
                    try {
                        CoroutineContext startContext = coroutine.getContext();
                        Object oldThreadState = ThreadContextKt.updateThreadContext(startContext, null);
                        try {
                            TypeIntrinsics.beforeCheckcastToFunctionOfArity(loader, 2);
                            // The coroutine serves as both the loader's receiver scope and its
                            // completion.
                            result = loader.invoke(coroutine, coroutine);
                        } finally {
                            ThreadContextKt.restoreThreadContext(startContext, oldThreadState);
                        }
                    } catch (Throwable failure) {
                        // An exception before the first suspension completes the coroutine with
                        // that failure instead of reaching the caller.
                        coroutine.resumeWith(ResultKt.createFailure(failure));
                        return;
                    }
                    // A suspended result means the loader resumes the coroutine itself later; any
                    // other value completes it here.
                    if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                        coroutine.resumeWith(result);
                    }
                } else {
                    IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(loader, coroutine, coroutine))
                            .resumeWith(Unit.INSTANCE);
                }
            }
        } else {
            CancellableKt.startCoroutineCancellable(loader, coroutine, coroutine);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // Any ListItem that is not one of the three known kinds throws, so a new subtype needs its
        // own branch here and in onCreateViewHolder.
        final ListItem item = (ListItem) this.items.get(position);
        final int viewType;
        if (item instanceof BackItem) {
            viewType = 0;
        } else if (item instanceof FolderItem) {
            viewType = 1;
        } else {
            if (!(item instanceof VideoItem)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 2;
        }
        return viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Types 0 and 1 share the folder layout but get different holders; every type other than 0
        // and 1 gets the video layout.
        if (viewType != 0) {
            if (viewType != 1) {
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new VideoViewHolder(itemView);
            } else {
                final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new FolderViewHolder(itemView);
            }
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
            Intrinsics.checkNotNull(itemView);
            return new BackViewHolder(itemView);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ListItem item = (ListItem) this.items.get(position);
        if (holder instanceof BackViewHolder) {
            ((BackViewHolder) holder).titleView.setText("..");
            holder.itemView.setOnClickListener(new ClickHandler(this, 0, item));
        } else if (holder instanceof FolderViewHolder) {
            ((FolderViewHolder) holder).titleView.setText(((FolderItem) item).folder.name);
            holder.itemView.setOnClickListener(new ClickHandler(this, 1, item));
        } else {
            final VideoViewHolder videoHolder = (VideoViewHolder) holder;
            final VideoFile video = ((VideoItem) item).video;
            videoHolder.titleView.setText(video.name);
            videoHolder.subtitleView.setText(PlayerActivity.formatTime((int) video.duration));
            // A reused card shows the placeholder until this video's frame arrives.
            videoHolder.thumbnailView.setImageResource(R.drawable.thumbnail_placeholder);
            videoHolder.thumbnailView.setTag(video.path);
            loadThumbnail(video, videoHolder.thumbnailView);
            holder.itemView.setOnClickListener(new ClickHandler(this, 2, item));
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
