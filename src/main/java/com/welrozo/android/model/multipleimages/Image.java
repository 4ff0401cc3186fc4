package com.welrozo.android.model.multipleimages;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked gallery image, handed back by the picker in a parcelable list under "images". id is the
 * MediaStore id of the image.
 */
public class Image implements Parcelable {

    /**
     * writeToParcel and the Parcel constructor must handle fields in the same order; a field added
     * to one goes into the other at the same place.
     */
    public long id;

    public Image(long id) {
        this.id = id;
    }

    protected Image(Parcel in) {
        id = in.readLong();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * 0 means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
    }
}
