/*
 * The body of the coroutine that loadThumbnail starts for one video card. It reads a frame one
 * second into the video into a shared holder, off the main thread, then runs ThumbnailApplier on
 * the main thread. A video whose frame can't be read keeps its placeholder.
 */
package app.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class VideoThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFile video;
    public final Context context;
    public final ImageView imageView;
    /** 0 before the frame is read, 1 once the applier has been started on the main thread. */
    public int label;

    public VideoThumbnailLoader(VideoFile video, Context context, ImageView imageView, Continuation continuation) {
        super(2, continuation);
        this.video = video;
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new VideoThumbnailLoader(this.video, this.context, this.imageView, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        final VideoThumbnailLoader loader = (VideoThumbnailLoader) this.create(scope, (Continuation) p2);
        return loader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 1) {
            return Unit.INSTANCE;
        }
        final Ref.ObjectRef thumbnail = new Ref.ObjectRef();
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this.video.path);
            thumbnail.element = retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            thumbnail.element = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (thumbnail.element == null) {
            return Unit.INSTANCE;
        }
        this.label = 1;
        final Object applied = BuildersKt.withContext(Dispatchers.getMain(),
                new ThumbnailApplier(this.imageView, this.video, thumbnail, null), this);
        return applied == CoroutineSingletons.COROUTINE_SUSPENDED ? applied : Unit.INSTANCE;
    }
}
