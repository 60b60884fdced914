/*
 * Describes a book with an id, name, cover path, cover file name and an optional list of HandBean
 * entries, and lets it travel in a Parcel. writeToParcel and Creator.createFromParcel must keep
 * the same order: four strings, a null flag, then a count and each item. The companion supplies
 * the parcel creator, a fixed placeholder book recognised by isCreate, and blank books with random
 * ids.
 */
package com.calsalix.ddsz.user.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class BookBean(
    var UUID: String,

    var bookName: String,
    var bookCoverPath: String,
    var bookCoverName: String, // 封面图片的名称

    var data: ArrayList<HandBean>?
) : Parcelable {

    fun isCreate() = TextUtils.equals(UUID, CREATE_BOOK_ID)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UUID)
        parcel.writeString(bookName)
        parcel.writeString(bookCoverPath)
        parcel.writeString(bookCoverName)

        // Flag 0 means a null list; with two items the parcel gets 1, 2, then each item's fields.
        if (data == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            data?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookBean> {
        override fun createFromParcel(parcel: Parcel): BookBean {
            // The !! throws if a null string was written for any of these fields.
            val uuid = parcel.readString()!!
            val bookName = parcel.readString()!!
            val bookCoverPath = parcel.readString()!!
            val bookCoverName = parcel.readString()!!
            val list: ArrayList<HandBean>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // items are written without per-item null markers, so read them one by one
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(HandBean.CREATOR.createFromParcel(parcel))
                }
            }
            return BookBean(uuid, bookName, bookCoverPath, bookCoverName, list)
        }

        override fun newArray(size: Int): Array<BookBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookBean> = Creator()

        /**
         * 空白本
         */
        val EMPTY_BOOK = BookBean(java.util.UUID.randomUUID().toString(), "", "", "", null)

        private const val CREATE_BOOK_ID = "123321"

        val CREATE_BOOK = BookBean(CREATE_BOOK_ID, "", "", "", null)

        /**
         * Unlike EMPTY_BOOK, whose id is fixed once, each call gets a new id.
         */
        fun makeEmptyBook(): BookBean {
            return BookBean(java.util.UUID.randomUUID().toString(), "", "", "", null)
        }
    }
}
