/*
 * Holds the title view of the back row, which uses the folder row layout.
 */
package app.media;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.plusplay.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public BackViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(R.id.textTitle);
        Intrinsics.checkNotNullExpressionValue(this.titleView, "findViewById(...)");
    }
}
