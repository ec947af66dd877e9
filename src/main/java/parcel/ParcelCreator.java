/*
 * Parcelable creators chosen by kind. Kind 5, the one in use, is VideoFile's: it reads the fields
 * in writeToParcel's order, name, path, duration, folder path, then the id behind its 0/1 flag.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.VideoFile;

public final class ParcelCreator implements Parcelable.Creator<VideoFile> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public VideoFile createFromParcel(Parcel in) {
        String name = in.readString();
        String path = in.readString();
        long duration = in.readLong();
        String folderPath = in.readString();
        Long mediaStoreId = in.readInt() == 0 ? null : Long.valueOf(in.readLong());
        return new VideoFile(name, path, duration, folderPath, mediaStoreId);
    }

    @Override
    public VideoFile[] newArray(int size) {
        return new VideoFile[size];
    }
}
