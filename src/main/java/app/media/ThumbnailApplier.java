/*
 * Applies a loaded thumbnail bitmap to an ImageView as the body of a coroutine. create builds a
 * fresh instance with the same view, video and shared bitmap holder plus the given completion.
 * invoke builds that instance and runs its body invokeSuspend once with Unit. The body writes to
 * the view only while the view's tag still equals the video's path, so a view since reused for
 * another video is left as it is.
 */
package app.media;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ThumbnailApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    public final VideoFile video;
    /**
     * Read only when the body runs, so the view shows whatever the loader stored in element by
     * then.
     */
    public final Ref.ObjectRef thumbnail;

    public ThumbnailApplier(ImageView imageView, VideoFile videoFile, Ref.ObjectRef bitmapRef, Continuation continuation) {
        super(2, continuation);

        this.imageView = imageView;
        this.video = videoFile;
        this.thumbnail = bitmapRef;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoFile videoFile = this.video;
        Ref.ObjectRef bitmapRef = this.thumbnail;
        return new ThumbnailApplier(this.imageView, videoFile, bitmapRef, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final CoroutineScope scope = (CoroutineScope) p1;
        final ThumbnailApplier applier = (ThumbnailApplier) this.create(scope, (Continuation) p2);
        final Unit unitInstance = Unit.INSTANCE;
        applier.invokeSuspend(unitInstance);
        return unitInstance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ImageView imageView = this.imageView;
        // Only apply the bitmap if the view still shows the same video
        if (!Intrinsics.areEqual(imageView.getTag(), this.video.path)) {
            return Unit.INSTANCE;
        }
        // The tint is cleared and alpha set to 1 so the bitmap shows in its own colours at full
        // opacity, whatever state the view was left in before.
        imageView.setImageTintList(null);
        imageView.setImageBitmap((Bitmap) this.thumbnail.element);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAlpha(1.0f);
        return Unit.INSTANCE;
    }
}
