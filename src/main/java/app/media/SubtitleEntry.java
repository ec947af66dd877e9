/*
 * Immutable value holding one subtitle cue, with its start time, end time and text, plus equality,
 * hashing and a readable form over all three fields.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleEntry {
    public final long startTime;
    public final long endTime;
    public final String text;

    public SubtitleEntry(long startTime, long endTime, String text) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubtitleEntry)) return false;
        SubtitleEntry entry = (SubtitleEntry) other;
        if (this.startTime != entry.startTime) return false;
        if (this.endTime != entry.endTime) return false;
        if (!Intrinsics.areEqual(this.text, entry.text)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int the way Long.hashCode does and combines the parts with 31;
        // text must be non-null here because it is dereferenced.
        return ((((int) (this.startTime ^ (this.startTime >>> 32))) * 31 + ((int) (this.endTime ^ (this.endTime >>> 32)))) * 31) + this.text.hashCode();
    }

    @Override
    public String toString() {
        return "SubtitleEntry(startTime=" + this.startTime + ", endTime=" + this.endTime + ", text=" + this.text + ")";
    }
}
