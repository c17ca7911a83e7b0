/*
 * Moves a record of a default flag and three nullable strings between Android components through a
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * the int first and then name, type and url.
 */
package com.ixvavel.sixninexiu.bean

import android.os.Parcel
import android.os.Parcelable

data class DynamicTwoTitleBean(
    val is_default: Int,
    val name: String?,
    val type: String?,
    val url: String?
):Parcelable {
    /**
     * Reordering these reads without changing writeToParcel would put values into the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(is_default)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<DynamicTwoTitleBean> {
        override fun createFromParcel(parcel: Parcel): DynamicTwoTitleBean {
            return DynamicTwoTitleBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicTwoTitleBean?> {
            return arrayOfNulls(size)
        }
    }

}
