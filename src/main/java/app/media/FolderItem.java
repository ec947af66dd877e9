/*
 * Wraps one VideoFolder as a folder row. The constructor rejects null, and equality and hash code
 * come wholly from the wrapped folder, so items for equal folders compare equal.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class FolderItem extends ListItem {

    public final VideoFolder folder;

    public FolderItem(final VideoFolder folder) {
        Intrinsics.checkNotNullParameter(folder, "folder");
        this.folder = folder;
    }

    @Override
    public final String toString() {
        return "FolderItem(folder=" + this.folder + ")";
    }

    @Override
    public final int hashCode() {
        return this.folder.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof FolderItem && Intrinsics.areEqual(folder, ((FolderItem) o).folder));
    }
}
