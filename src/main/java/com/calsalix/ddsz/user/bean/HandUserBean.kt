/*
 * Holds a list of BookBean, which starts with BookBean.EMPTY_BOOK, and finds or replaces entries
 * by matching UUID.
 */
package com.calsalix.ddsz.user.bean

import android.text.TextUtils

data class HandUserBean(
    var data: ArrayList<BookBean> = arrayListOf(BookBean.EMPTY_BOOK)
) {
    companion object {
        val EMPTY_USER_BEAN = HandUserBean()
    }

    fun getBookBean(bookId: String?): BookBean? {
        if (data.isNotEmpty()) {
            // Returns the first bean whose UUID equals bookId, or null if none does.
            data.onEach {
                if (TextUtils.equals(bookId, it.UUID))
                    return it
            }
        }
        return null
    }

    fun updateBookBean(bookBean: BookBean) {
        var index: Int = -1
        data.onEachIndexed { i, b ->
            if (bookBean.UUID == b.UUID) {
                index = i
                // This only skips to the next element, so the last matching UUID wins; with no
                // match, index stays -1 and the list is unchanged.
                return@onEachIndexed
            }
        }
        if (index >= 0)
            data[index] = bookBean
    }
}
