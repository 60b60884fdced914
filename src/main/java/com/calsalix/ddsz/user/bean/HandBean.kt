/*
 * A parcelable record of an id, title and creation and update times; equality and hashing use only
 * UUID, and sorting puts the latest update first.
 */
package com.calsalix.ddsz.user.bean

import android.os.Parcel
import android.os.Parcelable

data class HandBean(
        var UUID: String,
        var title: String,
        var createTime: Long,
        var updateTime: Long
) : Parcelable, Comparable<HandBean> {
    /**
     * Only UUID counts, so beans that share a UUID are equal whatever their titles or times.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HandBean

        if (UUID != other.UUID) return false

        return true
    }

    override fun hashCode(): Int {
        return UUID.hashCode()
    }

    // Newest first, ordered by update time
    override fun compareTo(other: HandBean): Int {
        // The arguments are swapped to sort in descending order: an updateTime of 5 against 3
        // gives -1, so 5 sorts first.
        return other.updateTime.compareTo(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(UUID)
        out.writeString(title)
        out.writeLong(createTime)
        out.writeLong(updateTime)
    }

    companion object CREATOR : Parcelable.Creator<HandBean> {
        override fun createFromParcel(parcel: Parcel): HandBean {
            // Reads UUID, title, createTime and updateTime in the order writeToParcel wrote them;
            // !! throws if a string was written as null.
            return HandBean(
                    UUID = parcel.readString()!!,
                    title = parcel.readString()!!,
                    createTime = parcel.readLong(),
                    updateTime = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<HandBean?> {
            return arrayOfNulls(size)
        }
    }
}
