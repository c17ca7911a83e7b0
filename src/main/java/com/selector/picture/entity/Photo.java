package com.selector.picture.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A picked picture: its content Uri and the local file the picker copied it to. */
public class Photo implements Parcelable {

    public final Uri uri;
    private final String cropPath;

    public Photo(Uri uri, String cropPath) {
        this.uri = uri;
        this.cropPath = cropPath;
    }

    /** The local file of the picture (not cropped: the system picker has no crop step). */
    public String getCropPath() {
        return cropPath;
    }

    /** The local file of the picture (the same file as getCropPath). */
    public String getPath() {
        return cropPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(cropPath);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.<Uri>readParcelable(Uri.class.getClassLoader()), in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
