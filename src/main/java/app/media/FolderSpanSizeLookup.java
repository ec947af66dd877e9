/*
 * Tells the grid how many spans each position takes. It asks the activity's current folderAdapter
 * for the view type on every call, so it follows the adapter's items as they change. It throws if
 * folderAdapter has not been assigned yet. Three spans fill a row only while the grid has three
 * columns.
 */
package app.media;

import androidx.recyclerview.widget.GridLayoutManager;

import com.plusplay.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FolderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MainActivity activity;

    public FolderSpanSizeLookup(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(final int position) {
        final FolderAdapter folderAdapter = this.activity.folderAdapter;
        if (folderAdapter != null) {
            // Back entries span the whole row, the rest take one column
            return (folderAdapter.getItemViewType(position) == 0) ? 3 : 1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
        throw null;
    }
}
