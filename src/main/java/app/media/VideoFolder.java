/*
 * Value holding one folder's display name, path, list of videos, list of subfolders and an int
 * storageType, with equality and hashing over all five fields.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFolder {
    public final String name;
    public final String path;
    public final List<VideoFile> videos;
    public final List<VideoFolder> subFolders;
    public final int storageType;

    public VideoFolder(String name, String path, List<VideoFile> videos, List<VideoFolder> subFolders, int storageType) {
        super();
        // name is the one argument not null-checked; hashCode dereferences it, so callers must
        // still pass a non-null name to hash the folder.
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(subFolders, "subFolders");
        this.name = name;
        this.path = path;
        this.videos = videos;
        this.subFolders = subFolders;
        this.storageType = storageType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoFolder)) return false;
        VideoFolder videoFolder = (VideoFolder) other;
        if (!Intrinsics.areEqual(this.name, videoFolder.name)) return false;
        if (!Intrinsics.areEqual(this.path, videoFolder.path)) return false;
        // List equality is order-sensitive and compares each VideoFile by value, so the same
        // videos in another order make two folders unequal.
        if (!Intrinsics.areEqual(this.videos, videoFolder.videos)) return false;
        if (!Intrinsics.areEqual(this.subFolders, videoFolder.subFolders)) return false;
        if (this.storageType != videoFolder.storageType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each VideoFile in videos adds its own field-based hash, so hashing a large folder walks
        // every entry.
        return (((((((this.name.hashCode() * 31) + this.path.hashCode()) * 31) + this.videos.hashCode()) * 31) + this.subFolders.hashCode()) * 31) + Integer.hashCode(this.storageType);
    }

    @Override
    public String toString() {
        return "VideoFolder(name=" + this.name + ", path=" + this.path + ", videos=" + this.videos + ", subFolders=" + this.subFolders + ", storageType=" + this.storageType + ")";
    }
}
