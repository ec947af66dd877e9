/*
 * Holds the title and icon views of one folder row, looked up once when the holder is created so
 * that binding can reuse them.
 */
package app.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.plusplay.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public FolderViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.textTitle);
        // Fails fast with a NullPointerException if the row layout lacks textTitle or imageIcon.
        Intrinsics.checkNotNullExpressionValue(this.titleView, "findViewById(...)");
        this.iconView = itemView.findViewById(R.id.imageIcon);
        Intrinsics.checkNotNullExpressionValue(this.iconView, "findViewById(...)");
    }
}
