/*
 * Holds the title, subtitle, thumbnail and container views of one subfolder card, and queues
 * TaskRunnable kind 1 to make the card square after layout.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.plusplay.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class SubFolderViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView subtitleView;

    public SubFolderViewHolder(View itemView) {
        super(itemView);
        // Title, subtitle and thumbnail use the ids ending in 2, while the container shares the
        // cardContainer id with VideoViewHolder.
        this.titleView = itemView.findViewById(R.id.textTitle2);
        Intrinsics.checkNotNullExpressionValue(this.titleView, "findViewById(...)");
        this.subtitleView = itemView.findViewById(R.id.textSubtitle2);
        Intrinsics.checkNotNullExpressionValue(this.subtitleView, "findViewById(...)");
        this.thumbnailView = itemView.findViewById(R.id.ivThumbnail2);
        Intrinsics.checkNotNullExpressionValue(this.thumbnailView, "findViewById(...)");
        this.container = itemView.findViewById(R.id.cardContainer);
        Intrinsics.checkNotNullExpressionValue(this.container, "findViewById(...)");
        // The task is posted rather than run now because the container's width is only known after
        // layout; a width of 0 leaves the height unchanged.
        this.container.post(new TaskRunnable(1, this));
    }
}
