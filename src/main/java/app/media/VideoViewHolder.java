/*
 * Holds the views of one video card (title, subtitle, thumbnail, card container and menu button),
 * looked up once at creation, and queues a task that makes the card square.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.plusplay.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView menuButton;

    public VideoViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.textTitle);
        // Each lookup throws a NullPointerException right away if the layout lacks the id.
        Intrinsics.checkNotNullExpressionValue(this.titleView, "findViewById(...)");

        this.subtitleView = itemView.findViewById(R.id.textSubtitle);
        Intrinsics.checkNotNullExpressionValue(this.subtitleView, "findViewById(...)");

        this.thumbnailView = itemView.findViewById(R.id.ivThumbnail);
        Intrinsics.checkNotNullExpressionValue(this.thumbnailView, "findViewById(...)");

        this.container = itemView.findViewById(R.id.cardContainer);
        Intrinsics.checkNotNullExpressionValue(this.container, "findViewById(...)");

        this.menuButton = itemView.findViewById(R.id.ivMenu);
        Intrinsics.checkNotNullExpressionValue(this.menuButton, "findViewById(...)");

        // Posting defers the squaring (TaskRunnable kind 0) until the container has been laid out
        // and has a width. Run here directly, the width would still be 0 and the card would keep
        // its layout height.
        container.post(new TaskRunnable(0, this));
    }
}
