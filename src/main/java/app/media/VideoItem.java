/*
 * Wraps one VideoFile as a video row. The constructor rejects null, and equality and hash code
 * come wholly from the wrapped video, so items for equal videos compare equal.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItem extends ListItem {

    public final VideoFile video;

    public VideoItem(final VideoFile video) {
        Intrinsics.checkNotNullParameter(video, "video");
        this.video = video;
    }

    @Override
    public final String toString() {
        return "VideoItem(video=" + this.video + ")";
    }

    @Override
    public final int hashCode() {
        return this.video.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof VideoItem && Intrinsics.areEqual(video, ((VideoItem) o).video));
    }
}
