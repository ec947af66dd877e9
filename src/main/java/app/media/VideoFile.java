/*
 * Immutable record of one video: display name, file path, duration, containing folder path and an
 * optional mediaStoreId, with value equality and Parcelable support so it can be passed in a
 * Bundle or Intent. Writing goes through writeToParcel and reading through CREATOR, and the two
 * must agree on field order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import parcel.ParcelCreator;

public final class VideoFile implements Parcelable {
    public final String name;
    public final String path;
    public final long duration;
    public final String folderPath;
    /**
     * Nullable; a null id is written as a 0 flag and adds 0 to the hash.
     */
    public final Long mediaStoreId;

    public static final Creator<VideoFile> CREATOR = new ParcelCreator(5);

    public VideoFile(String name, String path, long duration, String folderPath, Long mediaStoreId) {
        super();
        // name, path and folderPath are required; only mediaStoreId may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(folderPath, "folderPath");
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.folderPath = folderPath;
        this.mediaStoreId = mediaStoreId;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are packed in the parcel.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoFile)) return false;
        VideoFile videoFile = (VideoFile) other;
        if (!Intrinsics.areEqual(this.name, videoFile.name)) return false;
        if (!Intrinsics.areEqual(this.path, videoFile.path)) return false;
        if (this.duration != videoFile.duration) return false;
        if (!Intrinsics.areEqual(this.folderPath, videoFile.folderPath)) return false;
        if (!Intrinsics.areEqual(this.mediaStoreId, videoFile.mediaStoreId)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((((this.name.hashCode() * 31) + this.path.hashCode()) * 31) + (int) (this.duration ^ (this.duration >>> 32))) * 31) + this.folderPath.hashCode()) * 31;
        Long id = this.mediaStoreId;
        return hashCode + (id == null ? 0 : id.hashCode());
    }

    @Override
    public String toString() {
        return "VideoFile(name=" + this.name + ", path=" + this.path + ", duration=" + this.duration + ", folderPath=" + this.folderPath + ", mediaStoreId=" + this.mediaStoreId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.path);
        out.writeLong(this.duration);
        out.writeString(this.folderPath);
        // A 0/1 int flag comes before the id so a reader can tell whether a long follows; for
        // example, id 42 writes 1 then 42, and null writes just 0.
        if (this.mediaStoreId == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(this.mediaStoreId.longValue());
        }
    }
}
