/*
 * Holds a titled list of Props and can be passed either as Serializable or as Parcelable through
 * writeToParcel and the CREATOR. The parcel order is title, then list, and the reading constructor
 * must keep that order.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One category of the props stock: its tab title and items. */
public class PropsList implements Serializable, Parcelable {
    private String title;
    private List<Props> list;

    public PropsList() {
    }

    @SuppressWarnings("unchecked")
    protected PropsList(Parcel in) {
        title = in.readString();
        // The cast is unchecked, and a list written as null reads back as null.
        list = (ArrayList<Props>) in.readSerializable();
    }

    public String getTitle() {
        return title;
    }

    public List<Props> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Copies into an ArrayList because writeSerializable needs a Serializable, which a plain
        // List need not be, and the read side casts to ArrayList.
        dest.writeSerializable(list == null ? null : new ArrayList<>(list));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PropsList> CREATOR = new Creator<PropsList>() {
        @Override
        public PropsList createFromParcel(Parcel in) {
            return new PropsList(in);
        }

        @Override
        public PropsList[] newArray(int size) {
            return new PropsList[size];
        }
    };
}
